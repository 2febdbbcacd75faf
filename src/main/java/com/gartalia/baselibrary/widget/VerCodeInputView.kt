/*
 * A numeric EditText capped at LENGTH characters. It calls the listener with the text each time
 * the text becomes exactly that long.
 */
package com.gartalia.baselibrary.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 验证码输入框：输满 6 位数字时回调 OnCompleteListener
 */
class VerCodeInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface OnCompleteListener {
        fun onComplete(ver: String)
    }

    private var listener: OnCompleteListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // Assigning filters replaces any set from XML, such as maxLength.
        filters = arrayOf(InputFilter.LengthFilter(LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // afterTextChanged runs on every change, so deleting and retyping the last digit
                // calls the listener again. Nothing happens before a listener is set.
                if (s != null && s.length == LENGTH) listener?.onComplete(s.toString())
            }
        })
    }

    fun setOnCompleteListener(listener: OnCompleteListener) {
        this.listener = listener
    }

    companion object {
        const val LENGTH = 6
    }
}
