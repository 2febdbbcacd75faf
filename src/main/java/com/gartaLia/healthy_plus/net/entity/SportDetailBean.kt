/*
 * Holds the full detail of one sport entry as a plain data class, with its steps kept as a list of
 * Step items.
 */
package com.gartaLia.healthy_plus.net.entity

import com.gartaLia.healthy_plus.entity.Step

/**
 * As a data class, equals, hashCode and copy cover every constructor field. Only likeStatus,
 * likesCount, attentionStatus, collectsCount, collectStatus and sportPicture are var, so only they
 * can change on an existing instance; others need copy. sportStepsList is a val reference, but its
 * contents can still be edited.
 */
data class SportDetailBean(
        val basketStatus: Int,
        var likeStatus: Int,
        var likesCount: Int,
        var attentionStatus: Int,
        val clicksCount: Int,
        var collectsCount: Int,
        val backgroundStory: String,
        val userName: String,
        val userImg: String,
        var sportPicture: String,
        val reminder: String,
        var collectStatus: Int,
        val courseType: String,

        val createdBy: String,
        val createdTime: String,
        val doCount: Int,         // Number of times done
        val duration: Int,

        val dataType: Int,

        val energy: Double,
        val forPeople: String,

        val isDraft: Int
,

        val isPublish: Int
,
        val keywords: String,
        val labelType: String,

        val recordDuration: String,

        val recordEnergy: String,

        val remark: String,
        val revision: Int,
        val sportId: String,
        val sportImg: String,     // Display image
        val sportName: String,    // Name
        val sportSet: String,
        val sportStepsList: MutableList<Step>,
        val sportType: String,
        val targetType: String,
        val updatedBy: String,
        val updatedTime: String,
        val userId: String

)
