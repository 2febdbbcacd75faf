/*
 * Checks app-wide state and two content screens without a backend. It covers App's instance, the
 * current user that App rebuilds from the user JSON saved through SpUtil, and toasts from
 * ToastUtil. It also checks TextActivity and MassagerPartActivity, each of which picks its content
 * from the "type" extra. Screens are built directly with Robolectric.buildActivity(...).setup(),
 * and each is closed by use.
 */
package com.gartaLia.healthy_plus

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.gartaLia.healthy_plus.device.MassagerPartActivity
import com.gartaLia.healthy_plus.ui.activity.TextActivity
import com.gartalia.baselibrary.utils.SpUtil
import com.gartalia.baselibrary.utils.ToastUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FirstScreensTest {

    /**
     * A getter, so each read returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun appStartsAndHoldsNoUserUntilOneIsSaved() {
        assertSame(app, App.instance)
        assertEquals("", App.currentUser.userId)
        ToastUtil.shortToast("hello")
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
        // Saving the JSON under SpUtil.USER is enough for App.currentUser to show it at once; no
        // restart is needed.
        SpUtil.saveValue(SpUtil.USER, """{"userId":"42","nickName":"Li"}""")
        assertEquals("Li", App.currentUser.nickName)
        // screens change the held user in place (a balance after an exchange); a new sign-in replaces it
        App.currentUser.over += 5
        assertEquals(5L, App.currentUser.over)
        SpUtil.saveValue(SpUtil.USER, """{"userId":"43"}""")
        // over was 5 after the += 5, but the new JSON has no over field, so the replacing user
        // reads 0.
        assertEquals(0L, App.currentUser.over)
    }

    @Test
    fun textActivityShowsTheAgreementItsIntentAsksFor() {
        // Each Triple pairs a type extra with the title and content string resources that the
        // screen must show for it.
        for ((type, title, content) in listOf(
            Triple(TextActivity.TYPE_PRIVACY_AGREEMENT, R.string.privacy_agreement, R.string.privacy_agreement_content),
            Triple(TextActivity.TYPE_USER_AGREEMENT, R.string.user_agreement, R.string.user_agreement_content)
        )) {
            val intent = Intent(app, TextActivity::class.java).putExtra("type", type)
            // use closes the controller at the end of each iteration, before the next type is
            // built.
            Robolectric.buildActivity(TextActivity::class.java, intent).setup().use {
                val a = it.get()
                assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rl_base_title).visibility)
                assertEquals(a.getString(title), a.findViewById<TextView>(R.id.tv_base_title).text.toString())
                assertEquals(a.getString(content), a.findViewById<TextView>(R.id.tv_content).text.toString())
            }
        }
    }

    @Test
    fun massagerPartActivityShowsTheTipsOfThePartItsIntentNames() {
        // Type 2 selects the part whose name and the start of whose tips are checked below.
        val intent = Intent(app, MassagerPartActivity::class.java).putExtra("type", 2)
        Robolectric.buildActivity(MassagerPartActivity::class.java, intent).setup().use {
            val a = it.get()
            assertEquals("腰部", a.findViewById<TextView>(R.id.tv_name).text.toString())
            assertTrue(a.findViewById<TextView>(R.id.tv_info).text.startsWith("腰痛"))
            // The base title's back button must finish the screen.
            a.findViewById<View>(R.id.iv_base_back).performClick()
            assertTrue(a.isFinishing)
        }
    }
}
