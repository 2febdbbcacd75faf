package com.gartaLia.healthy_plus.ui.viewmodel

import common.network.http.api.ApiClient
import kotlinx.coroutines.CoroutineScope

/**
 * 获取商品列表
 * @param pageNo 页码
 * @param catalog 分类id
 * @param keyword 关键字
 * @param show 显示类型
 */
class GetGoodsCoroutine(
    private val pageNo: Int,
    private val catalog: Int,
    private val keyword: String,
    private val show: Int
) : suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val a = ApiClient().service()
        return a.getGoods(pageNo, catalog, keyword, show)
    }
}
