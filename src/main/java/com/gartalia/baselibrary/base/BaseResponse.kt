/*
 * Contract of a server envelope: success flag, code, message and payload.
 */
package com.gartalia.baselibrary.base

/**
 * 接口返回数据的统一格式
 */
interface BaseResponse<out T> {
    fun isSuccess(): Boolean
    fun code(): Int
    fun msg(): String
    fun data(): T
}
