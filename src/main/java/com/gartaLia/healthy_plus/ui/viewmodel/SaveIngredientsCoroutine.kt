package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.data.network.ApiClient
import kotlinx.coroutines.CoroutineScope

class SaveIngredientsCoroutine(
    private val key2: Int,
    private val weight: Double,
    private val inType: Int,
    private val archiveId: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiClient().create().saveUserIngredients(key2, weight, inType, archiveId)
}
