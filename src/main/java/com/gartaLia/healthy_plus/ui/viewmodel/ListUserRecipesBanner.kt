package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.net.api.ApiFactory
import kotlinx.coroutines.CoroutineScope

class ListUserRecipesBanner : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiFactory().create().listUserRecipesBanner()
}
