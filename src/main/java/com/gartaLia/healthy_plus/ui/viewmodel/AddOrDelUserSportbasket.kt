package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.common.net.ApiClient
import kotlinx.coroutines.CoroutineScope

//体育添加或移除收藏
class AddOrDelUserSportbasket(val actionType: Int, val sportId: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().createService().addOrDelUserSportbasket(actionType, sportId)
    }
}
