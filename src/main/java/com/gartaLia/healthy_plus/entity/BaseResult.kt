/*
 * Wraps a server reply's message, code and payload so shared code can read it through
 * BaseResponse.
 */
package com.gartaLia.healthy_plus.entity

import com.gartalia.baselibrary.base.BaseResponse

data class BaseResult<T>(val message: String, val code: Int, val data: T) : BaseResponse<T> {
    override fun code(): Int {
        return code
    }

    override fun msg(): String {
        return message
    }

    override fun data(): T {
        return data
    }

    override fun isSuccess(): Boolean {
        // Only code 200 counts as success, so any other code, even another 2xx value, reads as
        // failure.
        return code == 200
    }
}
