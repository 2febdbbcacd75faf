/*
 * As a suspend function type, an instance can be passed wherever a request block taking a
 * CoroutineScope is expected.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.ApkInfo
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

// Request block that loads the latest APK information.
class ApkInfoCoroutine : suspend (CoroutineScope) -> BaseResponse<ApkInfo?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ApkInfo?> {
        // Each call builds a fresh ServiceLocator.
        return ServiceLocator().mService.getApkInfo()
    }
}
