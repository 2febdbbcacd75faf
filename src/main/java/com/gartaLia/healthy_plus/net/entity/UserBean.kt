/*
 * Holds one user record as a flat value type, with account and profile fields, pregnancy-check
 * fields and doctor or organisation fields side by side. Every property has a default, so an
 * instance can be built with no arguments and only the known fields set. As a data class it gets
 * equals, hashCode, toString and copy over every property.
 */
package com.gartaLia.healthy_plus.net.entity

data class UserBean(

    val agentAgent: Int = 0,
    val aliOpenid: String = "",
    val birthday: String = "",
    val createdBy: String = "",
    val createdTime: String = "",
    val devUuid: String = "",
    val idCard: String = "",
    val isLocked: Int = 0,
    val jgPushid: String = "",
    val key1: Int = 0,
    val key2: Int = 0,
    val key3: Int = 0,
    val key4: String = "",
    val key5: String = "",
    val key6: String = "",
    val lastPeriod: String = "",
    var nickName: String = "",
    val password: String = "",
    val qrCode: String = "",
    val remark: String = "",
    val revision: String = "",
    val sex: Int = 0,
    val strengthId: Int = 0,
    val symptomId: String = "",
    val sysRoles: Int = 0,
    val uheight: String = "",
    val updateTime: String = "",
    val updatedBy: String = "",
    val userEmail: String = "",
    val userId: String = "",
    var userImg: String = "",
    val userMobile: String = "",
    val userName: String = "",
    var weight: Double = 0.0,
    var integral: Long = 0,
    var over: Long = 0,
    var archiveId: String = "",
    var category: String = "",
    val beforeBmi: Number = 0,
    val beforeWeight: Number = 0,
    val duedate: String = "",
    val gweekday: Int = 0,
    //孕周
    val gweeks: Int = 0,
    // 自己的孕检,若为1为是其他家人的孕检人，若为null或0为自己
    val isSelf: Int = 0,
    val pregImg: String = "",//孕检人照片
    val relativesTest: Int = 0, //若为1为是其他家人的孕检人
    val uHeight: Number = 0, //孕检人身高

    var isDoc: Boolean = false,

    var doctorDesc: String = "",
    val doctorGrade: String = "",
    val doctorLevel: String = "",
    var goodAt: String = "",
    val hospitalName: String = "",
    var orgId: Int = 0,
    var orgName: String? = "",
    val orgRoleId: Int = 0,
    val realName: String = "",
    val roleName: String = "",
    var orgImg: String? = "",
    val telephone: String = ""
)
