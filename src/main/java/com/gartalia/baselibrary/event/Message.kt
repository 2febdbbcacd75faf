package com.gartalia.baselibrary.event

/**
 * ViewModel发给页面的消息
 */
class Message @JvmOverloads constructor(
    var code: Int = 0,
    var msg: String? = null
)
