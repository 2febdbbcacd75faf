/*
 * Drives the follows list, a user's fans and follows pages, collections, the user's own posts, the
 * tools screens, the mall and the two Me tabs under Robolectric. Each test seeds rows into
 * host.stub tables, opens screens with host.launch or through clicks, and checks both the texts
 * shown and the rows left in the tables. Views are found by resource name. setUp starts host and
 * signs in first, because seeded rows refer to the signed-in user's id kept in me, and tearDown
 * stops host after every test.
 */
package com.gartaLia.healthy_plus

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.gartaLia.healthy_plus.mine.CollectListFragment
import com.gartaLia.healthy_plus.mine.MyCollectActivity
import com.gartaLia.healthy_plus.mine.MyPostActivity
import com.gartaLia.healthy_plus.mine.ToolsActivity
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartaLia.healthy_plus.ui.activity.AttentionPeopleActivity
import com.gartaLia.healthy_plus.ui.activity.MyIntegralActivity
import com.gartaLia.healthy_plus.ui.activity.PersonHomeActivity
import com.gartaLia.healthy_plus.ui.activity.SearchProductActivity
import com.gartaLia.healthy_plus.ui.fragment.DocMineFragment
import com.gartaLia.healthy_plus.ui.fragment.MallFragment
import com.gartaLia.healthy_plus.ui.fragment.MineFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.stx.xhb.androidx.XBanner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Issue 16: follows, collections, my posts, tools and the check-up handbook, mall. */
@RunWith(RobolectricTestRunner::class)
class Me2Test {

    /**
     * One instance per test-class instance; it is started in setUp and stopped in tearDown around
     * every test.
     */
    private val host = Host()
    /**
     * Id of the user signed in by setUp. Rows that carry it as userId, createdBy or createdById
     * count as the viewer's own.
     */
    private lateinit var me: String

    @Before
    fun setUp() {
        host.start()
        me = host.signIn().userId
    }

    @After
    fun tearDown() = host.stop()

    /**
     * Appends rows to the named table, copying each map into a HashMap because mapOf gives
     * read-only maps and table rows may be changed in place later.
     */
    private fun rows(table: String, vararg rows: Map<String, Any?>) = host.stub.table(table).addAll(rows.map { HashMap(it) })

    /**
     * Clicks the view named idName inside the item at position, then settles. The id is resolved
     * by name at run time. The !! fails the test when that item has no laid-out view holder.
     */
    private fun item(list: RecyclerView, position: Int, idName: String) {
        val id = list.resources.getIdentifier(idName, "id", list.context.packageName)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        host.settle()
    }

    /**
     * Only the viewer's follow row may go: after the dialog's positive button, the unrelated row
     * must be all that is left, and the item's label switches from "已关注" to "未关注".
     */
    @Test
    fun followsAreListedAndUnfollowRemovesOne() {
        host.register("13800000002", "abc12345", "小王")
        val other = host.stub.table("user").last()["userId"]
        rows("attention", mapOf("forId" to other, "userId" to me), mapOf("forId" to "X", "userId" to "someone else"))
        val screen = host.launch(AttentionPeopleActivity::class.java)
        assertTrue(host.texts(screen).containsAll(listOf("我的关注", "小王", "已关注")))
        item(host.view(screen, "rv"), 0, "qcb")
        (host.dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle()
        assertEquals(listOf(mapOf("forId" to "X", "userId" to "someone else")), host.stub.table("attention"))
        assertTrue(host.texts(screen).contains("未关注"))
    }

    @Test
    fun aUsersFansPageListsTheirFollowersAndTheirFollowsPageWhomTheyFollow() {
        // Registers three users with phones ending in 0, 1 and 2 and keeps their ids in order; the
        // destructuring needs exactly three names.
        val (wang, zhang, liu) = listOf("王芳", "小张", "小刘").mapIndexed { i, name -> host.register("1390000000$i", "abc12345", name)["userId"] as String }
        // Wang is followed by me, shown under the nickname Li, and by zhang, and wang follows liu.
        // So the fans page has two rows and the follows page one.
        rows("attention", mapOf("forId" to wang, "userId" to me), mapOf("forId" to wang, "userId" to zhang), mapOf("forId" to liu, "userId" to wang))
        val page = host.launch(PersonHomeActivity::class.java, Intent().putExtra("id", wang))
        // Clicks a count on wang's page, then reads every text of the list on the screen that
        // click opened.
        fun listed(count: String) = host.click(page, count).let { host.texts(host.view<RecyclerView>(host.opened(page)!!, "rv")) }
        // Followers in row order, each followed by the label its item shows; both items read
        // "未关注".
        assertEquals(listOf("Li", "未关注", "小张", "未关注"), listed("tv_comment_num"))
        assertEquals(listOf("小刘", "未关注"), listed("tv_attention_num"))
    }

    @Test
    fun collectionsAreListedByKindAndRemovingOneIsStored() {
        rows("foods", mapOf("foodId" to "F1", "foodName" to "番茄炒蛋"))
        rows("sport", mapOf("sportId" to "S1", "sportName" to "快走"))
        // Collects a food and a sport through the view model rather than the screen. Afterwards
        // collectres holds one row per id, which the check on forId below relies on.
        CmsViewModel().apply { toggleCollect(1, "F1"); toggleSportCollect(1, "S1") }
        host.settle()
        val screen = host.launch(MyCollectActivity::class.java)
        // The collect screen's tabs. shown picks a tab by its type argument, 0 for foods and 1 for
        // sports, rather than by its position.
        val tabs = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<CollectListFragment>()
        fun shown(type: Int) = host.texts(tabs.first { it.requireArguments().getInt("type") == type }.requireView())
        assertEquals(listOf("番茄炒蛋", "取消收藏"), shown(0))
        assertEquals(listOf("快走", "取消收藏"), shown(1))
        // Cancelling the first food must leave only the sport's collectres row, and the food tab
        // must then show nothing at all.
        item(tabs[0].requireView().findViewById(R.id.rv), 0, "tv_cancel")
        assertEquals(listOf("S1"), host.stub.table("collectres").map { it["forId"] })
        assertEquals(emptyList<String>(), shown(0))
    }

    @Test
    fun myPostsListTheUsersRequiresRecipesAndSports() {
        // Each kind has a row created by me; requires and recipes also get a row by user 999, and
        // neither of those may be listed.
        rows("requires", mapOf("requireName" to "想要减脂食谱", "createdBy" to me), mapOf("requireName" to "别人的需求", "createdBy" to "999"))
        rows("recipes", mapOf("foodName" to "燕麦粥", "calori" to 200, "createdById" to me), mapOf("foodName" to "别人的菜", "createdById" to "999"))
        rows("sport", mapOf("sportName" to "跳绳", "energy" to 100, "createdById" to me))
        val texts = host.texts(host.launch(MyPostActivity::class.java))
        // The recipe's calori of 200 is expected as "200.0千卡". The assertion message prints all
        // texts, so a missing item can be seen.
        assertTrue(texts.toString(), texts.containsAll(listOf("我的发布", "需求", "膳食", "运动", "想要减脂食谱", "燕麦粥", "200.0千卡", "跳绳")))
        assertFalse(texts.contains("别人的需求") || texts.contains("别人的菜"))
    }

    @Test
    fun toolsOpenTheNutrientComparisonFetalMovementsAndTheHandbook() {
        // The user row is edited and signIn runs again, so the signed-in user carries category 417
        // before the tools screen opens.
        host.stub.table("user").first { it["userId"] == me }["category"] = "417"
        host.signIn()
        rows("foods", mapOf("foodId" to "F1", "foodName" to "鸡蛋", "calori" to 144, "protein" to 13.3, "fat" to 8.8, "carbohydrate" to 2.8),
            mapOf("foodId" to "F2", "foodName" to "牛奶", "calori" to 54, "protein" to 3.0, "fat" to 3.2, "carbohydrate" to 3.4))
        // The first handbook row joins checkDate and weeks into the single text "预计…(12周)". The
        // second row has only a title and a date.
        rows("queryrecordlist", mapOf("recordId" to "-1", "weekTitle" to "第12周", "weeks" to "(12周)", "checkDate" to "2031-03-02",
            "checkItem" to "NT检查", "checkNotice" to "空腹"), mapOf("recordId" to "R2", "weekTitle" to "第16周", "checkDate" to "2031-04-01"))
        val tools = host.launch(ToolsActivity::class.java)
        host.click(tools, "tv1")
        val pk = host.opened(tools)!!
        // Picking item 0 and then item 1 fills the left pane and then the right. Each pane lists
        // the name, the calories and three nutrients, each with one decimal.
        host.clickItem(pk, "rv", 0)
        host.clickItem(pk, "rv", 1)
        assertEquals("鸡蛋\n热量 144.0千卡\n蛋白质 13.3克\n脂肪 8.8克\n碳水化合物 2.8克", host.view<TextView>(pk, "tv_left").text.toString())
        assertEquals("牛奶\n热量 54.0千卡\n蛋白质 3.0克\n脂肪 3.2克\n碳水化合物 3.4克", host.view<TextView>(pk, "tv_right").text.toString())

        host.click(tools, "tv2")
        val fetal = host.opened(tools)!!
        // Three clicks in a row count as one movement. After the main looper idles six minutes,
        // the fourth click counts as a second movement: 4 clicks and 2 movements.
        repeat(3) { host.click(fetal, "btn_click") }
        assertEquals("胎动 1 次（点击 3 次）", host.view<TextView>(fetal, "tv_count").text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        host.click(fetal, "btn_click")
        host.click(fetal, "btn_finish")
        // Finishing stores a single fetalmovement row whose counts are strings. The live counter
        // goes back to 0 while the finished session, 2 of 4, is listed.
        assertEquals(listOf("4", "2"), host.stub.table("fetalmovement").map { it["actualClick"] to it["fetalMovementCount"] }.single().toList())
        assertTrue(host.texts(fetal).containsAll(listOf("胎动 0 次（点击 0 次）", "胎动 2 次（点击 4 次）")))

        host.click(tools, "tv3")
        val handbook = host.texts(host.opened(tools)!!)
        assertTrue(handbook.toString(), handbook.containsAll(listOf("产检手册", "第12周", "第16周", "预计2031-03-02(12周)", "NT检查", "空腹")))
    }

    @Test
    fun mallShowsTheBannerAndTheProductsAndOpensSearchAndPoints() {
        // Two catalogs with one product each, plus one cart row; the expected text "1" is checked
        // alongside these.
        rows("goodscatalog", mapOf("catalogId" to 1, "catalogName" to "营养品"), mapOf("catalogId" to 2, "catalogName" to "器械"))
        rows("goods", mapOf("goodsName" to "蛋白粉", "price" to "99", "catalog" to "1"), mapOf("goodsName" to "血压计", "price" to "199", "catalog" to "2"))
        rows("cartitem", mapOf("goodsId" to "G1"))
        // A bare FragmentActivity hosts MallFragment. It is added with commitNow, so its views
        // exist before settle and the checks.
        val screen = host.launch(FragmentActivity::class.java)
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, MallFragment()).commitNow()
        host.settle()
        assertEquals(2, host.view<XBanner>(screen, "xbanner").adapter!!.count)
        val texts = host.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("营养品", "器械", "蛋白粉", "99", "血压计", "199", "1")))
        host.click(screen, "et_tittle_bar_search")
        val search = host.opened(screen)!!
        assertEquals(SearchProductActivity::class.java, search.javaClass)
        // Searching "血压" must list the product whose name contains it and leave out the other one.
        host.type(search, "et_search", "血压")
        host.click(search, "tv_search")
        assertTrue(host.texts(search).contains("血压计") && !host.texts(search).contains("蛋白粉"))
        host.click(screen, "tv_integral_detail")
        assertEquals(MyIntegralActivity::class.java, host.opened(screen)!!.javaClass)
    }

    @Test
    fun versionBsMeTabsShowTheUserAndOpenTheirScreens() {
        val screen = host.launch(FragmentActivity::class.java) // nothing in the code holds version B's Me tabs
        // show replaces the tab synchronously and settles. next gives the last started activity's
        // class name after the app package, for example mine.SettingActivity.
        fun show(tab: androidx.fragment.app.Fragment) = screen.supportFragmentManager.beginTransaction().replace(android.R.id.content, tab).commitNow().also { host.settle() }
        fun next() = shadowOf(screen).nextStartedActivity.component!!.className.substringAfter("healthy_plus.")
        show(MineFragment())
        // The signed-in user shows as Li with a coin balance of 0, together with the service
        // entries.
        assertTrue(host.texts(screen).containsAll(listOf("Li", "健康币：0", "我的发布", "我的设备")))
        // The user row is renamed and then a refresh is triggered; only after that must the new
        // nickname be shown.
        host.stub.table("user").first { it["userId"] == me }["nickName"] = "小李"
        host.view<SmartRefreshLayout>(screen, "refresh_layout").autoRefresh()
        host.settle()
        assertTrue(host.texts(screen).contains("小李"))
        // For each of the six service items, reads the drawable above its name and the resource
        // that drawable was created from.
        val icons = (0..5).map { i -> host.view<RecyclerView>(screen, "rv_service").findViewHolderForAdapterPosition(i)!!.itemView
            .findViewById<TextView>(R.id.tv_name).compoundDrawables[1].let { shadowOf(it).createdFromResId } }
        assertEquals(listOf(R.mipmap.icon_my_subscribe, R.mipmap.icon_myoder, R.mipmap.my_post, R.mipmap.icon_my_collect,
            R.mipmap.icon_my_attention, R.mipmap.icon_my_equipment), icons)
        // Clicks the six items in order and records the activity each one starts.
        val opened = (0..5).map { host.clickItem(screen, "rv_service", it); next() }
        assertEquals(listOf("mine.MyReserveActivity", "ui.activity.WebActivity", "mine.MyPostActivity", "mine.MyCollectActivity",
            "ui.activity.AttentionPeopleActivity", "device.MassagerActivity"), opened)
        host.click(screen, "iv_setting")
        assertEquals("mine.SettingActivity", next())

        // A doctor account. Its tab joins department, role and hospital with two spaces, and shows
        // the integral of 5 as points.
        host.register("13800000009", "abc12345", "Dr", mapOf("isDoc" to true, "realName" to "王医生", "orgName" to "产科", "roleName" to "主任", "hospitalName" to "市一院", "integral" to 5))
        host.signIn("13800000009")
        show(DocMineFragment())
        assertTrue(host.texts(screen).containsAll(listOf("王医生", "产科  主任  市一院", "积分：5")))
        host.click(screen, "layout_information")
        assertEquals("ui.activity.DocInfoActivity", next())
        host.click(screen, "tv_attention")
        assertEquals("ui.activity.AttentionPeopleActivity", next())
    }
}
