/*
 * Builds a Retrofit instance over an OkHttp client that logs traffic and passes every call through
 * the shared token interceptor. The base URL comes from a system property, else a built-in
 * default. With isJson set, Gson converts bodies and can also produce org.json JSONObject values.
 * Callers get API proxies from create.
 */
package com.gartalia.baselibrary.network

import android.util.Base64
import com.gartalia.baselibrary.network.interceptor.Level
import com.gartalia.baselibrary.network.interceptor.LoggingInterceptor
import com.gartalia.baselibrary.utils.SpUtil
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import okhttp3.ConnectionPool
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * retrofit创建类
 */
open class RetrofitClient @JvmOverloads constructor(isJson: Boolean = true) {
    //请求基路径（系统属性 healthy_plus.base_url 可改为别的服务器）
    private val BASE_URL: String = System.getProperty("healthy_plus.base_url") ?: "https://www.wanandroid.com/"

    var retrofit: Retrofit

    /**
     * Property initializers and init blocks run in textual order, so BASE_URL must stay above this
     * block or it would still be null here.
     */
    init {
        val builder = Retrofit.Builder()
            .client(okHttpClient).baseUrl(BASE_URL)
        //Json转换工厂
        if (isJson) {
            // org.json 的 JSONObject 按其内容解析
            val gson = GsonBuilder().registerTypeAdapter(JSONObject::class.java, JsonDeserializer { json, _, _ -> JSONObject(json.toString()) })
            // The adapter prints the Gson tree back to text and parses that into a JSONObject.
            builder.addConverterFactory(GsonConverterFactory.create(gson.create()))
        }
        retrofit = builder.build()
    }

    //创建OkHttpClient并添加拦截器
    val okHttpClient: OkHttpClient
        get() {
            // Each read builds a new client with its own connection pool, which keeps up to 8 idle
            // connections for 15 seconds.
            val builder = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
            //日志拦截器
            val loggingInterceptor = LoggingInterceptor().apply {
                isDebug = true
                //日志级别
                level = Level.BODY
                //日志类型
                type = 4
                //日志标志
                requestTag = "Request"
                requestTag = "Response"
            }
            // The token interceptor is an application interceptor because it may call proceed
            // twice; network interceptors must call proceed exactly once, and this logger
            // therefore sees each real exchange, including retries.
            builder.addNetworkInterceptor(loggingInterceptor)
                .addInterceptor(RefreshTokenInterceptor.instance)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .connectionPool(ConnectionPool(8, 15, TimeUnit.SECONDS))
            return builder.build()
        }

    /**
     * 添加Header
     * @return Interceptor
     */
    private fun createHeadInterceptor(): Interceptor {
        // When tgt and bill are both set, the request's headers are replaced by a set holding only
        // the token header; a token header on the reply becomes the stored bill.
        return Interceptor { chain: Interceptor.Chain ->
            val builder = chain.request().newBuilder()
            val tgt = SpUtil.getTgt()
            if (!tgt.isNullOrEmpty()) {
                val bill = SpUtil.getBill()
                if (!bill.isNullOrEmpty()) {
                    val headerBuilder = Headers.Builder()
                    headerBuilder.add("X-Requested-Token", token)
                    builder.headers(headerBuilder.build())
                }
            }
            val response = chain.proceed(builder.build())
            if (!response.header("X-Requested-Token", "")
                    .isNullOrEmpty()
            ) {
                SpUtil.saveValue(
                    "bill",
                    response.header("X-Requested-Token", "")!!
                )
            }
            response
        }
    }

    fun <T> create(service: Class<T>?): T {
        // A null service class throws a NullPointerException here.
        val api = retrofit.create(service!!)
        if (api == null) {
            throw RuntimeException("Api service is null!")
        }
        return api
    }

    val token: String
        get() {
            // Builds the same "Bearer" value as the interceptor's token and saves it under "token"
            // on each read.
            val s: StringBuilder = StringBuilder()
            s.append(SpUtil.getString("tgt")).append("|").append(SpUtil.getString("bill"))
            val token = "Bearer " + Base64.encodeToString(
                s.toString().toByteArray(),
                Base64.NO_WRAP
            )
            SpUtil.saveValue("token", token)
            return token
        }

}
