/*
 * Maps a request failure to a ResponseThrowable with a code and a user-facing message, keeping the
 * original as the cause.
 */
package com.gartalia.baselibrary.network

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLException

/**
 * 把请求中的异常转换为 ResponseThrowable
 */
object ExceptionHandle {
    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002
    const val SSL_ERROR = 1004
    const val TIMEOUT_ERROR = 1006

    /**
     * An existing ResponseThrowable passes through unchanged. HTTP errors keep their status code,
     * so a 404 response yields code 404. Parse, connection, SSL and timeout failures get the
     * constants above, and anything else gets UNKNOWN.
     */
    fun handleException(e: Throwable): ResponseThrowable = when (e) {
        is ResponseThrowable -> e
        is HttpException -> ResponseThrowable(e.code(), "网络错误", e)
        is JsonParseException, is JSONException, is ParseException -> ResponseThrowable(PARSE_ERROR, "解析错误", e)
        is ConnectException, is UnknownHostException -> ResponseThrowable(NETWORK_ERROR, "连接失败", e)
        is SSLException -> ResponseThrowable(SSL_ERROR, "证书验证失败", e)
        is SocketTimeoutException -> ResponseThrowable(TIMEOUT_ERROR, "网络连接超时", e)
        else -> ResponseThrowable(UNKNOWN, "未知错误", e)
    }
}
