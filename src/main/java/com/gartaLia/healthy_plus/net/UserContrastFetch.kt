/*
 * Takes no inputs; each invocation requests contrast data from hoseService and ignores the
 * supplied CoroutineScope.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.ContrastBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class UserContrastFetch : suspend (CoroutineScope) -> BaseResponse<ContrastBean?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ContrastBean?> =
        ServiceLocator().hoseService.getUserContrast()
}
