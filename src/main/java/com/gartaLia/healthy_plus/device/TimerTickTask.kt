/*
 * Timer task that increments the fragment's elapsed-second counter on the timer thread. It then
 * posts the formatted value into tv_time on the main thread.
 */
package com.gartaLia.healthy_plus.device

import android.widget.TextView
import com.gartaLia.healthy_plus.R
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TimerTickTask(private val fragment: MassagerFragment) : TimerTask(){
    override fun run() {
        fragment.currentTime++
        GlobalScope.launch(Dispatchers.Main) {
            // Skips the UI update once the fragment's view is gone.
            if (fragment.view == null) return@launch
            val tvTime = fragment.requireView().findViewById<TextView>(R.id.tv_time)
            tvTime.text = fragment.formatSecond(fragment.currentTime)
        }
    }
}
