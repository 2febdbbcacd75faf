package com.gartaLia.healthy_plus

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JzvdStd
import com.gartaLia.healthy_plus.home.ReportDetailActivity
import com.gartaLia.healthy_plus.home.SearchActivity
import com.gartaLia.healthy_plus.video.TeachVideoActivity
import com.gartaLia.healthy_plus.video.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Issue 12: global search, education videos and their player, a report's images. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val host = Host()

    @Before
    fun setUp() {
        host.start()
        host.signIn()
    }

    @After
    fun tearDown() = host.stop()

    /**
     * Each map is copied into a HashMap before it is added, so the table gets mutable rows rather
     * than the read-only maps that mapOf builds.
     */
    private fun rows(table: String, vararg rows: Map<String, Any?>) = host.stub.table(table).addAll(rows.map { HashMap(it) })

    /** Clicks item [position] of the screen's list (scrolled to it) and answers the Intent it started. */
    private fun open(activity: Activity, position: Int): Intent {
        // Scrolling and then settling lays out and binds the row at position, so that clickItem
        // can reach its view.
        host.view<RecyclerView>(activity, "rv").scrollToPosition(position)
        host.settle()
        host.clickItem(activity, "rv", position)
        // Robolectric's nextStartedActivity takes the Intent off the shadow's queue, so each call
        // returns the Intent the latest click started.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun aWordFindsEachKindUnderItsTitleAClickOpensTheItemAndNoHitShowsTheEmptyState() {
        rows("recipes", mapOf("recipeId" to "R1", "recipeName" to "瑜伽餐", "type" to 1), mapOf("recipeId" to "R2", "recipeName" to "红烧肉"))
        rows("sports", mapOf("sportId" to "S1", "sportName" to "瑜伽入门"))
        rows("revideos", mapOf("videoId" to "V1", "videoName" to "孕期瑜伽", "videoUrl" to "http://v/1.mp4"))
        rows("report", mapOf("category" to "瑜伽评估", "flag" to "2", "outpatientId" to "O1"))
        rows("requires", mapOf("requireId" to "Q1", "requireName" to "求瑜伽老师", "createdByName" to "小王"))
        rows("goods", mapOf("skuId" to 5, "spuId" to 6, "spuName" to "瑜伽垫", "isRedeem" to 3, "salePrice" to 99))
        val search = host.launch(SearchActivity::class.java)
        host.type(search, "et_search", "瑜伽")
        host.click(search, "tv_search")
        // Each kind's heading comes first and its single hit follows it. The 需求 hit shows its
        // creator's name before its title.
        val expected = listOf("食谱", "瑜伽餐", "运动", "瑜伽入门", "视频", "孕期瑜伽", "报告", "瑜伽评估", "需求", "小王", "求瑜伽老师", "商品", "瑜伽垫")
        assertEquals(expected, host.texts(search).filter { it in expected + "红烧肉" })

        // With one hit per kind, the headings sit at positions 0, 2, 4, 6, 8 and 10, and the items
        // at 1, 3, 5, 7, 9 and 11.
        assertEquals("R1", open(search, 1).getStringExtra("id"))
        assertEquals("S1", open(search, 3).getStringExtra("id"))
        val play = open(search, 5)
        assertEquals(listOf(VideoPlayActivity::class.java.name, "V1"), listOf(play.component!!.className, play.getStringExtra("id")))
        // The report's outpatientId is the value passed as ingredientId in the page url.
        assertEquals("nutritionReport?ingredientId=O1", open(search, 7).getStringExtra("url"))
        assertEquals("hosReDetail?requireId=Q1", open(search, 9).getStringExtra("url"))
        assertEquals("product?skuId=5&spuId=6", open(search, 11).getStringExtra("url"))

        host.type(search, "et_search", "太极")
        host.click(search, "tv_search")
        // A word found in no row leaves only the empty-state text. None of the earlier headings or
        // names remain on screen.
        assertEquals(listOf("暂无搜索结果"), host.texts(search).filter { it in expected + "暂无搜索结果" })
    }

    @Test
    fun teachVideosPlayTheirUrlAndTheCollectAndACommentReachTheStandIn() {
        rows("revideos", mapOf("videoId" to "V1", "videoName" to "产后恢复操", "videoUrl" to "http://stub/v1.mp4", "realName" to "王医生",
            "createdBy" to "D1", "hosName" to "市一院", "orgName" to "产科"))
        val teach = host.launch(TeachVideoActivity::class.java)
        assertTrue(host.texts(teach).containsAll(listOf("推荐", "关注", "产后恢复操", "王医生", "市一院  产科")))
        host.clickItem(teach, "rv", 0)
        val play = host.opened(teach) as VideoPlayActivity
        // The player's current data source is the record's videoUrl.
        assertEquals("http://stub/v1.mp4", host.view<JzvdStd>(play, "jz_video").jzDataSource.currentUrl)

        host.click(play, "tv_collect")
        assertEquals("已收藏 1", host.view<TextView>(play, "tv_collect").text)
        // Collecting stores one collectres record of type "3" that points at the video. single()
        // fails if the click stored none or more than one.
        assertEquals(listOf("3", "V1"), host.stub.table("collectres").single().let { listOf(it["type"], it["forId"]) })
        host.click(play, "btn_send")
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast())
        host.type(play, "et_comment", "动作很清楚")
        host.click(play, "btn_send")
        assertEquals(listOf("V1", "动作很清楚", "Li"), listOf("forId", "context", "userName").map { host.stub.table("videocomments").single()[it] })
        assertTrue(host.texts(play).containsAll(listOf("评论 1", "动作很清楚", "Li")))
        // the comment liked, its count from the stand-in; a reply to it shows under it
        host.clickItem(play, "rv", 0, "cb_good")
        // A like sets both likeStatus and likes on the stored comment, and the row's cb_good then
        // shows that count.
        assertEquals(listOf(1, 1), host.stub.table("videocomments").single().let { listOf(it["likeStatus"], it["likes"]) })
        assertEquals("1", host.view<RecyclerView>(play, "rv").findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.cb_good).text)
        // Tapping reply on row 0 aims the next send at that comment, so the new line reads as the
        // user answering their own comment.
        host.clickItem(play, "rv", 0, "tv_reply")
        host.type(play, "et_comment", "谢谢")
        host.click(play, "btn_send")
        assertTrue(host.texts(play).contains("Li回复Li：谢谢"))
    }

    @Test
    fun aReportsImagesAreListedAndOneOpensLarge() {
        // Nothing is seeded and no extras are passed, yet the list holds two images.
        val report = host.launch(ReportDetailActivity::class.java)
        assertEquals(2, host.view<RecyclerView>(report, "rv").adapter!!.itemCount)
        val large = open(report, 0)
        assertTrue(large.component!!.className.endsWith("LargerImageActivity"))
        // The large-image screen receives the tapped image's address as its url extra.
        assertTrue(large.getStringExtra("url")!!.startsWith("https://gimg2.baidu.com/"))
    }
}
