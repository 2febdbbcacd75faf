package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * weight and inType are passed by position. No range check is applied to either value.
 */
class SaveUserIngredientsCoroutine(
    val weight: Double,
    val inType: Int,
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    // The remaining parameters of the service call keep their defaults.
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().hoseService.saveUserIngredients(weight, inType)
}
