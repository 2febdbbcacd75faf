/*
 * Packages the recommended-video request as a suspend function object invoked with a
 * CoroutineScope; the returned list may be null.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.PeVideo
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

// Request block that loads the recommended videos of a category.
class RecommendListCoroutine(val category: Int?) : suspend (CoroutineScope) -> BaseResponse<ArrayList<PeVideo>?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<PeVideo>?> {
        // A null category is passed unchanged to getRecommendList.
        return ServiceLocator().mService.getRecommendList(category)
    }
}
