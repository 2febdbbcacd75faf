package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.base.api.ApiClient
import kotlinx.coroutines.CoroutineScope

class AddUserAttentionsContinuation(
    private val userId: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope):Any?{
        return (
            ApiClient().create().addUserAttentions(
                userId,
            )
        )
    }
}
