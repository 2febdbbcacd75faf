/*
 * Saves a full body-composition reading (weight, fat, kcal, bone, muscle, water, viscera, thin)
 * with a state value and an optional archive id in one service call run from a coroutine.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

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
    private val archiveId: String?
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    /**
     * The arguments are passed by position, so this order must match saveUserIngredientsDetail.
     * Swapping two Doubles would still compile but would store the wrong values. archiveId may be
     * null and is forwarded as is.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().hoseService.saveUserIngredientsDetail(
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
