/*
 * Drives the massager screens against the Massager object placed in Massager.inRange before each
 * test. connected pairs the device the way a user does: settings, then the device change list,
 * then the first scanned entry. Tests then press buttons and call host.pass, which advances the
 * main looper's clock and real time together, so written commands and the device's replies arrive.
 * Assertions compare the device's mode, level and timer with what the screen shows: level text,
 * elapsed time, and icons by resource id.
 */
package com.gartaLia.healthy_plus

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartaLia.healthy_plus.device.MassagerActivity
import com.gartaLia.healthy_plus.device.MassagerMoreActivity
import com.gartalia.baselibrary.widget.QCheckBox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.ble.Massager

/** The massager screens with the stand-in device in range. */
@RunWith(RobolectricTestRunner::class)
class MassagerTest {

    private val host = Host()
    private val massager = Massager()

    @Before
    fun start() {
        host.start()
        // inRange belongs to the Massager class rather than an instance, so it is cleared first
        // and each test scans only its own device.
        Massager.inRange.run { clear(); add(massager) }
    }

    @After
    fun stop() = host.stop()

    private fun text(a: Activity, id: String) = host.view<TextView>(a, id).text.toString()

    /**
     * Returns the resource id the image's drawable was made from, or null when the view holds no
     * drawable, as the battery does after a disconnect.
     */
    private fun image(a: Activity, id: String) = host.view<ImageView>(a, id).drawable?.let { shadowOf(it).createdFromResId }

    private fun clickItem(a: Activity, position: Int) {
        host.view<RecyclerView>(a, "rv").findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        host.settle()
    }

    /** The massager screen, connected to the device chosen in settings -> 更换设备 (as a user does). */
    private fun connected(screen: MassagerActivity = host.launch(MassagerActivity::class.java)): MassagerActivity {
        host.click(screen, "iv_setting")
        val more = host.opened(screen)!!
        host.click(more, "tv1")
        val change = host.opened(more)!!
        // The list shows its title, the refresh action and one scanned device as name plus
        // address.
        assertEquals(listOf("更换设备", "刷新", "UmedSSS-0001 A4:C1:38:52:00:01"), host.texts(change))
        clickItem(change, 0)
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast())
        assertTrue(host.view<QCheckBox>(change, "cb").isChecked)
        // No dialog may still be showing once the switch has succeeded.
        assertNull(host.dialog())
        return screen
    }

    @Test
    fun choosingTheScannedDeviceConnectsIt() {
        val screen = connected()
        assertEquals(2, massager.device.connectionState)
        assertEquals(R.mipmap.img_blueon, image(screen, "image_ble"))
        assertEquals(R.mipmap.power004, image(screen, "battery"))
    }

    @Test
    fun modeAndLevelAreWrittenTheAnswerShowsAndTheTimerRunsUntilTheDeviceStops() {
        val screen = connected()
        host.click(screen, "btn_rob")
        host.click(screen, "btn_add")
        host.click(screen, "btn_add")
        host.pass(1500)
        // Mode 2 comes from btn_rob, and level 2 from two presses starting at 0. The timer is 1
        // before btn_time is pressed.
        assertEquals(listOf(2, 2, 1), listOf(massager.mode, massager.level, massager.timer))
        assertEquals("2", text(screen, "tv_level"))
        assertTrue(host.view<RadioButton>(screen, "btn_rob").isChecked)
        // Comparing the strings works because the time is zero-padded minutes and seconds, so
        // after 1.5 s it must be at least "00:01".
        assertTrue(text(screen, "tv_time") >= "00:01")

        host.click(screen, "btn_time")
        assertEquals("定时20分钟", text(screen, "btn_time"))
        // One btn_time press moves the timer from 1 to 2, and the label shows the twenty-minute
        // setting.
        assertEquals(2, massager.timer)
        host.click(screen, "btn_reduce")
        assertEquals(1, massager.level)
        host.pass(300)
        assertEquals("1", text(screen, "tv_level"))

        // Moving the looper clock on by 20 minutes lets the twenty-minute timer run out. The
        // device then reports level 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(20))
        host.pass(300)
        assertEquals(0, massager.level)
        assertEquals("0", text(screen, "tv_level"))
        val stoppedAt = text(screen, "tv_time")
        host.pass(1200)
        // Once the device has stopped, the elapsed time must not advance over another 1.2 s.
        assertEquals(stoppedAt, text(screen, "tv_time"))
    }

    @Test
    fun aShortOrGarbledPacketIsSkippedAndTheNextOneShows() {
        val screen = connected()
        host.click(screen, "btn_add")
        host.pass(300)
        // An empty packet, one that is too short and one that is malformed must all leave the
        // level at 1. The valid reply after them must move it to 2.
        listOf("", "SG", "SG8x111").forEach { massager.send(it) }
        host.pass(300)
        assertEquals("1", text(screen, "tv_level"))
        host.click(screen, "btn_add")
        host.pass(300)
        assertEquals("2", text(screen, "tv_level"))
    }

    @Test
    fun aPacketArrivingAfterTheScreenIsLeftIsIgnored() {
        // The test builds this screen itself so it holds the controller and can destroy the screen
        // mid-session. Host's list of started screens does not include it.
        val controller = Robolectric.buildActivity(MassagerActivity::class.java).setup()
        val screen = connected(controller.get())
        host.click(screen, "btn_add")
        host.pass(1200)
        controller.pause().stop().destroy()
        // the device stops at the end of its timer and says so, to the callback of the screen left
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10))
        host.pass(1500)
        // Only the device's state is checked here; the destroyed screen shows nothing.
        assertEquals(0, massager.level)
    }

    @Test
    fun pressesMadeBeforeConnectingDoNotMoveTheLevel() {
        val screen = host.launch(MassagerActivity::class.java)
        host.click(screen, "btn_add")
        host.click(screen, "btn_add")
        connected(screen)
        host.click(screen, "btn_add")
        host.pass(300)
        // The two presses made before connecting count for nothing, so one press afterwards gives
        // level 1.
        assertEquals(listOf(1, "1"), listOf(massager.level, text(screen, "tv_level")))
    }

    @Test
    fun shuttingDownAfterConfirmingStopsTheDeviceAndResetsTheScreen() {
        val screen = connected()
        host.click(screen, "btn_knock")
        host.click(screen, "btn_add")
        host.click(screen, "btn_shutdown")
        val dialog = host.dialog()!!
        assertTrue(host.texts(dialog.window!!.decorView).contains("确定关闭按摩器吗？"))
        // Pressing the dialog's positive button confirms the shutdown.
        dialog.findViewById<View>(com.afollestad.materialdialogs.R.id.md_button_positive).performClick()
        host.pass(300)
        assertEquals(0, massager.level)
        assertEquals(R.mipmap.img_blueoff, image(screen, "image_ble"))
        // After shutdown the level and the elapsed time both return to zero.
        assertEquals(listOf("0", "00:00"), listOf(text(screen, "tv_level"), text(screen, "tv_time")))
    }

    @Test
    fun theDeviceDroppingTheConnectionResetsTheScreen() {
        val screen = connected()
        host.click(screen, "btn_add")
        host.pass(1200)
        massager.drop()
        host.settle()
        assertEquals("设备连接断开", ShadowToast.getTextOfLatestToast())
        assertEquals(R.mipmap.img_blueoff, image(screen, "image_ble"))
        // After the drop the battery image holds no drawable.
        assertNull(image(screen, "battery"))
        host.pass(1200)
        // 1.2 s later the screen still shows zero, so the elapsed timer stopped with the
        // connection.
        assertEquals(listOf("0", "00:00"), listOf(text(screen, "tv_level"), text(screen, "tv_time")))
    }

    @Test
    fun partsInstructionsAndDeviceInfoShowTheirContent() {
        val screen = connected()
        // Part 2 opens the same part screen as the type 2 extra checked in FirstScreensTest.
        clickItem(screen, 2)
        val part = host.opened(screen)!!
        assertEquals("腰部", text(part, "tv_name"))

        // The more screen is launched without a connection. Its usage and info entries still open
        // their text screens.
        val more = host.launch(MassagerMoreActivity::class.java)
        host.click(more, "tv2")
        val use = host.opened(more)!!
        assertEquals("使用信息", text(use, "tv_base_title"))
        assertTrue(text(use, "tv_content").contains("定时结束按摩器自动停止"))
        host.click(more, "tv3")
        val info = host.opened(more)!!
        // The info text puts the scanned device's name and address on two lines.
        assertEquals("设备名称：UmedSSS-0001\n设备地址：A4:C1:38:52:00:01", text(info, "tv_content"))
    }
}
