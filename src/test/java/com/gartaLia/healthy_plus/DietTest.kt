/*
 * Walks through the diet features as a user would. It covers recipe detail with comments, likes
 * and collects; creating a published recipe and a draft; the day's meal plan; label filters with
 * paging; and the population picker dialog. start launches the host and signs in, and stop tears
 * it down. Each test seeds host.stub tables, drives the screens by view id names, and checks both
 * what is shown and the rows the screens write back. DietViewModel is also called directly to read
 * the user's published recipes.
 */
package com.gartaLia.healthy_plus

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.gartaLia.healthy_plus.dialog.DialogUtils
import com.gartaLia.healthy_plus.entity.Food
import com.gartaLia.healthy_plus.knowledge.RecipeDetailActivity
import com.gartaLia.healthy_plus.ui.activity.CreateDietDetailActivity
import com.gartaLia.healthy_plus.ui.activity.DietActivity
import com.gartaLia.healthy_plus.ui.activity.DietDraftBoxActivity
import com.gartaLia.healthy_plus.ui.activity.DietPlanActivity
import com.gartalia.baselibrary.utils.DateUtils
import com.gartaLia.healthy_plus.ui.viewmodel.DietViewModel
import com.gartalia.baselibrary.widget.KeyMapDailog
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The diet jobs as a user does them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DietTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own Host.
     */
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
        // foodSet is the JSON of a Food list whose third value is shown in grams, so Food(1, "番茄",
        // 150) is expected to show as "150克".
        host.stub.table("recipes").add(hashMapOf("foodId" to "R1", "foodName" to "番茄炒蛋", "calori" to 120.0,
            "foodSet" to Gson().toJson(listOf(Food(1, "番茄", 150), Food(2, "鸡蛋", 100)))))
        val detail = host.launch(RecipeDetailActivity::class.java, Intent().putExtra("id", "R1").putExtra("type", 0))
        // calori 120.0 shows as "120.0千卡", and the comment counter starts at 评论(0).
        assertTrue(host.texts(detail).containsAll(listOf("番茄炒蛋", "120.0千卡", "番茄", "150克", "鸡蛋", "100克", "评论(0)")))

        host.click(detail, "tv_comment")
        // The comment input is a KeyMapDailog fragment; single() fails if there is none, or more
        // than one.
        val input = detail.supportFragmentManager.fragments.filterIsInstance<KeyMapDailog>().single()
        input.etContent!!.setText("很好吃")
        // tv_post comes from the base library's R class, not the app's.
        input.requireView().findViewById<View>(com.gartalia.baselibrary.R.id.tv_post).performClick()
        host.settle()
        // The comment row stores its text under "context" and the recipe id under "forId", and the
        // counter must rise to 评论(1).
        assertEquals(listOf("很好吃", "R1"), host.stub.table("recipecomments").single().let { listOf(it["context"], it["forId"]) })
        assertTrue(host.texts(detail).containsAll(listOf("评论(1)", "很好吃")))

        // Liking and collecting each set a status to 1 and raise the matching count to 1. A second
        // like click must put both like values back to 0.
        host.click(detail, "cb_like")
        host.click(detail, "cb_collect")
        assertEquals(listOf(1, 1, 1, 1), host.stub.table("recipes").single().let { r -> listOf("likeStatus", "clicksCount", "collectStatus", "collectsCount").map { r[it] } })
        assertTrue(host.texts(detail).containsAll(listOf("点赞 1", "收藏 1")))
        host.click(detail, "cb_like")
        assertEquals(listOf(0, 0), host.stub.table("recipes").single().let { r -> listOf(r["likeStatus"], r["clicksCount"]) })
    }

    @Test
    fun aRecipeCreatedWithFoodsAndStepsIsListedAndADraftShowsInTheDraftBox() {
        // Each label group nests three levels deep; the people dialog lists the middle level in
        // rv_type2.
        fun labels(name: String) = hashMapOf<String, Any?>("lableName" to name, "sysLableList" to listOf(mapOf("lableId" to 10, "lableName" to "孕期",
            "sysLableList" to listOf(mapOf("lableId" to 11, "lableName" to "孕早期", "sysLableList" to emptyList<Any>())))))
        host.stub.table("label").addAll(listOf(labels("人群"), labels("功效"), labels("类型")))
        host.stub.table("foods").add(hashMapOf("foodId" to "21", "foodName" to "番茄", "calori" to 20.0))
        fun create(title: String) = host.launch(CreateDietDetailActivity::class.java, Intent().putExtra("title", title).putExtra("id", ""))
        // Picks the first entry in the dialog's rv_type2 and confirms; without this, saving is
        // refused.
        fun choosePeople(create: CreateDietDetailActivity) {
            host.click(create, "tv_select_people")
            val dialog = host.dialog()!!
            // Ids are looked up by name at runtime through getIdentifier.
            fun id(name: String) = create.resources.getIdentifier(name, "id", create.packageName)
            dialog.findViewById<RecyclerView>(id("rv_type2")).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            dialog.findViewById<View>(id("btn_confirm")).performClick()
            host.settle()
        }

        val recipe = create("番茄炒蛋")
        // Confirming before choosing a group is refused with a toast, and no recipe row is
        // written.
        host.click(recipe, "btn_confirm")
        assertEquals("请先选择适用人群", ShadowToast.getTextOfLatestToast())
        assertTrue(host.stub.table("recipes").isEmpty())
        choosePeople(recipe)
        host.click(recipe, "iv_food")
        val foods = host.opened(recipe)!!
        // The amount is typed before the food is picked. With calori 20.0 and 150 g, the diet list
        // below shows 20 × 150 / 100 = 30 kcal.
        host.type(foods, "et_amount", "150")
        host.clickItem(foods, "rv_food", 0)
        host.click(foods, "tv_base_right")
        host.view<RecyclerView>(recipe, "rv_step").findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(
            recipe.resources.getIdentifier("et_content", "id", recipe.packageName)).setText("切块翻炒")
        host.click(recipe, "btn_confirm")
        // A published recipe is stored with isPublish "1" and isDraft "0", its foods as JSON in f2
        // and its steps in f3.
        val saved = host.stub.table("recipes").single()
        assertEquals(listOf("番茄炒蛋", "1", "0"), listOf("recipeName", "isPublish", "isDraft").map { saved[it] })
        assertEquals(listOf(Food(21, "番茄", 150)), Gson().fromJson(saved["f2"] as String, Array<Food>::class.java).toList())
        assertTrue((saved["f3"] as String).contains("切块翻炒"))
        // A successful publish closes the create screen.
        assertTrue(recipe.isFinishing)
        // listUserRecipes is called and its LiveData awaited to check that the server lists the
        // recipe as the user's.
        val published = DietViewModel().apply { listUserRecipes() }
        assertEquals(listOf("番茄炒蛋"), host.await(published.listUserRecipes)!!.list.map { it.recipeName })

        // The second recipe is saved through tv_base_right ("保存草稿箱") as a draft, which opens the
        // draft box.
        val draft = create("小米粥")
        choosePeople(draft)
        assertTrue(host.texts(draft).contains("保存草稿箱"))
        host.click(draft, "tv_base_right")
        // The draft is the last row added, with isDraft "1".
        assertEquals("1", host.stub.table("recipes").last()["isDraft"])
        val box = host.opened(draft) as DietDraftBoxActivity
        assertTrue(host.texts(box).contains("小米粥"))
        assertTrue(!host.texts(box).contains("番茄炒蛋"))
        // DietActivity must list the published recipe with its 30 kcal and leave out the draft.
        val diet = host.launch(DietActivity::class.java)
        assertTrue(host.texts(diet).containsAll(listOf("番茄炒蛋", "30千卡")) && !host.texts(diet).contains("小米粥"))
        host.clickItem(diet, "rv2", 0)
        assertTrue(host.texts(host.opened(diet)!!).containsAll(listOf("番茄炒蛋", "30.0千卡", "番茄", "150克")))
    }

    @Test
    fun theDaysPlanShowsPerMealAndFoodsAddedAndChangedAreStored() {
        // The date is formatted with zero padding so the JSON key matches today's date exactly.
        val (y, m, d) = DateUtils.getCurrentDate()
        // Keyed by date, then by meal number. Meals 1, 3 and 5 suggest 350, 600 and 500 kcal.
        host.stub.objects["oss/diet.json"] = """{"%d-%02d-%02d":{"1":[{"calori":"350"}],"3":[{"calori":"600"}],"5":[{"calori":"500"}]}}""".format(y, m, d).toByteArray()
        // The prescription points recipeUrl at the object stored above.
        host.stub.table("prescription") += hashMapOf<String, Any?>("energy" to 1450.0, "aboveFloat" to 10.0, "underFloat" to 10.0, "recipeUrl" to host.base + "oss/diet.json")
        host.stub.table("foods").addAll(listOf(hashMapOf("foodId" to "21", "foodName" to "番茄", "calori" to 20.0), hashMapOf("foodId" to "22", "foodName" to "鸡蛋", "calori" to 140.0)))
        val plan = host.launch(DietPlanActivity::class.java)
        // Meals with no foods recorded show "未做记录".
        assertTrue(host.texts(plan).containsAll(listOf("早餐", "建议摄取： 350千卡", "午餐", "建议摄取： 600千卡", "晚餐", "未做记录")))

        // Both foods are added to the first meal: the first through tv_add_food, the second
        // through tv_exist_diet, each at 150 g.
        listOf(0, 1).forEach { food ->
            host.clickItem(plan, "rv_detail", 0, "tv_add_food".takeIf { food == 0 } ?: "tv_exist_diet")
            val foods = host.opened(plan)!!
            host.type(foods, "et_amount", "150")
            host.clickItem(foods, "rv_food", food)
            host.click(foods, "tv_base_right")
        }
        // Each added food is stored as its own row with foodMeals "1".
        assertEquals(listOf("1", "1"), host.stub.table("recipeplan").map { it["foodMeals"] })
        // 20.0 × 150 / 100 = 30.00 for the first food and 140.0 × 150 / 100 = 210.00 for the
        // second, giving 240.00 in total, and the not-enough note is shown.
        assertTrue(host.texts(plan).containsAll(listOf("番茄  x150g", "30.00千卡", "鸡蛋  x150g", "210.00千卡", "总摄取：240.00千卡", "还不够喔")))

        // Edit mode, a minus on the meal's first food, then tv_complete_edit saves the meal.
        host.clickItem(plan, "rv_detail", 0, "tv_edit")
        val meal = host.view<RecyclerView>(plan, "rv_detail").findViewHolderForAdapterPosition(0)!!.itemView
        meal.findViewById<RecyclerView>(plan.resources.getIdentifier("rv_food", "id", plan.packageName)).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(plan.resources.getIdentifier("iv_minus", "id", plan.packageName)).performClick()
        host.clickItem(plan, "rv_detail", 0, "tv_complete_edit")
        // After the edit a single row remains, and its list holds only food 22.
        assertTrue(host.stub.table("recipeplan").single()["list"].toString().contains("\"foodId\":\"22\""))
        assertTrue(host.texts(plan).containsAll(listOf("鸡蛋  x150g", "总摄取：210.00千卡")) && !host.texts(plan).contains("番茄  x150g"))
        // tomorrow, which the suggestion does not cover, shows its meals with no suggestion
        host.clickItem(plan, "rv_date", 0)
        // A date with no suggestion in the JSON falls back to 0千卡.
        assertTrue(host.texts(plan).containsAll(listOf("早餐", "建议摄取： 0千卡", "午餐", "晚餐")))
    }

    @Test
    fun recipesAreListedByTheLabelsChosenAndPagingLoadsMore() {
        // Builds a label group whose labels carry sortField, the recipe field each label filters
        // on.
        fun group(name: String, field: String, vararg labels: Pair<Int, String>) = hashMapOf<String, Any?>("lableName" to name,
            "sysLableList" to labels.map { (id, n) -> mapOf("lableId" to id, "lableName" to n, "sortField" to field) })
        host.stub.table("sportlable").addAll(listOf(group("排序", "sort", 1 to "综合"), group("人群", "forPeople", 11 to "孕妇", 12 to "儿童"),
            group("功效", "targetType", 21 to "补铁")))
        (1..12).forEach { host.stub.table("recipes").add(hashMapOf("foodId" to "R$it", "foodName" to "食谱$it", "forPeople" to if (it < 12) "11" else "12")) }
        val diet = host.launch(DietActivity::class.java)
        val rv = host.view<RecyclerView>(diet, "rv2")
        // The first page holds 10 of the 12 recipes.
        assertEquals(10, rv.adapter!!.itemCount)
        assertTrue(host.texts(diet).containsAll(listOf("排序", "人群", "功效", "全部筛选")))
        // Scrolling far past the end loads the next page, bringing the list to all 12.
        rv.scrollBy(0, 100_000)
        host.settle()
        assertEquals(12, rv.adapter!!.itemCount)

        host.click(diet, "tv_type2")
        // Advances the clock 500 ms before reading the latest popup.
        host.pass(500)
        val popup = shadowOf(host.app).latestPopupWindow.contentView
        fun id(name: String) = diet.resources.getIdentifier(name, "id", diet.packageName)
        // The item at position 1 is confirmed and must leave only the recipe whose forPeople is
        // "12".
        popup.findViewById<RecyclerView>(id("rv")).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        popup.findViewById<View>(id("tv_confirm")).performClick()
        host.settle()
        assertEquals(1, rv.adapter!!.itemCount)
        assertTrue(host.texts(diet).contains("食谱12"))
    }

    @Test
    fun aPopulationGroupPickedAnswersItsId() {
        // The draft box activity only serves as the host for the dialog.
        val box = host.launch(DietDraftBoxActivity::class.java)
        val picked = ArrayList<Pair<String, Int>>()
        DialogUtils.selectPeople(box, object : DialogUtils.CallBack {
            override fun callBack(text: String, position: Int) { picked.add(text to position) }
        })
        val dialog = host.dialog()!!
        val id = { name: String -> host.app.resources.getIdentifier(name, "id", host.app.packageName) }
        (dialog.findViewById<WheelPicker>(id("wheel")).getChildAt(0) as ListView).performItemClick(null, 1, 0)
        dialog.findViewById<View>(id("tv_confirm")).performClick()
        // the group's id (1-3), not its position on the wheel
        assertEquals(listOf("高血压" to 2), picked)
    }
}
