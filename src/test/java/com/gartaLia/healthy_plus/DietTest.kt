package com.gartaLia.healthy_plus

import android.content.Intent
import android.view.View
import com.gartaLia.healthy_plus.entity.Food
import com.gartaLia.healthy_plus.knowledge.RecipeDetailActivity
import com.gartalia.baselibrary.widget.KeyMapDailog
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The diet jobs as a user does them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DietTest {

    private val host = Host()

    @Before
    fun start() {
        host.start()
        host.signIn()
    }

    @After
    fun stop() {
        host.stop()
    }

    @Test
    fun recipeDetailShowsItsFoodsTakesACommentAndLikeAndCollectChangeOnTheStandIn() {
        host.stub.table("recipe").add(hashMapOf("recipeId" to "R1", "foodName" to "番茄炒蛋", "calori" to 120.0,
            "foodSet" to Gson().toJson(listOf(Food(1, "番茄", 150), Food(2, "鸡蛋", 100)))))
        val detail = host.launch(RecipeDetailActivity::class.java, Intent().putExtra("id", "R1").putExtra("type", 0))
        assertTrue(host.texts(detail).containsAll(listOf("番茄炒蛋", "120.0千卡", "番茄", "150克", "鸡蛋", "100克", "评论(0)")))

        host.click(detail, "tv_comment")
        val input = detail.supportFragmentManager.fragments.filterIsInstance<KeyMapDailog>().single()
        input.etContent!!.setText("很好吃")
        input.requireView().findViewById<View>(com.gartalia.baselibrary.R.id.tv_post).performClick()
        host.settle()
        assertEquals(listOf("很好吃", "R1"), host.stub.table("recipecomments").single().let { listOf(it["context"], it["forId"]) })
        assertTrue(host.texts(detail).containsAll(listOf("评论(1)", "很好吃")))

        host.click(detail, "cb_like")
        host.click(detail, "cb_collect")
        assertEquals(listOf(1, 1, 1, 1), host.stub.table("recipe").single().let { r -> listOf("likeStatus", "clicksCount", "collectStatus", "collectsCount").map { r[it] } })
        assertTrue(host.texts(detail).containsAll(listOf("点赞 1", "收藏 1")))
        host.click(detail, "cb_like")
        assertEquals(listOf(0, 0), host.stub.table("recipe").single().let { r -> listOf(r["likeStatus"], r["clicksCount"]) })
    }
}
