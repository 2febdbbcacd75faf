/*
 * Wraps the symptom-list service call for one category as a suspending CoroutineScope block,
 * passing the category string through unchanged.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.Symptom
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the system symptoms of a category.
 */
class ListSysSymptomsForAppCoroutine(private val category: String) : suspend CoroutineScope.() -> BaseResponse<ArrayList<Symptom>?> {
    /**
     * The scope is unused, and the list inside the response is nullable.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<Symptom>?> =
            ServiceLocator().mService.listSysSymptomsForApp(category)
}
