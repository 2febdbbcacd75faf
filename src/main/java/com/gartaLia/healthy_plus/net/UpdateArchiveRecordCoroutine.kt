/*
 * Wraps the archive record update as a suspend function object invoked with a CoroutineScope; its
 * payload is typed Any?.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

// Request block that updates the user's archive record.
class UpdateArchiveRecordCoroutine(val archiveId: String) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // Each call uses a new ServiceLocator.
        return ServiceLocator().mService.updateUserArchiveRecord(archiveId)
    }
}
