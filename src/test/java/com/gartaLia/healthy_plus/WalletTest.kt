package com.gartaLia.healthy_plus

import android.content.Intent
import android.widget.RadioButton
import com.gartaLia.healthy_plus.ui.activity.InputCoinNumberActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The wallet's jobs as a user does them, against the backend stand-in and the pay SDK stand-ins. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    private val host = Host()
    private val orders get() = host.stub.table("order")

    @Before
    fun start() {
        host.start()
    }

    @After
    fun stop() {
        host.stop()
    }

    @Test
    fun inputCoinNumberOrdersTheRechargeAndThePayStandInLeavesItUnpaid() {
        host.signIn()
        // for oneself (WebActivity's rechargeHealthyCoin), WeChat
        val self = host.launch(InputCoinNumberActivity::class.java)
        host.type(self, "et_num", "6")
        host.click(self, "btn")
        assertEquals("chargeForSelf", orders.last()["requestedBy"])
        assertEquals("6.0", orders.last()["amount"])
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertFalse(self.isFinishing)
        // for another account (GiveCoinActivity passes its phone), Alipay
        val other = host.launch(InputCoinNumberActivity::class.java, Intent().putExtra("phone", "13800000002"))
        host.view<RadioButton>(other, "rb_zfb").performClick()
        host.type(other, "et_num", "10")
        host.click(other, "btn")
        assertEquals(listOf("chargeForOther", "13800000002", "2", "unpaid"), listOf("requestedBy", "otherUserName", "payType", "payStatus").map { orders.last()[it] })
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertEquals(0L, App.currentUser.over)
    }
}
