/*
 * Runs a login as a suspend function value in three blocking calls: login returns a ticket,
 * getBill uses the re-encrypted ticket, and loginViaUpLoadPhone gives the returned response.
 * SpUtil stores the ticket under "tgt" before getBill runs and the bill under "bill" before the
 * last call. A failed login does not throw; it returns a BaseResult with code 400 and an empty
 * UserBean.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartaLia.healthy_plus.entity.BaseResult
import com.gartaLia.healthy_plus.net.entity.UserBean
import com.gartalia.baselibrary.utils.RSAEncryptUtil
import com.gartalia.baselibrary.utils.SpUtil
import app.network.services.MService
import app.network.services.ServiceLocator
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody
import retrofit2.Response
import com.gartalia.baselibrary.base.BaseResponse

class LoginContinuation(
    val phone: String,
    val accountRef: AtomicReference<String?>,
    val fallback: String,
    val password: String
) : suspend (CoroutineScope) -> BaseResponse<UserBean> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<UserBean> {
        val api: MService = ServiceLocator(false).mService
        // When accountRef holds null or "", fallback is sent as the account and noAccount becomes
        // "1"; otherwise the stored account is sent with "0".
        val account: String? = if (accountRef.get().isNullOrEmpty()) fallback else accountRef.get()
        val noAccount = if (accountRef.get().isNullOrEmpty()) "1" else "0"
        val response: Response<ResponseBody> = api.login(
            phone, account, "", "3", "", noAccount
        ).execute()
        if (response.code() == 401) {
            // An error body can be read only once, so it is kept in bodyError and both exception
            // names are checked against that copy.
            val bodyError: String? = response.errorBody()?.string()
            val accountNotFound: Boolean? = bodyError?.contains("AccountNotFoundException")
            val message =
                if (accountNotFound!!) "手机号未注册" else if (bodyError!!.contains("FailedLoginException")) {
                    if (password.isNotEmpty()) "密码错误" else "验证码错误"
                } else "资源访问失败"
            return BaseResult(message, 400, UserBean())
        }
        // any other failure (a server error, a bad request) has no ticket: an error result too
        if (!response.isSuccessful) return BaseResult("资源访问失败", 400, UserBean())
        val tgtStr: String? = response.body()?.string()
        // The returned ticket is decrypted and then encrypted again with the public key before it
        // is stored and sent to getBill.
        val key: String? = RSAEncryptUtil().publicEncrypt(RSAEncryptUtil().publicDecrypt(tgtStr!!))
        key?.let { SpUtil.saveValue("tgt", it) }
        val response2: Response<ResponseBody> = ServiceLocator(false).mService
            .getBill(key, "http://service.example").execute()
        val billStr: String? = response2.body()?.string()
        if (billStr != null) {
            SpUtil.saveValue("bill", billStr)
        }
        return ServiceLocator().mService.loginViaUpLoadPhone(phone)
    }
}
