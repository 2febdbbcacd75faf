package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.net.api.ApiFactory
import kotlinx.coroutines.CoroutineScope

class ListUserRecipes(
    private val keyword: String,
    private val pageIndex: Int,
    private val isDraft: Int,
    private val isPublish: Int
) : suspend (CoroutineScope) -> Any? {

    // the fifth argument is passed as null explicitly; the rest keep their defaults
    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiFactory().create().listUserRecipes(
            keyword, pageIndex, isDraft, isPublish, null
        )
}
