package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse
import com.google.gson.JsonObject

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
) : suspend CoroutineScope.() -> BaseResponse<JsonObject> {

    /**
     * All four filters go to the service unchanged and in this order. keyword is never null but
     * may be empty.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<JsonObject> {
        val a = ServiceLocator().mService
        return a.getGoods(pageNo, catalog, keyword, show)
    }
}
