/*
 * Holds one comment with its like state and three reply lists for recipes, sports and videos; the
 * video list and the trailing profile fields default to empty or zero when not supplied.
 */
package com.gartaLia.healthy_plus.net.entity

import com.gartaLia.healthy_plus.entity.CommentReplyBean

/**
 * Only likeStatus and likes are var, so they can change after construction while every other field
 * stays fixed.
 */
data class CommentBean(
    val commentId: String,
    val scommentId: String,
    val context: String,
    val createdBy: String,
    val createdTime: String,
    val forId: String,
    val key2: String,
    val key2Name: String,
    var likeStatus: Int,
    var likes: Int,
    val perentId: String,
    val recipeCommentsList: ArrayList<CommentReplyBean>,
    val sportCommentsList: ArrayList<CommentReplyBean>,
    val revision: Int,
    val updatedBy: String,
    val updatedTime: String,
    val userImg: String,
    val userName: String,
    val hospitalName: String = "",
    val orgName: String = "",
    val isAuthor: Int = 0,
    val showCommentCount: Int = 0,
    val videoCommentsList: ArrayList<CommentReplyBean> = ArrayList()
)
