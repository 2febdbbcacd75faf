package com.gartaLia.healthy_plus.ui.viewmodel

import core.network.remote.api.ApiService
import core.network.remote.api.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class AddArchivesContinuation(
    val sex: Int,
    val uHeight: Double,
    val birthday: String,
    val strengthId: Int,
    val weight: Double,
    val lastPeriod: String,
    val duedate: String,
    val key1: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val apiService: ApiService = RetrofitClient().getService()
        return apiService.addArchives(
            sex, uHeight, birthday, strengthId, weight, lastPeriod, duedate, key1
        )
    }
}
