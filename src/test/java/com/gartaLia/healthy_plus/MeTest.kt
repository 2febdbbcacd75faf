/*
 * Runs the Me tab's screens as a signed-in user under Robolectric: nickname and avatar, the
 * personal code and scan screens, messages and push switches, password reset, about, address
 * editing, archive pictures and another user's page. Tests write rows into host.stub tables and
 * check what the screens show and what the tables, App.currentUser, posted EventBus events or
 * started intents hold afterwards. Picture picking is simulated by writing a PNG into the cache
 * directory and calling PictureSelector's result listener directly. Uploads are checked by
 * matching the stored URL against a key in host.stub.objects.
 */
package com.gartaLia.healthy_plus

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.gartaLia.healthy_plus.event.ScanCodeEvent
import com.gartaLia.healthy_plus.login.activity.ResetPwdActivity
import com.gartaLia.healthy_plus.mine.AboutActivity
import com.gartaLia.healthy_plus.mine.AccountActivity
import com.gartaLia.healthy_plus.mine.CodeActivity
import com.gartaLia.healthy_plus.mine.MessageActivity
import com.gartaLia.healthy_plus.mine.MessageSetActivity
import com.gartaLia.healthy_plus.mine.NoticeActivity
import com.gartaLia.healthy_plus.mine.VerifyNoticeActivity
import com.gartaLia.healthy_plus.event.AddressEvent
import com.gartaLia.healthy_plus.net.entity.AddressBean
import com.gartaLia.healthy_plus.ui.activity.EditAddressActivity
import com.gartaLia.healthy_plus.ui.activity.HeadPortraitActivity
import com.gartaLia.healthy_plus.ui.activity.PersonalInfoActivity
import com.gartaLia.healthy_plus.ui.activity.AttentionPeopleActivity
import com.gartaLia.healthy_plus.ui.activity.PersonHomeActivity
import com.gartaLia.healthy_plus.ui.activity.SetNameActivity
import com.gartalia.baselibrary.utils.EncryptUtil
import com.aigestudio.wheelpicker.WheelPicker
import com.king.zxing.util.CodeUtils
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.gartaLia.healthy_plus.mine.ScanCodeActivity as MineScan
import com.gartaLia.healthy_plus.ui.activity.ScanCodeActivity as UiScan

/** The Me tab's screens (issue 15) as a user uses them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeTest {

    /**
     * Started and stopped around each test by start and stop.
     */
    private val host = Host()
    /**
     * Read again on every access, so the checks below always see the table's current rows.
     */
    private val users get() = host.stub.table("user")

    @Before
    fun start() {
        host.start()
    }

    @After
    fun stop() {
        host.stop()
    }

    /** A picture (PNG) of [bitmap], as the gallery hands it over. */
    private fun picture(bitmap: Bitmap): LocalMedia {
        // Writes the bitmap as a lossless PNG into the app cache, so the screens under test can
        // read it from a real path.
        val file = File.createTempFile("pick", ".png", host.app.cacheDir)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Both path fields point at the same file, so the file is found whichever of the two the
        // code reads.
        return LocalMedia().apply { path = file.path; androidQToPath = file.path }
    }

    /** Clicks the screen's gallery entry and picks [media] there (PictureSelector's result listener). */
    private fun pick(activity: Activity, idName: String, media: LocalMedia) {
        // The click has to come first: onResult is then called on the static listener that was
        // registered for the screen the click opened.
        host.click(activity, idName)
        PictureSelectionConfig.listener.onResult(mutableListOf(media))
        host.settle()
    }

    /**
     * A nickname typed on the default SetNameActivity is written to the user row and to
     * App.currentUser, and a relaunched info screen shows it.
     */
    @Test
    fun nicknameAndAvatarAreSavedOnTheStandIn() {
        host.signIn()
        val info = host.launch(PersonalInfoActivity::class.java)
        assertEquals("Li", host.view<TextView>(info, "tv_name").text.toString())
        host.click(info, "layout_item_name")
        val setName = host.opened(info) as SetNameActivity
        host.type(setName, "et", "小明")
        host.click(setName, "tv_base_right")
        assertEquals("小明", users.single()["nickName"])
        assertEquals("小明", App.currentUser.nickName)
        assertTrue(setName.isFinishing)
        assertEquals("小明", host.view<TextView>(host.launch(PersonalInfoActivity::class.java), "tv_name").text.toString())
        // type 0 (a name for a form): handed back to the caller, not saved
        val forForm = host.launch(SetNameActivity::class.java, Intent().putExtra("type", 0))
        host.type(forForm, "et", "小红")
        host.click(forForm, "tv_base_right")
        assertEquals("小红", shadowOf(forForm).resultIntent.getStringExtra("name"))
        assertEquals("小明", users.single()["nickName"])

        // Called before every upload in these tests, ahead of the click that starts the upload.
        Host.renewOssClient()
        host.click(info, "layout_item_avatar")
        val avatar = host.opened(info) as HeadPortraitActivity
        pick(avatar, "tv_base_right", picture(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        val url = users.single()["userImg"] as String
        assertEquals(url, App.currentUser.userImg)
        // The object is stored under a key formed by replacing the URL's host prefix with
        // "sayes-user-pics/".
        assertTrue(url, host.stub.objects.containsKey("sayes-user-pics/" + url.removePrefix("http://user-pics.files.example/")))
    }

    /**
     * Collects every ScanCodeEvent posted while it is registered.
     */
    class Scans {
        val events = ArrayList<ScanCodeEvent>()
        @Subscribe fun on(e: ScanCodeEvent) { events.add(e) }
    }

    /**
     * The QR bitmap shown on the code screen is handed back as a picked picture; its decoded
     * content is logged under tag "aaa" and must equal "10086".
     */
    @Test
    fun myCodeScannedFromAPictureReadsBackAndDeviceCodesArePosted() {
        host.signIn()
        val code = host.launch(CodeActivity::class.java)
        assertEquals("Li", host.view<TextView>(code, "tv_name").text.toString())
        val shown = (host.view<ImageView>(code, "iv_code").drawable as BitmapDrawable).bitmap

        ShadowLog.clear()
        pick(host.launch(MineScan::class.java), "tv_bar_right", picture(shown))
        assertEquals("10086", ShadowLog.getLogsForTag("aaa").last().msg)

        val scans = Scans().also { EventBus.getDefault().register(it) }
        // Three device codes through the two scan screens. Only the first two must post an event:
        // eqType=0 on one screen gives type 1, eqType=2 gives type 2, and eqType=1 posts nothing
        // that arrives.
        for ((screen, text) in listOf(MineScan::class.java to "dev1&eqType=0", UiScan::class.java to "dev2&eqType=2", UiScan::class.java to "dev3&eqType=1")) {
            pick(host.launch(screen), "tv_bar_right", picture(CodeUtils.createQRCode(text, 300)))
        }
        EventBus.getDefault().unregister(scans)
        assertEquals(listOf(1 to "dev1&eqType=0", 2 to "dev2&eqType=2"), scans.events.map { it.type to it.result })
    }

    @Test
    fun messagesOpenNoticesActionNoticesAndAuditsOfTheUsersOwnAndMarkThemRead() {
        val me = host.signIn().userId
        val t = System.currentTimeMillis()
        // Six messages for me, two of each group: types 1 and 4 are notices, 300 and 301 are
        // audits, and 100 and 201 are interactions. All share one createTime.
        listOf("1" to "系统通知", "4" to "活动通知", "300" to "审核通过", "301" to "审核未通过", "100" to "赞了你", "201" to "评论了你").forEachIndexed { i, (type, title) ->
            host.stub.table("pushmsg").add(hashMapOf("id" to "m$i", "userId" to me, "msgType" to type, "title" to title, "txt" to title,
                "fromName" to "用户$i", "createTime" to t, "status" to 1))
        }
        // Another user's notice; it must appear neither in the counts nor in any list.
        host.stub.table("pushmsg").add(hashMapOf("id" to "x", "userId" to "999", "msgType" to "1", "title" to "别人的", "createTime" to t))
        val msg = host.launch(MessageActivity::class.java)
        // Each of the three entries counts its own two unread messages.
        assertEquals(listOf("有2条新消息", "有2条新消息", "有2条新消息"), (1..3).map { host.view<TextView>(msg, "tv_hint$it").text.toString() })

        host.click(msg, "layout1")
        assertEquals("没有新的消息", host.view<TextView>(msg, "tv_hint1").text.toString())
        // Opening notices marks exactly m0 and m1 read by setting isRead to 1, and its hint
        // changes to "没有新的消息".
        assertEquals(listOf("m0", "m1"), host.stub.table("pushmsg").filter { it["isRead"] == 1 }.map { it["id"] })
        val notices = host.texts(host.opened(msg)!!)
        assertTrue(notices.containsAll(listOf("通知", "系统通知", "活动通知")))
        assertFalse(notices.any { it in listOf("别人的", "审核通过", "赞了你") })

        host.click(msg, "layout2")
        val actions = host.texts(host.opened(msg)!!)
        // Interactions list the senders' names with their texts; user 4 liked and user 5
        // commented.
        assertTrue(actions.toString(), actions.containsAll(listOf("互动消息", "评论", "点赞", "用户4", "赞了你", "用户5", "评论了你")))
        assertFalse(actions.any { it in listOf("系统通知", "审核通过") })

        host.click(msg, "layout3")
        val audits = host.texts(host.opened(msg)!!)
        assertTrue(audits.containsAll(listOf("审核消息", "审核通过", "审核未通过")))
        assertFalse(audits.contains("系统通知"))
        assertEquals(listOf("没有新的消息", "没有新的消息"), (2..3).map { host.view<TextView>(msg, "tv_hint$it").text.toString() })

        // the push switches (on until turned off) are kept
        host.view<android.widget.CompoundButton>(host.launch(MessageSetActivity::class.java), "sw_action").performClick()
        val set = host.launch(MessageSetActivity::class.java)
        // Only sw_action was turned off on the first instance; a fresh instance reads that back,
        // and the two untouched switches stay on.
        assertEquals(listOf(true, false, true), listOf("sw_notice", "sw_action", "sw_verify").map { host.view<android.widget.CompoundButton>(set, it).isChecked })
    }

    @Test
    fun theNoticeScreensLaunchersOpenThoseScreens() {
        host.signIn()
        val msg = host.launch(MessageActivity::class.java)
        // Calls each launcher and reads the component of the next activity that msg started, in
        // call order.
        val opened = listOf({ VerifyNoticeActivity.launch(msg, "") }, { NoticeActivity.launch(msg, "") }).map { launch ->
            launch()
            shadowOf(msg).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(VerifyNoticeActivity::class.java.name, NoticeActivity::class.java.name), opened)
    }

    @Test
    fun accountChangesThePasswordWithTheSmsCodeAndAboutShowsTheVersion() {
        host.signIn()
        val account = host.launch(AccountActivity::class.java)
        // The phone number is shown as a hint with its middle four digits masked.
        assertEquals("138****0001", host.view<TextView>(account, "tv_phone").hint.toString())
        host.click(account, "tv_rest")
        val reset = host.opened(account) as ResetPwdActivity
        host.click(reset, "tv_get_code")
        // The SMS code is read from the view model's verifyCode after the request.
        val sms = reset.viewModel.verifyCode.value!!
        host.type(reset, "et_code", sms)
        host.type(reset, "et_pwd", "123")
        host.click(reset, "btn")
        // A three-character password is rejected even though the code is right.
        assertEquals("密码长度不符，请重新输入", ShadowToast.getTextOfLatestToast())
        // The wrong code is chosen so that it always differs from the real one: "000000", or
        // "111111" when the real code is "000000".
        host.type(reset, "et_code", "000000".takeIf { it != sms } ?: "111111")
        host.type(reset, "et_pwd", "xyz98765")
        host.click(reset, "btn")
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        host.type(reset, "et_code", sms)
        host.click(reset, "btn")
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast())
        // The stored password equals the MD5 from EncryptUtil.md5Decode32 of the new password.
        assertEquals(EncryptUtil.getInstance()!!.md5Decode32("xyz98765"), users.single()["password"])
        assertTrue(reset.isFinishing)

        val about = host.launch(AboutActivity::class.java)
        assertEquals("版本V1.0", host.view<TextView>(about, "tv_v").text.toString())
        host.click(about, "tv1")
        // The first entry starts an activity with a type extra of 1; the -1 default shows when the
        // extra is missing.
        assertEquals(1, shadowOf(about).nextStartedActivity.getIntExtra("type", -1))
    }

    /**
     * Collects every AddressEvent posted while it is registered.
     */
    class Addresses {
        val events = ArrayList<AddressEvent>()
        @Subscribe fun on(e: AddressEvent) { events.add(e) }
    }

    /** The view [idName] of the dialog showing. */
    private fun <V : android.view.View> inDialog(idName: String): V =
        host.dialog()!!.findViewById(host.app.resources.getIdentifier(idName, "id", host.app.packageName))

    @Test
    fun anAddressPickedOnTheWheelIsCarriedBack() {
        host.signIn()
        // Type 1 opens the editor on an existing address, and the area field joins province, city
        // and district.
        val edit = host.launch(EditAddressActivity::class.java, Intent().putExtra("type", 1)
            .putExtra("address", AddressBean("李四", "13900000000", "北京市", "北京市", "东城区", "一号")))
        assertEquals("北京市北京市东城区", host.view<TextView>(edit, "et_area").text.toString())
        host.click(edit, "et_area")
        // A wheel is driven by clicking an item in the ListView that is its first child. Province
        // 2, city 1 and district 2 give 广东省深圳市南山区.
        for ((wheel, position) in listOf("wheel_province" to 2, "wheel_city" to 1, "wheel_area" to 2)) {
            (inDialog<WheelPicker>(wheel).getChildAt(0) as android.widget.ListView).performItemClick(null, position, 0)
        }
        inDialog<android.view.View>("tv_confirm").performClick()
        host.settle()
        assertEquals("广东省深圳市南山区", host.view<TextView>(edit, "et_area").text.toString())
        host.type(edit, "et_detail", "科技园1号")
        val addresses = Addresses().also { EventBus.getDefault().register(it) }
        host.click(edit, "tv_base_right")
        EventBus.getDefault().unregister(addresses)
        // The event carries the page type and a new AddressBean with the picked area and the typed
        // detail, keeping the name and phone.
        assertEquals(listOf(1 to AddressBean("李四", "13900000000", "广东省", "深圳市", "南山区", "科技园1号")),
            addresses.events.map { it.pageType to it.address })
        assertTrue(edit.isFinishing)
    }

    @Test
    fun anotherProvinceChosenAfterACityStartsAtItsFirstCity() {
        host.signIn()
        val edit = host.launch(EditAddressActivity::class.java, Intent().putExtra("type", 2))
        host.click(edit, "et_area")
        // The province is changed after a city was picked, so confirming yields the new province's
        // first city and first district.
        for ((wheel, position) in listOf("wheel_province" to 2, "wheel_city" to 1, "wheel_province" to 3)) {
            (inDialog<WheelPicker>(wheel).getChildAt(0) as android.widget.ListView).performItemClick(null, position, 0)
        }
        inDialog<android.view.View>("tv_confirm").performClick()
        host.settle()
        assertEquals("浙江省杭州市上城区", host.view<TextView>(edit, "et_area").text.toString())
    }

    @Test
    fun anArchiveEditedWithANewPictureKeepsTheUploadedUrl() {
        host.signIn()
        host.stub.table("archives").add(hashMapOf("archiveId" to "5", "realName" to "王芳", "pregImg" to "http://user-pics.files.example/old.png"))
        Host.renewOssClient()
        val picked = File.createTempFile("pick", ".png", host.app.cacheDir)
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The archive is updated with a local picture path; pregImg must then hold a new uploaded
        // URL rather than the old one.
        com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel().updateUserArchives(5, "王芳", "1990-01-01", picked.path, 160, 1, 1, 0, 1)
        host.settle()
        val url = host.stub.table("archives").single()["pregImg"] as String
        assertTrue(url, url.startsWith("http://user-pics.files.example/") && url != "http://user-pics.files.example/old.png")
        assertTrue(url, host.stub.objects.containsKey("sayes-user-pics/" + url.removePrefix("http://user-pics.files.example/")))
    }

    @Test
    fun anotherUsersPageListsTheirPostsAndIsFollowedThenUnfollowed() {
        val me = host.signIn().userId
        // Sex 1 is expected to show as "女" next to the province.
        val other = host.register("13900000002", "abc12345", "王芳", extra = mapOf("sex" to 1, "proviceCode" to "广东省"))["userId"] as String
        host.stub.table("recipes").add(hashMapOf("id" to "r1", "createdById" to other, "foodName" to "番茄炒蛋", "isPublish" to "1", "isDraft" to "0"))
        host.stub.table("sport").add(hashMapOf("id" to "s1", "createdById" to other, "sportName" to "瑜伽", "isPublish" to "1", "isDraft" to "0"))
        host.stub.table("sport").add(hashMapOf("id" to "s2", "createdById" to me, "sportName" to "跑步", "isPublish" to "1", "isDraft" to "0"))
        val page = host.launch(PersonHomeActivity::class.java, Intent().putExtra("id", other))
        val shown = host.texts(page)
        // The counts cover only the other user's published recipe and sport; my own sport, 跑步,
        // must not appear.
        assertTrue(shown.toString(), shown.containsAll(listOf("王芳", "女     广东省", "0关注", "0粉丝", "关注", "食谱 (1)", "运动 (1)", "番茄炒蛋", "瑜伽")))
        assertFalse(shown.contains("跑步"))
        val cb = host.view<TextView>(page, "cb")
        host.click(page, "cb")
        // The first click adds one attention row from me to other, and the second click removes it
        // again.
        assertEquals(listOf(other), host.stub.table("attention").filter { it["userId"] == me }.map { it["forId"] })
        assertEquals("已关注", cb.text.toString())
        host.click(page, "cb")
        assertTrue(host.stub.table("attention").isEmpty())
        assertEquals("关注", cb.text.toString())
        host.click(page, "tv_comment_num")
        val fans = shadowOf(page).nextStartedActivity
        // The fans count starts AttentionPeopleActivity with the page owner's id and type 1.
        assertEquals(listOf(AttentionPeopleActivity::class.java.name, other, 1), listOf(fans.component!!.className, fans.getStringExtra("id"), fans.getIntExtra("type", -1)))
        // one's own page has no follow button
        assertFalse(host.view<TextView>(host.launch(PersonHomeActivity::class.java, Intent().putExtra("id", me)), "cb").isShown)
    }
}
