package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.base.api.ApiClient
import kotlinx.coroutines.CoroutineScope

class AddRecipeCommentsContinuation(
    private val context: String,
    private val forId: String,
    private val perentId: String,
    private val createdId: String,
    private val answeredId: String

) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope):Any?{
        return (
            ApiClient().create().addRecipeComments(
                context,
                forId,
                perentId,
                createdId,
                answeredId,
            )
        )
    }
}
