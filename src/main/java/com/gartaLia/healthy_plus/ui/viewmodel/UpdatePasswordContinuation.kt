package com.gartaLia.healthy_plus.ui.viewmodel

import core.common.base.util.PasswordEncryptor
import core.network.remote.api.ApiService
import core.network.remote.api.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class UpdatePasswordContinuation(
    val phone: String,
    val password1: String,
    val code: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val apiService: ApiService = RetrofitClient().getService()
        val encryptedPassword: String = PasswordEncryptor.getInstance()!!.encrypt(password1)
        return apiService.updatePassword(phone, encryptedPassword, code)
    }
}
