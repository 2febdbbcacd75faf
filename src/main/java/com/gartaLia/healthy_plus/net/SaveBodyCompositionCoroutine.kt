/*
 * Submits one body composition reading as eight values and returns the service's response when the
 * object is invoked as a suspend function.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * viscera is the only whole-number value, and all eight values reach the service unchanged in this
 * order.
 */
class SaveBodyCompositionCoroutine(
    val weight: Double,
    val fat: Double,
    val kcal: Double,
    val bone: Double,
    val muscle: Double,
    val water: Double,
    val viscera: Int,
    val thin: Double,
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    // The remaining parameters of the service call keep their defaults.
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().hoseService.saveBodyComposition(
            weight, fat, kcal, bone, muscle, water, viscera, thin
        )
}
