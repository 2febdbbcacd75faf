package com.gartaLia.healthy_plus.net

import app.remote.api.service.ApiClient
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class UpdateGradesCoroutine(
    val sCommentId: String,
    val type: Int
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ApiClient().getService().updateGrades(sCommentId, type)
}
