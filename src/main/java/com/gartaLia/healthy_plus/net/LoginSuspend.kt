package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseResult
import com.gartaLia.healthy_plus.net.entity.UserBean
import com.gartalia.baselibrary.base.BaseResponse
import com.gartalia.baselibrary.utils.RSAEncryptUtil
import com.gartalia.baselibrary.utils.SpUtil
import kotlinx.coroutines.CoroutineScope

class LoginSuspend(
    private val userName: String,
    private val code: String,
    private val password: String?,
    private val oPassword: String
) : suspend (CoroutineScope) -> BaseResponse<UserBean> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<UserBean> {
    // execute() runs the request synchronously on the calling thread. An empty password means the
    // code is sent as the credential with flag "1"; otherwise the password is sent with flag "0".
    val response = ServiceLocator(false).mService.login(
        userName,
        if (password.isNullOrEmpty()) code else password,
        "",
        "3",
        "",
        if (password.isNullOrEmpty()) "1" else "0"
    ).execute()
    // A rejected login is mapped to an error result with an empty user
    if (response.code() == 401) {
        val result = response.errorBody()?.string()
        val message = if (result?.contains("AccountNotFoundException")!!) {
            "\u624b\u673a\u53f7\u672a\u6ce8\u518c"
        } else if (result.contains("FailedLoginException")) {
            // The message depends on oPassword's length, not on password.
            if (oPassword.length > 0) "\u5bc6\u7801\u9519\u8bef" else "\u9a8c\u8bc1\u7801\u9519\u8bef"
        } else {
            "\u8d44\u6e90\u8bbf\u95ee\u5931\u8d25"
        }
        // Every failure is reported with code 400, whatever the HTTP status was.
        return BaseResult(message, 400, UserBean())
    }
    // any other failure (a server error, a bad request) has no ticket: an error result too
    if (!response.isSuccessful) return BaseResult("\u8d44\u6e90\u8bbf\u95ee\u5931\u8d25", 400, UserBean())
    val tgt = response.body()?.string()
    // The ticket is decrypted and encrypted again before it is stored
    val tgt1 = RSAEncryptUtil().publicEncrypt(RSAEncryptUtil().publicDecrypt(tgt!!))
    // The ticket is stored before the bill request, so it is kept even if that request fails.
    tgt1?.let {
        SpUtil.saveValue("tgt", it)
    }
    val response2 = ServiceLocator(false).mService.getBill(tgt1, "http://test.clinic.example").execute()
    val bill = response2.body()?.string()
    // The bill is saved only when a body came back; user info is fetched either way.
    if (bill != null) {
        SpUtil.saveValue("bill", bill)
    }
    return ServiceLocator().mService.getUserInfo(userName)
}
}
