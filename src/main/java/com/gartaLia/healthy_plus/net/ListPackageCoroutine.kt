/*
 * Wraps the listPackage request for one orgId as a suspend function of a CoroutineScope, returning
 * a list of SetMeal entries.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.SetMeal
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class ListPackageCoroutine(
    private val orgId: String
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<SetMeal>> {
    /**
     * The scope argument is not passed on; only orgId reaches the service.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<SetMeal>> =
        ServiceLocator().mService.listPackage(orgId)
}
