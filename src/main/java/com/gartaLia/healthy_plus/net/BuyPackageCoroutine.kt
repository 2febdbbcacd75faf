/*
 * A suspend function object that can be passed to launchOnlyresult. It builds a ServiceLocator and
 * calls buyPackage with the currency and package id, ignoring the scope.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class BuyPackageCoroutine(private val currency: Int, private val packageId: String) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().mService.buyPackage(currency, packageId)
}
