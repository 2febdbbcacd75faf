package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.base.api.ApiClient
import kotlinx.coroutines.CoroutineScope

class AddRecipeLikeContinuation(
    private val forId: String,
    private val action : Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope):Any?{
        return (ApiClient().create().addRecipeLike(forId,action))
    }
}
