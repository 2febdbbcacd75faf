/*
 * Posts one ingredient record, made of key2, a weight, an inType and an archive id, as a suspend
 * function value for coroutine callers.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class SaveIngredientsCoroutine(
    private val key2: Int,
    private val weight: Double,
    private val inType: Int,
    private val archiveId: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    /**
     * Named arguments bind each value to its parameter whatever the order.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().hoseService.saveUserIngredients(key2 = key2, weight = weight, inType = inType, archiveId = archiveId)
}
