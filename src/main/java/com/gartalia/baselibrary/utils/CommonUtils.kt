/*
 * Validates input strings by regular expression, and null always fails. Passwords must start with
 * a letter and contain a digit, so all-letter strings fail. A 15-character ID number passes on its
 * format alone.
 */
package com.gartalia.baselibrary.utils

/**
 * 输入校验：手机号、密码、验证码
 */
object CommonUtils {

    /** 手机号：1 开头的 11 位数字 */
    fun checkPhone(phone: String?): Boolean = phone != null && Regex("^1[3-9]\\d{9}$").matches(phone)

    /** 密码：8 到 16 位字母、数字，不能为纯数字，且首位不能为数字 */
    fun checkPwd(pwd: String?): Boolean =
        isValidPasswordLength(pwd) && Regex("^[A-Za-z][A-Za-z0-9]*$").matches(pwd!!) && pwd.any { it.isDigit() }

    /** 密码长度：8 到 16 位 */
    fun isValidPasswordLength(pwd: String?): Boolean = pwd != null && pwd.length in 8..16

    /** 短信验证码：4 到 6 位数字 */
    fun isValidCode(code: String?): Boolean = code != null && Regex("^\\d{4,6}$").matches(code)

    /** 身份证号：15 位，或 18 位且末位校验码正确 */
    fun isIDNumber(id: String?): Boolean {
        if (id == null) return false
        if (Regex("^[1-9]\\d{14}$").matches(id)) return true
        if (!Regex("^[1-9]\\d{16}[\\dXx]$").matches(id)) return false
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val sum = (0 until 17).sumOf { (id[it] - '0') * w[it] }
        // The sum modulo 11 picks a character from the string. A remainder of 2 expects X, and
        // id[17] is uppercased so x also matches.
        return "10X98765432"[sum % 11] == id[17].uppercaseChar()
    }
}
