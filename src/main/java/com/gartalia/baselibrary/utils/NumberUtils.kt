/*
 * Stateless helpers that build random alphanumeric strings and turn doubles and counts into
 * display text by truncating or with DecimalFormat patterns.
 */
package com.gartalia.baselibrary.utils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Random

/**
 * @description:数字相关
 *
 */
object NumberUtils {
    /**
     * 获取随机数字与字母
     */
    fun getStringRandom(length: Int): String? {

        var result = ""
        val random = Random()
        // Zero or negative length returns an empty string, never null.
        for (i in 0 until length) {
            val charOrNum =
                (if (random.nextInt(2) % 2 == 0) "char" else "num")
            if ("char".equals(charOrNum, ignoreCase = true)) {
                // 字符串
                val temp = if (random.nextInt(2) % 2 == 0) 65 else 97  // 取得大写字母还是小写字母
                // 65 or 97 plus 0–25 gives A–Z or a–z.
                result += (random.nextInt(26) + temp).toChar()
            } else if ("num".equals(charOrNum, ignoreCase = true)) { // 数字
                result += (random.nextInt(10)).toString()
            }
        }
        return result
    }

    /**
     * 金额转换方法(整数)
     */
    fun delPointSring(d: Double): String {
        var price = ""
        price = price + d.toString()
        // written out in full: from ten million up d.toString() is in E notation (1.0E7)
        price = BigDecimal.valueOf(d).toPlainString()
        // Truncates rather than rounds: 12.99 gives "12", -3.7 gives "-3".
        price = price.split(".")[0]
        return price
    }

    /**
     * 金额转换方法(保留两位小数)
     */
    fun save2PointSring(d: Double): String {
        val df = DecimalFormat("#0.00")
        var price = df.format(d)
        //负数按0.00显示
        if (price.startsWith("-")) {
            // A tiny negative such as -0.001 formats as "-0.00" and is replaced too.
            price = "0.00"
        }
        return price
    }

    fun save2Point(d: Double): String {
        // 0.## drops trailing zeros: 2.50 gives "2.5", 3.0 gives "3".
        val df = DecimalFormat("0.##")
        var price = df.format(d)
        if (price.startsWith("-")) {
            price = "0.00"
        }
        return price
    }


    fun save2Point(s: String): String {
        val df = DecimalFormat("0.##")
        var price = df.format(s.toDouble())
        if (price.startsWith("-")) {
            price = "0.00"
        }
        return price
    }

    /**
     * 金额转换方法(保留一位小数)
     */
    fun save1PointSring(d: Double): String {
        val df = DecimalFormat("#0.0")
        val s = df.format(d)
        return s
    }

    // 万为单位的取一位小数
    fun format(num: Int): String {
        var s = ""
        // Only counts above 10000 convert; 10000 stays "10000".
        s = if (num > 10000) {
            val decimal = BigDecimal(num / 10000.0)
            val instance = NumberFormat.getInstance()
            // Truncates to one decimal, so 123456 gives 12.3456, then "12.3万"; the default-locale
            // NumberFormat drops a trailing .0, so 20000 gives "2万".
            val s1 = decimal.setScale(1, BigDecimal.ROUND_DOWN).toString()
            instance.format(s1.toFloat()) + "万"
        } else {
            num.toString()
        }
        return s
    }
}
