package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.common.net.ApiClient
import kotlinx.coroutines.CoroutineScope

//食谱文章申请的评论或者回复
class AddRecipeComments(
    val context: String,
    val forId: String,
    val perentId: String,
    val createdId: String,
    val answeredId: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().createService().addRecipeComments(context, forId, perentId, createdId, answeredId)
    }
}
