package com.gartaLia.healthy_plus

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.RadioButton
import com.gartaLia.healthy_plus.home.Integral2CoinActivity
import com.gartaLia.healthy_plus.home.PayOrderActivity
import com.gartaLia.healthy_plus.home.RechargeActivity
import com.gartaLia.healthy_plus.home.WalletActivity
import com.gartaLia.healthy_plus.ui.activity.GiveCoinNumActivity
import com.gartaLia.healthy_plus.ui.activity.HealthCoinActivity
import com.gartaLia.healthy_plus.ui.activity.InputCoinNumberActivity
import com.gartaLia.healthy_plus.ui.activity.MyIntegralActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The wallet's jobs as a user does them, against the backend stand-in and the pay SDK stand-ins. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own Host.
     */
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

    /** Signs in as 13800000001 holding [over] coins and [integral] points on the stand-in. */
    private fun signInWith(over: Int, integral: Int) {
        host.register("13800000001", "abc12345", extra = mapOf("over" to over, "integral" to integral))
        host.signIn()
    }

    /**
     * Renders the account's row as coins/points, e.g. "30/0" after 20 of 50 coins are given;
     * first() throws when no row has that userName.
     */
    private fun figures(phone: String) = host.stub.table("user").first { it["userName"] == phone }.let { "${it["over"]}/${it["integral"]}" }

    private fun clickOpen(from: Activity, id: String): Activity {
        host.click(from, id)
        // The !! fails the test when the click opened no screen.
        return host.opened(from)!!
    }

    @Test
    fun walletGivesCoinsToARegisteredAccountAndTheBillListsIt() {
        host.register("13800000002", "abc12345")
        signInWith(50, 0)
        val wallet = host.launch(WalletActivity::class.java)
        assertTrue(host.texts(wallet).contains("50"))
        val give = clickOpen(wallet, "tv_give")
        assertTrue(host.texts(give).contains("转赠健康币"))
        host.type(give, "et_phone", "13800000002")
        val num = clickOpen(give, "tv_base_right")
        host.type(num, "et_num", "20")
        host.click(num, "btn")
        assertTrue(num.isFinishing)
        assertEquals(listOf("30", "20"), listOf("13800000001", "13800000002").map { host.stub.table("user").first { u -> u["userName"] == it }["over"].toString() })
        // an account not registered is refused, and nothing moves
        val unknown = host.launch(GiveCoinNumActivity::class.java, Intent().putExtra("phone", "13900000009"))
        host.type(unknown, "et_num", "5")
        host.click(unknown, "btn")
        assertEquals("转赠账户不存在", ShadowToast.getTextOfLatestToast())
        assertFalse(unknown.isFinishing)
        assertEquals("30/0", figures("13800000001"))
        // The giver's bill entry carries "转赠给" plus the recipient's userName and a cutSum of 20,
        // listed as -20.
        val bill = clickOpen(wallet, "tv_base_right")
        assertTrue(host.texts(bill).containsAll(listOf("转赠给13800000002", "-20")))
        assertTrue(host.texts(host.launch(HealthCoinActivity::class.java)).contains("-20"))
    }

    @Test
    fun pointsAndCoinsExchangeOnTheStandInAndTooManyPointsAreRefused() {
        signInWith(0, 1000)
        val toCoins = clickOpen(host.launch(WalletActivity::class.java), "tv_change2")
        // At 100 points to a coin, 1000 points allow at most 10 coins.
        assertTrue(host.texts(toCoins).contains("当前总积分1000，最多可兑换10个健康币，全部兑换"))
        host.type(toCoins, "et_num", "11")
        host.click(toCoins, "btn")
        // 11 coins need 11 * 100 = 1100 points, more than the 1000 held.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast())
        host.type(toCoins, "et_num", "3")
        host.click(toCoins, "btn")
        assertTrue(toCoins.isFinishing)
        // 3 coins cost 300 points: points 1000 - 300 = 700, coins 0 + 3 = 3.
        assertEquals("3/700", figures("13800000001"))
        val toPoints = clickOpen(host.launch(WalletActivity::class.java), "tv_change1")
        host.type(toPoints, "et_num", "2")
        host.click(toPoints, "btn")
        // 2 coins become 200 points: coins 3 - 2 = 1, points 700 + 200 = 900.
        assertEquals("1/900", figures("13800000001"))
        // The points details hold one entry per exchange: -300 from the first and +200 from the
        // second.
        assertTrue(host.texts(host.launch(MyIntegralActivity::class.java)).containsAll(listOf("-300", "+200")))
    }

    @Test
    fun rechargeOrdersTheAmountAndThePayStandInLeavesTheBalance() {
        signInWith(5, 0)
        val recharge = host.launch(RechargeActivity::class.java)
        // The phone field is prefilled with the signed-in account.
        assertEquals("13800000001", host.view<EditText>(recharge, "et_phone").text.toString())
        host.click(recharge, "rb2")
        host.view<RadioButton>(recharge, "rb_zfb").performClick()
        host.click(recharge, "btn")
        assertEquals(listOf("charge", "68", "2", "13800000001", "unpaid"),
            listOf("requestedBy", "amount", "payType", "userMobile", "payStatus").map { orders.last()[it] })
        // AliPayApi.pay answers ERROR because no test called answerPaid, so the screen stays open
        // and the balance stays 5.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertFalse(recharge.isFinishing)
        assertEquals("5/0", figures("13800000001"))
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
        // Nothing is credited on the app side while the order is unpaid.
        assertEquals(0L, App.currentUser.over)
    }
    @Test
    fun payOrderWithCoinsPaysItAndCashStaysUnpaid() {
        signInWith(50, 0)
        fun pay(no: String, type: Int): List<String> {
            orders.add(hashMapOf("orderNo" to no, "price" to 30, "type" to type, "payStatus" to "unpaid"))
            val order = host.launch(PayOrderActivity::class.java, Intent().putExtra("orderNo", no).putExtra("price", "30").putExtra("type", type))
            host.click(order, "btn")
            // Answers the texts of the screen that paying opens.
            return host.texts(host.opened(order)!!)
        }
        // with coins: paid, the balance drops
        assertTrue(pay("NO1", 1).contains("支付成功"))
        // Type 1 pays in coins: 50 - 30 = 20, and the order turns paid.
        assertEquals(listOf("paid", "20/0"), listOf(orders.last()["payStatus"], figures("13800000001")))
        // cash through the pay stand-in (WeChat): unpaid, and PaySuccessActivity says so
        assertTrue(pay("NO2", 3).contains("支付失败"))
        assertEquals(listOf("unpaid", "20/0"), listOf(orders.last()["payStatus"], figures("13800000001")))
    }
}
