package com.gartaLia.healthy_plus

import android.Manifest
import android.app.Activity
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.wrapper.common.event.EventWrapper
import com.gartaLia.healthy_plus.entity.ChatRecord
import com.gartaLia.healthy_plus.entity.CityBean
import com.gartaLia.healthy_plus.entity.MsgBody
import com.gartaLia.healthy_plus.home.ModuleSetActivity
import com.gartaLia.healthy_plus.home.SelectCityActivity
import com.gartaLia.healthy_plus.login.activity.MainActivity
import com.gartaLia.healthy_plus.mine.FeedbackActivity
import com.gartaLia.healthy_plus.mine.SettingActivity
import com.gartaLia.healthy_plus.ui.activity.ChangeRoleActivity
import com.gartaLia.healthy_plus.ui.activity.ForgetPasswordActivity
import com.gartaLia.healthy_plus.ui.activity.LoginActivity
import com.gartaLia.healthy_plus.ui.activity.RegisterActivity
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Issue 20: the program's start (sign-in, the main screen and what its Home tab opens). */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val host = Host()

    @Before
    fun setUp() {
        host.start()
    }

    @After
    fun tearDown() = host.stop()

    private fun rows(table: String, vararg rows: Map<String, Any?>) = host.stub.table(table).addAll(rows.map { HashMap(it) })

    /** The role menu on the stand-in: one group with the vital signs and massager modules. */
    private fun roleMenu() = rows("rolemenu", mapOf("moduleId" to "1", "moduleName" to "首页", "childList" to listOf(
        mapOf("moduleId" to "15", "parentModuleId" to "1", "moduleName" to "体征检测", "moduleType" to 1, "isLocked" to 0),
        mapOf("moduleId" to "18", "parentModuleId" to "1", "moduleName" to "蓝牙随身松", "moduleType" to 1, "isLocked" to 0))))

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** The views of the page [index] of the sign-in screen (0 password, 1 SMS code). */
    private fun page(login: Activity, index: Int): Fragment =
        (login as FragmentActivity).supportFragmentManager.fragments.first { it.javaClass.simpleName == listOf("AccountLoginFragment", "CodeLoginFragment")[index] }

    private fun type(f: Fragment, id: String, text: String) =
        f.requireView().findViewById<android.widget.EditText>(f.resources.getIdentifier(id, "id", f.requireContext().packageName)).setText(text)

    private fun click(f: Fragment, id: String) {
        f.requireView().findViewById<android.view.View>(f.resources.getIdentifier(id, "id", f.requireContext().packageName)).performClick()
        host.settle()
    }

    /** Types the SMS code the stand-in sent to [phone] into GetCodeActivity; answers the screen it opened. */
    private fun enterCode(getCode: Activity, phone: String): Activity? {
        host.type(getCode, "verificationCodeInput", host.stub.smsCodes.getValue(phone))
        host.settle()
        return host.opened(getCode)
    }

    /** Signs in on the sign-in screen with a password; answers the screen it opened (MainActivity), or null. */
    private fun signInWithPassword(phone: String, password: String): Activity? {
        val login = host.launch(LoginActivity::class.java)
        val account = page(login, 0)
        type(account, "et_phone", phone)
        type(account, "et_password", password)
        click(account, "btn_login")
        return host.opened(login)
    }

    @Test
    fun registerThenSignInWithPasswordAndWithCodeAfterLoggingOut() {
        roleMenu()
        val register = host.launch(RegisterActivity::class.java)
        host.type(register, "et_phone", "13900000001")
        host.click(register, "btn_next")
        assertEquals("请先勾选同意用户协议", toast())
        host.view<CheckBox>(register, "check").isChecked = true
        host.click(register, "btn_next")
        val getCode = host.opened(register)!!
        assertTrue(register.isFinishing)
        assertTrue(host.texts(getCode).contains("验证码已发送至手机13900000001"))
        val setPassword = enterCode(getCode, "13900000001")!!
        host.type(setPassword, "et_password", "abc12345")
        host.type(setPassword, "et_password1", "abc12345")
        host.click(setPassword, "btn_next")
        val select = host.opened(setPassword)!!
        assertEquals("13900000001", App.currentUser.userName)
        assertTrue(host.texts(select).containsAll(listOf("首页", "体征检测", "蓝牙随身松")))
        host.view<RecyclerView>(select, "rv").findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv)
            .findViewHolderForAdapterPosition(1)!!.itemView.findViewById<CheckBox>(R.id.cb_lock).performClick()
        host.click(select, "btn_next")
        val main = host.opened(select)!!
        assertTrue(main is MainActivity)
        assertTrue(host.texts(main).contains("蓝牙随身松"))
        assertFalse(host.texts(main).contains("体征检测"))

        val setting = host.launch(SettingActivity::class.java)
        host.click(setting, "tv_out")
        assertTrue(host.opened(setting) is LoginActivity)
        assertFalse(App.instance.isLoggedIn())

        assertNull(signInWithPassword("13900000001", "abc12399"))
        assertEquals("密码错误", toast())
        assertNull(signInWithPassword("13900000009", "abc12345"))
        assertEquals("手机号未注册", toast())
        assertTrue(signInWithPassword("13900000001", "abc12345") is MainActivity)

        App.currentUser = com.gartaLia.healthy_plus.net.entity.UserBean()
        val login = host.launch(LoginActivity::class.java)
        val byCode = page(login, 1)
        type(byCode, "et_phone", "13900000001")
        click(byCode, "btn_next")
        assertTrue(enterCode(host.opened(login)!!, "13900000001") is MainActivity)
        assertEquals("13900000001", App.currentUser.userName)
    }

    @Test
    fun forgottenPasswordIsResetWithTheSmsCode() {
        host.register("13800000001", "abc12345")
        val forget = host.launch(ForgetPasswordActivity::class.java)
        host.type(forget, "et_phone", "13800000001")
        host.click(forget, "btn_next")
        val setPassword = enterCode(host.opened(forget)!!, "13800000001")!!
        host.type(setPassword, "et_password", "xyz98765")
        host.type(setPassword, "et_password1", "xyz98765")
        host.click(setPassword, "btn_next")
        assertTrue(host.opened(setPassword) is LoginActivity)
        assertNull(signInWithPassword("13800000001", "abc12345"))
        assertEquals("密码错误", toast())
        assertTrue(signInWithPassword("13800000001", "xyz98765") is MainActivity)
    }

    @Test
    fun switchingRoleToDoctorAndBackReconnectsTheSocket() {
        val me = host.signIn()
        val change = host.launch(ChangeRoleActivity::class.java)
        assertTrue(host.texts(change).contains("“您当前的身份是用户”"))
        host.click(change, "iv")
        assertTrue(App.currentUser.isDoc)
        val main = host.opened(change)!!
        assertTrue(main is MainActivity)
        host.until { host.chat.clients.containsKey(me.userId) }
        val back = host.launch(ChangeRoleActivity::class.java)
        assertTrue(host.texts(back).contains("“您当前的身份是医生”"))
        host.click(back, "iv")
        assertFalse(App.currentUser.isDoc)
        assertTrue(host.opened(back) is MainActivity)
        host.until { host.chat.clients.containsKey(me.userId) }
    }

    /** Starts MainActivity signed in, with the location permissions granted. */
    private fun main(): MainActivity {
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        return host.launch(MainActivity::class.java)
    }

    @Test
    fun mainScreenTabsHomeEntriesMessagesDemandsAndMe() {
        System.setProperty("healthy_plus.location", "杭州市,30.27,120.15")
        val me = host.signIn()
        rows("home", mapOf("userId" to me.userId, "moduleId" to "16", "moduleName" to "宣教视频", "isLocked" to 1),
            mapOf("userId" to me.userId, "moduleId" to "18", "moduleName" to "蓝牙随身松", "isLocked" to 1))
        rows("friends", mapOf("friendId" to "D1", "friendType" to 2, "nickName" to "王医生", "hosName" to "市一院"))
        rows("requires", mapOf("requireId" to "R1", "requireName" to "孕期饮食咨询", "isRecommend" to "1"))
        runBlocking(SaveChatRecordCoroutine(ChatRecord(msgBody = "{\"txt\":\"按时复诊\"}", fromId = "D1", toId = me.userId,
            otherId = "D1", otherName = "王医生", msgType = 1, time = 1L, fromType = 2), MsgBody(txt = "按时复诊")))
        val main = main()
        System.clearProperty("healthy_plus.location")
        val vp = host.view<ViewPager>(main, "vp")
        assertEquals(3, host.view<ViewPager>(main, "banner").adapter!!.count)
        assertTrue(host.texts(main).containsAll(listOf("杭州市", "宣教视频", "蓝牙随身松", "Li")))
        // each entry of Home opens its screen
        mapOf("iv_wallet" to "home.WalletActivity", "tv_reserve" to "home.ReserveActivity", "layout_record" to "home.RecordActivity",
            "layout_lore" to "home.LoreActivity", "iv_search" to "home.SearchActivity", "tv_setting" to "home.ModuleSetActivity",
            "tv_city" to "home.SelectCityActivity").forEach { (id, screen) ->
            host.click(main, id)
            assertEquals(screen, shadowOf(main).nextStartedActivity.component!!.className.substringAfter("healthy_plus."))
        }
        listOf(0 to "video.TeachVideoActivity", 1 to "device.MassagerActivity").forEach { (i, screen) ->
            host.clickItem(main, "rv", i)
            assertEquals(screen, shadowOf(main).nextStartedActivity.component!!.className.substringAfter("healthy_plus."))
        }
        // the tabs: by the radio buttons and by swiping
        host.click(main, "rb2")
        assertEquals(1, vp.currentItem)
        assertTrue(host.texts(main).containsAll(listOf("王医生", "按时复诊")))
        assertEquals("1", host.view<android.widget.TextView>(main, "tv_num1").text.toString())
        vp.currentItem = 2
        host.settle()
        assertTrue(host.view<RadioButton>(main, "rb3").isChecked)
        assertTrue(host.texts(main).contains("孕期饮食咨询"))
        host.click(main, "rb4")
        assertEquals(3, vp.currentItem)
        host.click(main, "tv_setting")
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    private fun apk(version: String, forced: String) {
        host.stub.objects["apk/healthy_plus.apk"] = ByteArray(5000) { it.toByte() }
        rows("apkinfo", mapOf("andVersion" to version, "andUpdate" to forced, "andUpdateContext" to "修复已知问题",
            "andApkUrl" to host.base + "apk/healthy_plus.apk"))
    }

    @Test
    fun aNewerVersionShowsTheUpdateDialogForcedAsTheStandInSays() {
        host.signIn()
        apk("2", "1")
        val main = main()
        val dialog = host.dialog()!!
        assertEquals(listOf("发现新版本", "修复已知问题", "马上更新"), host.texts(dialog.window!!.decorView))
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<android.view.View>(com.afollestad.materialdialogs.R.id.md_button_positive).performClick()
        host.until { shadowOf(host.app).peekNextStartedActivity()?.action?.contains("INSTALL") == true ||
            shadowOf(host.app).peekNextStartedActivity()?.action == android.content.Intent.ACTION_VIEW }
        main.finish()

        host.stub.table("apkinfo").clear()
        apk("2", "0")
        assertTrue(host.texts(main().let { host.dialog()!!.window!!.decorView }).contains("稍后更新"))
        host.dialog()!!.dismiss()
        host.stub.table("apkinfo").clear()
        apk("1", "0")
        main()
        assertNull(host.dialog())
    }

    @Test
    fun signingInOnAnotherDeviceLogsThisOneOut() {
        val me = host.signIn()
        host.until { host.chat.clients.containsKey(me.userId) }
        okhttp3.OkHttpClient().newWebSocket(okhttp3.Request.Builder().url(System.getProperty("healthy_plus.socket_url") + "?userId=" + me.userId).build(),
            object : okhttp3.WebSocketListener() {})
        host.pass(1500)
        assertEquals(LoginActivity
::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
        assertEquals("该账号已再其他地方登录", toast())
        assertFalse(App.instance.isLoggedIn())
    }

    @Test
    fun homeEntriesPickACityChooseModulesAndSendFeedback() {
        host.signIn()
        rows("city", mapOf("name" to "杭州市", "lat" to "30.27", "lng" to "120.15"))
        val city = host.launch(SelectCityActivity::class.java)
        host.clickItem(city, "rv", 0)
        assertTrue(city.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(city).resultCode)
        assertEquals(CityBean("杭州市", "30.27", "120.15"), shadowOf(city).resultIntent.getParcelableExtra<CityBean>("city"))

        roleMenu()
        val heard = ArrayList<EventWrapper>()
        val listener = object { @Subscribe fun on(e: EventWrapper) { heard.add(e) } }
        EventBus.getDefault().register(listener)
        val modules = host.launch(ModuleSetActivity::class.java)
        assertTrue(host.texts(modules).containsAll(listOf("体征检测", "蓝牙随身松")))
        (host.view<androidx.recyclerview.widget.RecyclerView>(modules, "rv").findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<android.widget.CheckBox>(R.id.cb_lock)).performClick()
        host.click(modules, "btn_next")
        EventBus.getDefault().unregister(listener)
        assertTrue(modules.isFinishing)
        assertEquals(listOf("18" to "蓝牙随身松"), heard.single().modules.filter { it.isLocked == 1 }.map { it.moduleId to it.moduleName })
        assertEquals(listOf("1" to 0, "15" to 0, "18" to 1), host.stub.table("home").map { it["moduleId"] to it["isLocked"] })


        val feedback = host.launch(FeedbackActivity::class.java)
        host.type(feedback, "et_content", "希望增加夜间模式")
        host.type(feedback, "et_contact", "13800000001")
        host.click(feedback, "btn")
        assertTrue(feedback.isFinishing)
        assertEquals("希望增加夜间模式", host.stub.table("feedback")
.single()["contents"])
    }
}
