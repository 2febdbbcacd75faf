/*
 * Retrieves label entries of one fixed type, and takes no constructor parameters.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.LableType
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class PregnantLabel : suspend (CoroutineScope) -> BaseResponse<ArrayList<LableType>?> {
    /**
     * The label type is hard-coded, so every instance asks for the same list, which may come back
     * null.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<LableType>?> = ServiceLocator()
        .mService
        .getLabelList(labelType = 81)
}
