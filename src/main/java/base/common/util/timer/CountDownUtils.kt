/*
 * Disables a TextView and shows the remaining seconds once per second, then re-enables it. The
 * returned timer is already started, and cancelling it skips onFinish, so the view stays disabled.
 */
package base.common.util.timer

import android.os.CountDownTimer
import android.widget.TextView

/**
 * 获取验证码的倒计时：倒计时中按钮不可点并显示剩余秒数，结束后恢复“重新获取”
 */
object CountDownUtils {
    @JvmStatic
    fun startCountDown(textView: TextView, millis: Int): CountDownTimer {
        textView.isEnabled = false
        return object : CountDownTimer(millis.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,999 ms left shows as 59s.
                textView.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                textView.isEnabled = true
                textView.text = "重新获取"
            }
        }.start()
    }
}
