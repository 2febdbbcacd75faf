/*
 * Requests a page of hospitals for given coordinates, grade, type and sort key; invoking the
 * loader forwards all six constructor values to the service.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.HospitalBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class HospitalListLoader(
    val latitude: String,
    val longitude: String,
    val pageNo: Int?,
    val hosGrade: String,
    val hosType: String,
    val sortType: String
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<HospitalBean>?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<HospitalBean>?> {
        return ServiceLocator().hoseService.getHospitalList(
            latitude,
            longitude,
            pageNo,
            hosGrade,
            hosType,
            sortType
        )
    }
}
