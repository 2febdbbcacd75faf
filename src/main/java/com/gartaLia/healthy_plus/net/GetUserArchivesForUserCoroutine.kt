/*
 * Fetches the archive list with no arguments through a new ServiceLocator on each invoke. It is
 * shaped as a suspending function of CoroutineScope whose scope parameter is unused.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.ArchiveBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetUserArchivesForUserCoroutine() : suspend (CoroutineScope) -> BaseResponse<ArrayList<ArchiveBean>?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<ArchiveBean>?> {
        val service = ServiceLocator().mService
        return service.getUserArchivesForUser()
    }
}
