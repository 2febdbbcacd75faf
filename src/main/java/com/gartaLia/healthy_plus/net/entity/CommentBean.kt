package com.gartaLia.healthy_plus.net.entity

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
    val recipeCommentsList: List<CommentBean2>,
    val sportCommentsList: List<CommentBean2>,
    val revision: Int,
    val updatedBy: String,
    val updatedTime: String,
    val userImg: String,
    val userName: String
)
