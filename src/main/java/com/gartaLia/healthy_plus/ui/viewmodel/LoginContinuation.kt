package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartaLia.healthy_plus.entity.BaseResult
import com.gartaLia.healthy_plus.net.entity.UserBean
import common.text.TextChecks
import core.common.base.util.SpUtils
import core.common.base.util.TicketParser
import core.network.remote.api.ApiService
import core.network.remote.api.RetrofitClient
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody
import retrofit2.Response

class LoginContinuation(
    val phone: String,
    val accountRef: AtomicReference<String?>,
    val fallback: String,
    val password: String
) : suspend (CoroutineScope) -> BaseResult<*> {

    override suspend fun invoke(scope: CoroutineScope): BaseResult<*> {
        val api: ApiService = RetrofitClient(false).getService()
        val account: String? = if (accountRef.get().isNullOrEmpty()) fallback else accountRef.get()
        val noAccount = if (accountRef.get().isNullOrEmpty()) "1" else "0"
        val response: Response<ResponseBody> = api.login(
            phone, account, "", "3", "", noAccount
        ).execute()
        if (response.code() == 401) {
            val bodyError: String? = response.errorBody()?.string()
            val accountNotFound: Boolean? = bodyError?.contains("AccountNotFoundException")
            val message =
                if (accountNotFound!!) "手机号未注册" else if (bodyError!!.contains("FailedLoginException")) {
                    if (TextChecks.isNotEmpty(password)) "密码错误" else "验证码错误"
                } else "资源访问失败"
            return BaseResult(message, 400, UserBean())
        }
        val tgtStr: String? = response.body()?.string()
        val key: String? = TicketParser().extractTicket(TicketParser().parseResponse(tgtStr!!))
        key?.let { SpUtils.put("tgt", it) }
        val response2: Response<ResponseBody> = RetrofitClient(false).getService()
            .getServiceTicket(key, "http://service.example").execute()
        val billStr: String? = response2.body()?.string()
        if (billStr != null) {
            SpUtils.put("bill", billStr)
        }
        return RetrofitClient().getService().loginViaUpLoadPhone(phone)
    }
}
