/*
 * Holds a hospital comment's fields; invoking it as a suspend function passes them in their
 * declared order to hoseService.addHospitalComments and returns that response.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class AddHospitalComments(
    val context: String,
    val likes: Int,
    val forId: String,
    val isHide: Int
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().hoseService.addHospitalComments(
            context,
            likes,
            forId,
            isHide,
        )
}
