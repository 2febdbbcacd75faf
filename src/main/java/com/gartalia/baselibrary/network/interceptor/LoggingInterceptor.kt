/*
 * OkHttp interceptor that logs each request before sending and each response after, with the set
 * priority and tag. With isDebug off or level NONE, it only forwards the call.
 */
package com.gartalia.baselibrary.network.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * 打印请求与响应的日志拦截器
 */
class LoggingInterceptor : Interceptor {
    var isDebug = false
    var level = Level.BASIC
    /** android.util.Log 的优先级 */
    var type = Log.INFO
    var requestTag = "Request"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!isDebug || level == Level.NONE) return chain.proceed(request)
        val log = StringBuilder("${request.method()} ${request.url()}")
        // Any level other than BASIC adds headers; only BODY adds bodies.
        if (level != Level.BASIC) log.append('\n').append(request.headers())
        if (level == Level.BODY) request.body()?.let { body ->
            Buffer().also { body.writeTo(it) }.let { log.append('\n').append(it.readUtf8()) }
        }
        Log.println(type, requestTag, log.toString())
        val response = chain.proceed(request)
        val back = StringBuilder("${response.code()} ${request.url()}")
        if (level != Level.BASIC) back.append('\n').append(response.headers())
        // peekBody reads a copy, so the caller can still read the response body.
        if (level == Level.BODY) back.append('\n').append(response.peekBody(Long.MAX_VALUE).string())
        Log.println(type, requestTag, back.toString())
        return response
    }
}
