/*
 * Packages the argument-free cart item amount request as a suspend function value that returns the
 * service's raw JsonObject response and ignores its scope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import com.google.gson.JsonObject

class CartItemAmountContinuation : suspend (CoroutineScope) -> BaseResponse<JsonObject> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<JsonObject> =
        ServiceLocator().mService.cartItemAmount(
        )
}
