/*
 * Requests one page of hospital comments for forId as a suspend function with a CoroutineScope
 * receiver. The page and forId are fixed, so paging needs a new instance.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.DocEvaluate
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/** 医院评论列表 */
class HospitalCommentListLoader(private val pageNo: Int, private val forId: String) :
    suspend CoroutineScope.() -> BaseResponse<BaseListBean<DocEvaluate>?> {
    /**
     * The paged list comes wrapped in BaseResponse, and its body may be null.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<DocEvaluate>?> =
        ServiceLocator().hoseService.listHospitalComments(pageNo, forId)
}
