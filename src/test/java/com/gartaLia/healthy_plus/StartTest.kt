package com.gartaLia.healthy_plus

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.*
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.gartaLia.healthy_plus.entity.*
import com.gartaLia.healthy_plus.home.ModuleSetActivity
import com.gartaLia.healthy_plus.login.activity.MainActivity
import com.gartaLia.healthy_plus.mine.SettingActivity
import com.gartaLia.healthy_plus.ui.activity.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 20: the program's start: sign-in, the main screen, role, app update, signed in elsewhere. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val host = Host()
    private val phone = "13800000001"
    private val pwd = "abc12345"

    @Before fun setUp() {
        host.start()
        // With both location permissions granted, permission checks pass, so no permission prompt
        // stops the screens under test.
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }
    @After fun tearDown() = host.stop()

    /**
     * Each row is copied into a HashMap, so the table holds mutable rows rather than the read-only
     * maps from mapOf.
     */
    private fun rows(table: String, vararg rows: Map<String, Any?>) = host.stub.table(table).addAll(rows.map { HashMap(it) })
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Takes and removes the next screen started from a. The class name is returned relative to the
     * app package, e.g. "home.WalletActivity". It fails if nothing was started.
     */
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity.component!!.className.substringAfter("healthy_plus.")
    private fun main() = host.launch(MainActivity::class.java)
    /** [from] connects to the chat socket stand-in and sends [to] these messages in order, in the department [groupId] if one is given. */
    private fun send(from: String, to: String, groupId: String?, vararg bodies: String) {
        val socket = okhttp3.OkHttpClient().newWebSocket(okhttp3.Request.Builder().url(System.getProperty("healthy_plus.socket_url") + "?userId=" + from).build(),
            object : okhttp3.WebSocketListener() {})
        // Each body goes out as its own frame, in the order given. The body is a JSON string
        // inside the outer JSON, so it is encoded twice.
        bodies.forEach { socket.send(com.google.gson.Gson().toJson(mapOf("cmd" to 3, "sendId" to from, "receviceId" to to, "groupId" to groupId, "msgType" to 1, "msgBody" to it))) }
    }
    /** The first conversation on the main screen's 消息 tab. */
    private fun conversation(main: MainActivity) = host.view<RecyclerView>(main, "rv").findViewHolderForAdapterPosition(0)!!.itemView
    /**
     * The most recent dialog that is still showing, or null when none is.
     */
    private fun dialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
    /**
     * One parent module "1" with children 15 and 18, both at isLocked 0. A child whose cb_lock is
     * ticked is stored at 1, and only those appear on the main screen.
     */
    private fun roleMenu() = rows("rolemenu", mapOf("moduleId" to "1", "moduleName" to "首页", "childList" to listOf("15" to "体征检测", "18" to "蓝牙随身松")
        .map { (id, name) -> mapOf("moduleId" to id, "parentModuleId" to "1", "moduleName" to name, "moduleType" to 1, "isLocked" to 0) }))

    private fun code(getCode: Activity): Activity? {
        // getValue throws if the backend issued no code for this phone.
        host.type(getCode, "verificationCodeInput", host.stub.smsCodes.getValue(phone))
        host.settle()
        return host.opened(getCode)
    }

    /** Signs in with the password, or with an SMS code if null; answers the screen opened. */
    private fun signIn(password: String?, user: String = phone): Activity? {
        val login = host.launch(LoginActivity::class.java)
        // Fragment 0 is the password page and fragment 1 is the SMS page.
        val page = (login as FragmentActivity).supportFragmentManager.fragments[if (password != null) 0 else 1].requireView()
        page.findViewById<EditText>(R.id.et_phone).setText(user)
        password?.let { page.findViewById<EditText>(R.id.et_password).setText(it) }
        page.findViewById<View>(if (password != null) R.id.btn_login else R.id.btn_next).performClick()
        host.settle()
        // Null when no screen opened, e.g. after a wrong password. With a code, the screen opened
        // is the code screen, and code() completes it.
        return if (password != null) host.opened(login) else code(host.opened(login)!!)
    }

    private fun setPassword(screen: Activity, password: String): Activity? {
        // The password is typed twice, once into each field, so the two entries match.
        host.type(screen, "et_password", password)
        host.type(screen, "et_password1", password)
        host.click(screen, "btn_next")
        return host.opened(screen)
    }

    @Test
    fun registerThenSignInWithPasswordOrCode() {
        roleMenu()
        val register = host.launch(RegisterActivity::class.java)
        host.type(register, "et_phone", phone)
        host.view<CheckBox>(register, "check").isChecked = true
        host.click(register, "btn_next")
        val select = setPassword(code(host.opened(register)!!)!!, pwd)!!
        // Ticks cb_lock of the second child in the first group's child list.
        host.view<RecyclerView>(select, "rv").findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv)
            .findViewHolderForAdapterPosition(1)!!.itemView.findViewById<CheckBox>(R.id.cb_lock).performClick()
        host.click(select, "btn_next")
        val main = host.opened(select)!!
        // Only the ticked child reaches the main screen.
        assertTrue(main is MainActivity && host.texts(main).contains("蓝牙随身松") && !host.texts(main).contains("体征检测"))
        val setting = host.launch(SettingActivity::class.java)
        host.click(setting, "tv_out")
        assertTrue(host.opened(setting) is LoginActivity && !App.instance.isLoggedIn())
        // A wrong password opens no screen.
        assertNull(signIn("abc12399"))
        assertEquals("密码错误", toast())
        assertNull(signIn(pwd, "13800000009"))
        assertEquals("手机号未注册", toast())
        // Null password means signing in with an SMS code.
        assertTrue(signIn(null) is MainActivity && App.currentUser.userName == phone)
        assertTrue(signIn(pwd) is MainActivity)
    }

    /** The screens [a] asked to start, once it asks for one and what follows has settled. */
    private fun startedFrom(a: Activity): List<String> {
        // Waits for the first start request, then settles, so any second start caused by the same
        // step is also caught.
        host.until { shadowOf(a).peekNextStartedActivity() != null }
        host.settle()
        // nextStartedActivity removes each entry. The sequence ends at the first null, so every
        // request is drained.
        return generateSequence { shadowOf(a).nextStartedActivity }.map { it.component!!.className.substringAfter("healthy_plus.") }.toList()
    }

    @Test
    fun aSignInStepTakenAgainOpensTheNextScreenOnce() {
        host.register(phone, pwd)
        val opened = ArrayList<List<String>>()
        // a wrong password, then the right one
        val login = host.launch(LoginActivity::class.java)
        val account = (login as FragmentActivity).supportFragmentManager.fragments[0].requireView()
        account.findViewById<EditText>(R.id.et_phone).setText(phone)
        account.findViewById<EditText>(R.id.et_password).setText("abc12399")
        account.findViewById<View>(R.id.btn_login).performClick()
        // Waits for the failure toast, so the first request has finished before the retry is sent.
        host.until { toast() == "密码错误" }
        account.findViewById<EditText>(R.id.et_password).setText(pwd)
        account.findViewById<View>(R.id.btn_login).performClick()
        opened.add(startedFrom(login))
        // the SMS code asked for, then (back from the code screen) asked for again
        val codeLogin = host.launch(LoginActivity::class.java)
        val code = (codeLogin as FragmentActivity).supportFragmentManager.fragments[1].requireView()
        code.findViewById<EditText>(R.id.et_phone).setText(phone)
        // The code is asked for twice. Each click must start exactly one code screen.
        repeat(2) {
            code.findViewById<View>(R.id.btn_next).performClick()
            opened.add(startedFrom(codeLogin))
        }
        // a wrong code, then the right one
        val getCode = host.launch(GetCodeActivity::class.java, android.content.Intent().putExtra("phone", phone).putExtra("type", 1))
        host.type(getCode, "verificationCodeInput", "000000")
        host.until { toast() == "验证码错误" }
        host.type(getCode, "verificationCodeInput", host.stub.smsCodes.getValue(phone))
        opened.add(startedFrom(getCode))
        // a mistyped phone, then the right one
        val forget = host.launch(ForgetPasswordActivity::class.java)
        // "1380000" is too short and must open nothing. Only the second, full number may start the
        // code screen.
        listOf("1380000", phone).forEach { host.type(forget, "et_phone", it); host.click(forget, "btn_next") }
        opened.add(startedFrom(forget))
        val (main, getCodeScreen) = listOf("login.activity.MainActivity", "ui.activity.GetCodeActivity")
        // Each step opened exactly one screen, and the failed tries before it opened none.
        assertEquals(listOf(main, getCodeScreen, getCodeScreen, main, getCodeScreen).map { listOf(it) }, opened)
    }

    @Test
    fun forgottenPasswordIsReset() {
        host.register(phone, pwd)
        val forget = host.launch(ForgetPasswordActivity::class.java)
        host.type(forget, "et_phone", phone)
        host.click(forget, "btn_next")
        // The reset returns to sign-in. After that the old password is refused.
        assertTrue(setPassword(code(host.opened(forget)!!)!!, "xyz98765") is LoginActivity)
        assertNull(signIn(pwd))
        assertEquals("密码错误", toast())
        assertTrue(signIn("xyz98765") is MainActivity)
    }

    @Test
    fun mainScreenTabsAndEntries() {
        System.setProperty("healthy_plus.location", "杭州市,30.27,120.15")
        val me = host.signIn()
        rows("home", *listOf("16" to "宣教视频", "18" to "蓝牙随身松").map { (id, name) -> mapOf("userId" to me.userId, "moduleId" to id, "moduleName" to name, "isLocked" to 1) }.toTypedArray())
        rows("friends", mapOf("friendId" to "D1", "friendType" to 2, "nickName" to "王医生"))
        // R1 is recommended and created by another user; R2 is created by this user. The two
        // demand pages show them in that order.
        rows("requires", mapOf("requireId" to "R1", "requireName" to "孕期饮食咨询", "isRecommend" to "1", "createdBy" to "U9"),
            mapOf("requireId" to "R2", "requireName" to "产后恢复求助", "isRecommend" to "0", "createdBy" to me.userId))
        val main = main()
        // the doctor D1 (a contact) sends two messages over the chat socket while the main screen shows
        host.until { host.chat.clients.containsKey(me.userId) }
        send("D1", me.userId, null, *listOf("多喝水", "按时复诊").map { "{\"txt\":\"$it\",\"fromType\":\"2\"}" }.toTypedArray())
        // The badge counts both unread messages.
        host.until { host.view<TextView>(main, "tv_num1").text.toString() == "2" }
        System.clearProperty("healthy_plus.location")
        assertEquals(3, host.view<ViewPager>(main, "banner").adapter!!.count)
        assertTrue(host.texts(main).containsAll(listOf("杭州市", "宣教视频", "蓝牙随身松", "Li")))
        "iv_wallet Wallet tv_reserve Reserve layout_record Record layout_lore Lore iv_search Search tv_setting ModuleSet tv_city SelectCity"
            .split(" ").chunked(2).forEach { (id, screen) -> host.click(main, id); assertEquals("home.${screen}Activity", next(main)) }
        // Module items follow the order of the home rows: 16, then 18.
        listOf("video.TeachVideoActivity", "device.MassagerActivity").forEachIndexed { i, screen -> host.clickItem(main, "rv", i); assertEquals(screen, next(main)) }
        val vp = host.view<ViewPager>(main, "vp")
        host.click(main, "rb2")
        assertEquals(1, vp.currentItem)
        // A conversation shows the name, the last message and the unread count.
        assertEquals(listOf("王医生", "按时复诊", "2"), host.texts(conversation(main)))
        // read, then left: the conversation shows no count and the badge is gone (issue 34)
        conversation(main).performClick()
        val read = host.opened(main)!!
        assertEquals("王医生", read.intent.getStringExtra("name"))
        read.finish()
        // Returning to the main screen after the chat was read clears both the row count and the
        // tab badge.
        host.resume(main, read)
        assertEquals(listOf("王医生", "按时复诊"), host.texts(conversation(main)))
        assertEquals(View.GONE, host.view<TextView>(main, "tv_num1").visibility)
        vp.currentItem = 2
        host.settle()
        // Relies on the fragments being added in page order.
        val demands = main.supportFragmentManager.fragments[2].requireView().findViewById<ViewPager>(R.id.viewPager).adapter as androidx.fragment.app.FragmentPagerAdapter
        assertTrue(host.view<RadioButton>(main, "rb3").isChecked)
        assertEquals(listOf(listOf("孕期饮食咨询"), listOf("产后恢复求助")), (0..1).map { host.texts(demands.getItem(it).requireView()) })
        host.click(main, "rb4")
        assertEquals(3, vp.currentItem)
        main.supportFragmentManager.fragments[3].requireView().findViewById<View>(R.id.tv_setting).performClick()
        assertEquals("mine.SettingActivity", next(main))
    }

    /** Issue 34: messages from two members of a department make one conversation, the department's, which opens its chat. */
    @Test
    fun departmentMessagesMakeOneConversation() {
        val me = host.signIn()
        val main = main()
        host.until { host.chat.clients.containsKey(me.userId) }
        // Each message is awaited before the next, so their order is fixed and the count reaches
        // 1, then 2.
        listOf("M1" to "请按时产检", "M2" to "周三有孕妇课").forEachIndexed { i, (member, txt) ->
            send(member, me.userId, "K1", "{\"txt\":\"$txt\",\"fromType\":\"1\",\"departmentName\":\"产科\"}")
            host.until { host.view<TextView>(main, "tv_num1").text.toString() == "${i + 1}" }
        }
        host.click(main, "rb2")
        assertEquals(listOf("产科", "周三有孕妇课", "2"), host.texts(conversation(main)))
        // Both members' messages collapse into a single row.
        assertEquals(1, (conversation(main).parent as RecyclerView).adapter!!.itemCount)
        conversation(main).performClick()
        val chat = host.opened(main)!!
        // The default of 2 makes a missing "type" extra fail the check. The department chat must
        // pass 1.
        assertEquals("K1" to 1, chat.intent.getStringExtra("id") to chat.intent.getIntExtra("type", 2))
        assertTrue(host.texts(chat).containsAll(listOf("产科", "请按时产检", "周三有孕妇课")))
    }

    @Test
    fun homeModulesChosenAreStored() {
        host.signIn()
        roleMenu()
        val modules = host.launch(ModuleSetActivity::class.java)
        host.view<RecyclerView>(modules, "rv").findViewHolderForAdapterPosition(1)!!.itemView.findViewById<CheckBox>(R.id.cb_lock).performClick()
        host.click(modules, "btn_next")
        // One row per module, in menu order. Only 18, the one ticked, is stored at 1.
        assertEquals(listOf("1" to 0, "15" to 0, "18" to 1), host.stub.table("home").map { it["moduleId"] to it["isLocked"] })
    }

    @Test
    fun roleSwitchReconnectsTheSocket() {
        val me = host.signIn()
        // The first switch turns the user into a doctor, the second back into a user.
        listOf("用户" to true, "医生" to false).forEach { (role, doc) ->
            val change = host.launch(ChangeRoleActivity::class.java)
            assertTrue(host.texts(change).contains("“您当前的身份是$role”"))
            host.chat.clients.remove(me.userId)
            host.click(change, "iv")
            assertEquals(doc, App.currentUser.isDoc)
            assertTrue(host.opened(change) is MainActivity)
            host.until { host.chat.clients.containsKey(me.userId) }
        }
    }

    private fun apk(version: String, forced: String) {
        // Cleared so only one version row exists.
        host.stub.table("apkinfo").clear()
        // A 5000-byte file served at apk/a.apk for the download.
        host.stub.objects["apk/a.apk"] = ByteArray(5000)
        rows("apkinfo", mapOf("andVersion" to version, "andUpdate" to forced, "andUpdateContext" to "修复已知问题", "andApkUrl" to host.base + "apk/a.apk"))
    }

    @Test
    fun dailyCheckInShowsUntilSigned() {
        host.signIn()
        main()
        val sign = dialog()!!
        // A new account has 0 days signed in.
        assertTrue(host.texts(sign.window!!.decorView).containsAll(listOf("累计签到 0 天", "今天")))
        sign.findViewById<View>(R.id.btn_sign).performClick()
        host.settle()
        assertTrue(toast() == "签到成功" && !sign.isShowing)
        main()
        // Once signed today, the next main screen shows no check-in dialog.
        assertNull(dialog())
    }

    @Test
    fun newerVersionShowsTheUpdateDialog() {
        // signed in today: no check-in dialog
        rows("signin", mapOf("userId" to host.signIn().userId, "day" to "${java.time.LocalDate.now()}"))
        apk("2", "1")
        main()
        val dialog = dialog()!!
        assertEquals(listOf("发现新版本", "修复已知问题", "马上更新"), host.texts(dialog.window!!.decorView))
        // andUpdate "1" makes the update forced: the dialog cannot be cancelled.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(com.afollestad.materialdialogs.R.id.md_button_positive).performClick()
        // Drains started intents until one installs the downloaded package.
        host.until { generateSequence { shadowOf(host.app).nextStartedActivity }.any { it.type == "application/vnd.android.package-archive" } }
        apk("2", "0")
        main()
        // andUpdate "0" adds the option to update later.
        assertTrue(host.texts(dialog()!!.window!!.decorView).contains("稍后更新"))
        // Dismissed so the next dialog() call cannot find it again.
        dialog()!!.dismiss()
        apk("1", "0")
        // Version "1" shows no update dialog.
        main()
        assertNull(dialog())
    }

    @Test
    fun signedInElsewhereLogsOut() {
        val me = host.signIn()
        host.until { host.chat.clients.containsKey(me.userId) }
        val url = System.getProperty("healthy_plus.socket_url") + "?userId=" + me.userId
        // A second connection with the same userId makes the app sign out.
        okhttp3.OkHttpClient().newWebSocket(okhttp3.Request.Builder().url(url).build(), object : okhttp3.WebSocketListener() {})
        // Gives the app time to receive and handle the notice.
        host.pass(1500)
        assertEquals(LoginActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
        assertEquals("该账号已再其他地方登录", toast())
        assertFalse(App.instance.isLoggedIn())
    }
}
