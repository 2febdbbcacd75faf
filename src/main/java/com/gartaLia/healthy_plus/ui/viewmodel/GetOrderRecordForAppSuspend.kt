package com.gartaLia.healthy_plus.ui.viewmodel

import common.app.core.net.NetworkClient
import kotlinx.coroutines.CoroutineScope

class GetOrderRecordForAppSuspend(
    private val date: Pair<Int,Int>,
    private val transType: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // "<first>-<second>", with second padded to two digits
        val createTime = "${date.first}-${if (date.second<10)"0" else ""}${date.second}"
        return NetworkClient().getService()
            .getOrderRecordForApp(createTime,transType)
    }
}
