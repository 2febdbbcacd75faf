/*
 * A comment-entry dialog docked at the bottom of the screen. onCreateView inflates the layout and
 * sends non-empty text to sendBackListener when tv_post is clicked. A TextWatcher shows the live
 * character count and enables tv_post only while text exists. onStart stretches the window to full
 * width with a transparent background. onCreateDialog overrides dismiss to call
 * KeyBoardUtils.closeKeybord on etContent first. setHint has an effect only after onCreateView has
 * set etContent.
 */
package com.gartalia.baselibrary.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.gartalia.baselibrary.R
import com.gartalia.baselibrary.utils.KeyBoardUtils
import com.gartalia.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.dialog_comment.*
import kotlinx.android.synthetic.main.dialog_comment.view.*

class KeyMapDailog : DialogFragment() {
    // Receives the posted text; while null, clicking tv_post with text does nothing.
    var sendBackListener: SendBackListener? = null
    // Null until onCreateView runs; setHint and dismiss both read it.
    var etContent: EditText? = null
    // Current text length, refreshed on every edit; typing "hi" gives 2.
    var wordNum = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If activity is null, this view is null, every chained call is skipped and onCreateView
        // returns null.
        val dialog = activity?.layoutInflater?.inflate(R.layout.dialog_comment, null)
        etContent = dialog?.findViewById(R.id.et)
        val tv_word_num = dialog?.findViewById<TextView>(R.id.tv_num1)
        dialog?.tv_post?.setOnClickListener {
            // Only an empty string is rejected, so text made only of spaces is still sent.
            if (etContent?.text.toString().isEmpty()) {
                ToastUtil.shortToast("评论内容不能为空")
            } else {
                if (sendBackListener != null) {
                    sendBackListener?.sendBack(etContent?.text.toString())
                }
            }
        }
        etContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                wordNum = s.length
                tv_word_num?.text = wordNum.toString()
                // Clearing all text greys and disables tv_post, and the first typed character
                // re-enables it.
                if (wordNum == 0) {
                    tv_post.setTextColor(resources.getColor(R.color.gray3))
                    tv_post.isEnabled = false
                } else {
                    tv_post.setTextColor(resources.getColor(R.color.main_color))
                    tv_post.isEnabled = true
                }
            }
        })
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Both !! throw if missing. onStart runs after onCreateDialog, so the dialog normally
        // exists.
        val window = dialog!!.window
        val layoutParams = window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM //位于底部
        window.attributes = layoutParams
        // Colour 0 is fully transparent, so only the inflated layout is visible.
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    fun sendBackListener(sendBackListener: SendBackListener) {
        this.sendBackListener = sendBackListener
    }

    // If this is called before onCreateView, etContent is null and nothing happens.
    fun setHint(content: String) {
        etContent?.hint = content
        etContent?.isFocusable = true
        etContent?.isFocusableInTouchMode = true
        etContent?.requestFocus()
    }

    interface SendBackListener {
        fun sendBack(inputText: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached to an activity.
        val dialog: Dialog = object : Dialog(activity!!) {
            override fun dismiss() {
                activity?.let { KeyBoardUtils.closeKeybord(etContent, it) }
                super.dismiss()
            }
        }
        return dialog
    }


    // Uses the activity's decor view token, so it hides the keyboard whichever view in that window
    // has focus.
    fun hideKeyboard(context: Activity) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(context.window.decorView.windowToken, 0)
    }
}
