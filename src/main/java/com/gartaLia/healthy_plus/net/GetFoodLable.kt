/*
 * Fetches filter label groups from the hose service for a food type and a type, as a suspending
 * request block.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.FilterLabelGroup
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetFoodLable(private val foodType: Int, private val type: Int) :
    suspend (CoroutineScope) -> BaseResponse<ArrayList<FilterLabelGroup>?> {
    /**
     * The scope is unused; a null list in the response is passed back unchanged.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<FilterLabelGroup>?> =
        ServiceLocator().hoseService.getFoodLable(foodType, type)
}
