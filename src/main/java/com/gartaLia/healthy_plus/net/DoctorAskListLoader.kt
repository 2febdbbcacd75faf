/*
 * Requests one page of the doctor ask list as a suspend function with a CoroutineScope receiver.
 * The page and doctorId are fixed, so each further page needs a new instance.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.DocAsk
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/** 医生问答列表 */
class DoctorAskListLoader(private val pageNo: Int, private val doctorId: String) :
    suspend CoroutineScope.() -> BaseResponse<BaseListBean<DocAsk>?> {
    /**
     * Each call builds a fresh ServiceLocator and returns the service's response as is.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<DocAsk>?> =
        ServiceLocator().hoseService.doctorAnswerRequireList(pageNo, doctorId)
}
