package com.gartalia.baselibrary.utils

/**
 * 输入校验：手机号、密码、验证码
 */
object CommonUtils {

    /** 手机号：1 开头的 11 位数字 */
    fun checkPhone(phone: String?): Boolean = phone != null && Regex("^1[3-9]\\d{9}$").matches(phone)

    /** 密码：不能为纯数字，且首位不能为数字 */
    fun checkPwd(pwd: String?): Boolean = !pwd.isNullOrEmpty() && !pwd[0].isDigit() && !pwd.all { it.isDigit() }

    /** 密码长度：6 到 20 位 */
    fun isValidPasswordLength(pwd: String?): Boolean = pwd != null && pwd.length in 6..20

    /** 短信验证码：4 到 6 位数字 */
    fun isValidCode(code: String?): Boolean = code != null && Regex("^\\d{4,6}$").matches(code)
}
