package com.gartaLia.healthy_plus

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartaLia.healthy_plus.ui.activity.TextActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/**
 * The host's part (README's start command): starts the backend stand-in, points the app at it, then
 * Robolectric starts App and the first screen, and this prints what the screen shows.
 * Not a test: Surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    @Test
    fun start() {
        System.setProperty("healthy_plus.base_url", BackendStub().start())
        val intent = Intent(RuntimeEnvironment.getApplication(), TextActivity::class.java)
            .putExtra("type", System.getProperty("type", "0").toInt())
        Robolectric.buildActivity(TextActivity::class.java, intent).setup().use {
            println("== ${it.get().javaClass.simpleName}")
            show(it.get().window.decorView)
        }
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
