package com.gartaLia.healthy_plus.ui.viewmodel

import common.app.core.net.NetworkClient
import kotlinx.coroutines.CoroutineScope

class DeleteUserArchivesSuspend(
    private val archiveId: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return NetworkClient().getService()
            .deleteUserArchives(archiveId)
    }
}
