/*
 * Unwraps a BaseResponse flow into its data, running upstream on IO and raising failures as
 * ResponseThrowable.
 */
package com.gartalia.baselibrary.utils

import com.gartalia.baselibrary.base.BaseResponse
import com.gartalia.baselibrary.network.ResponseThrowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

//获取接口数据的扩展方法
@FlowPreview
fun <T> Flow<BaseResponse<T>>.applyTransform() =
    flowOn(Dispatchers.IO).map {
        // A failed response ends collection with its code and message.
        if (!it.isSuccess()) throw ResponseThrowable(it.code(), it.msg())
        it.data()
    }
