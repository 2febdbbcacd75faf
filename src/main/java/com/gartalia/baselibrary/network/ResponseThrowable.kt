package com.gartalia.baselibrary.network

/**
 * 请求失败：错误码与提示
 */
class ResponseThrowable @JvmOverloads constructor(
    val code: Int,
    val errMsg: String,
    e: Throwable? = null
) : Exception(errMsg, e)
