package com.gartaLia.healthy_plus.ui.viewmodel

import core.common.base.util.PasswordEncryptor
import core.network.remote.api.ApiService
import core.network.remote.api.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class AddUsersBaseContinuation(
    val sendPhones: String,
    val code: String,
    val password1: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val apiService: ApiService = RetrofitClient().getService()
        val password: String = PasswordEncryptor.getInstance()!!.encrypt(password1)
        return apiService.adds(sendPhones, code, password)
    }
}
