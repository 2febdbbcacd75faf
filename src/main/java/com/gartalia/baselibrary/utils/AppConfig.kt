package com.gartalia.baselibrary.utils

import org.json.JSONObject

/** 当前身份与网页所需的登录凭据（登录时存入 SpUtil）。 */
object AppConfig {
    /** 是否以医生身份登录（登录、切换身份时存的 is_doc） */
    fun isDoctor(): Boolean = SpUtil.getBoolean("is_doc")

    /** 网页 getBill 的前半：当前用户的 userId */
    fun billPrefix(): String = JSONObject(SpUtil.getString(SpUtil.USER).ifEmpty { "{}" }).optString("userId")

    /** 网页 getBill 的后半：登录所得的票据 bill */
    fun billSuffix(): String = SpUtil.getBill()
}
