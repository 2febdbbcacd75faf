/*
 * Attaches a session token header to outgoing requests and, when a 200 JSON reply carries code
 * 2043, refreshes the stored bill once and repeats the request. The token is Base64 of the stored
 * tgt and bill. Requests to the four exempt paths skip the reply check. Any reply's
 * X-Requested-Token header replaces the stored bill. The refresh object calls the server through a
 * Retrofit client whose OkHttp client includes this same shared interceptor instance.
 */
package com.gartalia.baselibrary.network

import android.util.Base64
import app.network.services.MService
import android.util.Log
import com.gartalia.baselibrary.event.ReLoginEvent
import com.gartalia.baselibrary.utils.SpUtil
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset

class RefreshTokenInterceptor : Interceptor {

    /**
     * Every client shares one instance, so calls through it run one at a time; a refresh made
     * inside re-enters on the same thread, which the reentrant lock allows.
     */
    @Synchronized
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val request = addHeader(chain)
        var response = chain.proceed(request)
        // The exempt paths include getStatus, which the refresh itself requests, so the refresh
        // call never starts another refresh check.
        if (
            !originalRequest.url().toString().contains("/v1/credential") &&
            !originalRequest.url().toString().contains("/v1/getStatus") &&
            !originalRequest.url().toString().contains("/v1/tickets") &&
            !originalRequest.url().toString().contains("sayes-recommend-recipes")
        ) {
            if(response.code() == 200){
                // an answer that is no JSON (empty, a page, a file) carries no code: it is passed on as it is
                try {
                    val responseBody = RefreshTokenResponse.getResponseBody(response.body())
                    val jsonObject = JSONObject(responseBody)
                    // optInt yields 0 when "code" is absent, so such bodies pass through
                    // untouched.
                    val code = jsonObject.optInt("code")
                    //token过期
                    if (code == 2043) {
                        if (RefreshTokenSynchronizationRequest.synchronizationRefreshToken()) {
                            // The retry is rebuilt from the caller's request, so it carries a
                            // token made from the bill the refresh just stored.
                            response = chain.proceed(addHeader(chain))
                            Log.e("okhttp", "已经刷新token")
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }
        // A missing header reads as the empty default and keeps the old bill.
        val Requested = response.header("X-Requested-Token", "");
        if (!Requested.isNullOrEmpty()) {
            SpUtil.saveValue("bill", response.header("X-Requested-Token", "")!!)
        }
        return response
    }

    /**
     * The token header is added only when tgt and bill are both non-empty; otherwise only the
     * encoding header changes.
     */
    private fun addHeader(chain: Interceptor.Chain): Request {
        val builder = chain.request().newBuilder()
        val tgt = SpUtil.getTgt()
        if (!tgt.isNullOrEmpty()) {
            val bill = SpUtil.getBill()
            if (!bill.isNullOrEmpty()) {
                val headerBuilder = Headers.Builder()
                // the caller's own headers stay, the token is added to them
                headerBuilder.addAll(chain.request().headers())
                headerBuilder.add("X-Requested-Token", token)
                builder.headers(headerBuilder.build())
            }
        }
        // Asking for identity encoding gets an uncompressed body, which getResponseBody reads as
        // plain text.
        builder.addHeader("Accept-Encoding", "identity")
        return builder.build()
    }

    val token: String
        get() {
            // With tgt "a" and bill "b", "a|b" encodes to "YXxi", giving "Bearer YXxi", which is
            // also saved under "token" on every read.
            val s = StringBuilder()
            s.append(SpUtil.getString("tgt")).append("|").append(SpUtil.getString("bill"))
            val token = "Bearer " + Base64.encodeToString(
                s.toString().toByteArray(),
                Base64.NO_WRAP
            )
            SpUtil.saveValue("token", token)
            return token
        }

    object RefreshTokenResponse {
        @Throws(IOException::class)
        fun getResponseBody(responseBody: ResponseBody?): String {
            if (null != responseBody) {
                val source = responseBody.source()
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                var buffer = source.buffer()
                val charset = Charset.forName("UTF-8")
                // Reading from a clone leaves the buffered bytes in place, so the caller can still
                // read the body; a null body gives "".
                buffer = buffer.clone()
                return buffer.readString(charset)
            }
            return ""
        }

    }

    object RefreshTokenSynchronizationRequest {
        /**
         * Built once on first use of this object.
         */
        private val apiService: MService = RetrofitClient().retrofit.create(MService::class.java)

        @Synchronized
        @Throws(IOException::class)
        fun synchronizationRefreshToken(): Boolean {
            // A successful status fetches a new bill and returns true even when its body is null,
            // keeping the old bill; a failed status posts ReLoginEvent and returns false.
            val getStatusCall = apiService.getStatus(SpUtil.getTgt())
            val getStatusResponse = getStatusCall.execute()
            if (getStatusResponse.isSuccessful) {
                val getBillCall = apiService.getBill(SpUtil.getTgt(), "http://test.service.example")
                val stringResponse = getBillCall.execute().body()
                if (null != stringResponse) {
                    SpUtil.saveValue("bill", stringResponse.string())
                }
                return true
            } else {
                EventBus.getDefault().post(ReLoginEvent())
                return false
            }
        }
    }

    companion object {
        /**
         * One instance, created on first access, is added to every RetrofitClient's OkHttp client.
         */
        val instance: RefreshTokenInterceptor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RefreshTokenInterceptor()
        }
    }

}
