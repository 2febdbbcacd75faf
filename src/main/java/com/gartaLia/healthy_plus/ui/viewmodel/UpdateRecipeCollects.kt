package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.net.api.ApiFactory
import kotlinx.coroutines.CoroutineScope

class UpdateRecipeCollects(private val type: Int, private val forId: String) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiFactory().create().updateRecipeCollects(type, forId)
}
