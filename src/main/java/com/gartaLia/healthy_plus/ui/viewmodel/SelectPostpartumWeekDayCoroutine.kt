/*
 * Packages the postpartum week-and-day lookup as a suspend function value with no inputs. Invoking
 * it returns the service's BaseResponse typed to ZhouTianBean, passed back unchanged.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.ZhouTianBean
import com.gartalia.baselibrary.base.BaseResponse

class SelectPostpartumWeekDayCoroutine : suspend (CoroutineScope) -> BaseResponse<ZhouTianBean> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ZhouTianBean> {
        val api = ServiceLocator().hoseService
        return api.selectPostpartumWeekDay()
    }
}
