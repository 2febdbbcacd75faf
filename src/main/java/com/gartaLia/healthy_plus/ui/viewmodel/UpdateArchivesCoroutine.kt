package com.gartaLia.healthy_plus.ui.viewmodel

import common.network.http.api.ApiClient
import kotlinx.coroutines.CoroutineScope

/**
 * 更新用户档案
 */
class UpdateArchivesCoroutine(
    private val sex: Int,
    private val uHeight: Double,
    private val birthday: String,
    private val strengthId: Int,
    private val weight: Double,
    private val lastPeriod: String,
    private val duedate: String,
    private val key1: Int
) : suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val a = ApiClient().service()
        return a.updateUserArchivesByUserId(
            sex, uHeight, birthday, strengthId,
            weight, lastPeriod, duedate, key1
        )
    }
}
