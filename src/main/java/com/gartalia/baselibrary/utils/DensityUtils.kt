/*
 * Returns an InputFilter that drops an entire insertion if any character in it is a surrogate or
 * other symbol.
 */
package com.gartalia.baselibrary.utils

import android.text.InputFilter

object DensityUtils {
    /** 输入框不接受表情符号 */
    fun inputFilter() = InputFilter { source, start, end, _, _, _ ->
        if ((start until end).any { Character.getType(source[it]).toByte().let { t -> t == Character.SURROGATE || t == Character.OTHER_SYMBOL } }) "" else null
    }
}
