package com.gartaLia.healthy_plus.entity

/** A patient's evaluation of a doctor; likes is the star score out of 10. */
data class DocEvaluate(
    val scommentId: String = "",
    val userName: String = "",
    val userImg: String = "",
    val context: String = "",
    val createdTime: String = "",
    val isHide: Int = 0,
    val likes: Int = 0,
    var grades: Int = 0,
    var isGrade: Int = 0
)
