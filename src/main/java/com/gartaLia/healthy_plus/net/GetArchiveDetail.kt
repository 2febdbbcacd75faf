/*
 * Fetches one archive's details: the id is captured at construction and the request runs only when
 * the object is invoked.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.ArchiveDetailBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetArchiveDetail(
    private val archiveId : String
) : suspend (CoroutineScope) -> BaseResponse<ArchiveDetailBean> {
    /**
     * Nothing is cached, so each invocation issues a fresh request for the same id.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<ArchiveDetailBean> = ServiceLocator().mService
        .getArchiveDetail(
            archiveId = archiveId
        )
}
