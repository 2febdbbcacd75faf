/*
 * Requests the archive view with no arguments; unlike the fetchers above, its response type
 * parameter is not nullable.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.ArchiveCopyBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class ViewArchiveFetch : suspend (CoroutineScope) -> BaseResponse<ArchiveCopyBean> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArchiveCopyBean> =
        ServiceLocator().hoseService.getViewArchiveForApplets()
}
