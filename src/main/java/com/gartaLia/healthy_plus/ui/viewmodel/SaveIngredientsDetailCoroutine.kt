package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.data.network.ApiClient
import kotlinx.coroutines.CoroutineScope

class SaveIngredientsDetailCoroutine(
    private val state: Int,
    private val weight: Double,
    private val fat: Double,
    private val kcal: Double,
    private val bone: Double,
    private val muscle: Double,
    private val water: Double,
    private val viscera: Int,
    private val thin: Double,
    private val archiveId: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiClient().create().saveUserIngredientsDetail(
            state,
            weight,
            fat,
            kcal,
            bone,
            muscle,
            water,
            viscera,
            thin,
            archiveId
        )
}
