package com.gartaLia.healthy_plus.event

/** 视频的收藏、评论、关注状态变了（播放页发出，列表据此更新这一项） */
class VideoStateEvent(
    val videoId: String,
    val collectCount: Int,
    val commentCount: Int,
    val attention: Int,
    val collect: Int
)
