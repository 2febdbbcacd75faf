/*
 * Packages a single cmsService.updateRecipeCollects call as a suspend function object; type and
 * forId are passed through unchanged, and the response payload is untyped.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class UpdateRecipeCollects(private val type: Int, private val forId: String) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().cmsService.updateRecipeCollects(type, forId)
}
