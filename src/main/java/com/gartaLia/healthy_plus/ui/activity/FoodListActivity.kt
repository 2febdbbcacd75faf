/*
 * Loads the food base, lets the user pick foods with a gram amount, and hands the picks on in one
 * of two ways chosen by the "type" extra. Each tap appends a copy of the tapped food to chosen,
 * with the amount in et_amount at that moment, so the same food can be picked twice with different
 * amounts. For a plan meal the picks go to addUserrecipePlan and the screen closes only once that
 * call reports back; otherwise they are posted at once as an AddFoodEvent.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Food
import com.gartaLia.healthy_plus.event.AddFoodEvent
import com.gartaLia.healthy_plus.net.entity.RecipesBean
import com.gartaLia.healthy_plus.ui.viewmodel.DietViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_food_list.*
import org.greenrobot.eventbus.EventBus
import java.text.NumberFormat

/**
 * 选食材：点食材库中的食材按所填克数选入。完成时，extra "type" 为 [type] 则以 AddFoodEvent 交给创建食谱页；
 * 为 [planType] 则加到膳食规划 "date" 那天的第 [mealKey] 餐（addUserrecipePlan），再以 AddFoodEvent 通知规划页
 */
class FoodListActivity : BaseActivity<DietViewModel, ViewDataBinding>() {
    /**
     * Refilled whenever listUserRecipes emits; the adapter reads this list directly.
     */
    private val foods = ArrayList<RecipesBean>()
    /**
     * Picks in tap order; never cleared here, so duplicates stay.
     */
    private val chosen = ArrayList<RecipesBean>()

    override fun layoutId() = R.layout.activity_food_list

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("选择食材")
        rv_food.layoutManager = LinearLayoutManager(this)
        val adapter = object : BaseQuickAdapter<RecipesBean, BaseViewHolder>(R.layout.item_recipe_food, foods) {
            override fun convert(holder: BaseViewHolder, item: RecipesBean) {
                // calori is shown per 100 grams and formatted for the default locale, so 52.0
                // shows as "52".
                holder.setText(R.id.tv_name, item.foodName).setText(R.id.tv_amount, "${NumberFormat.getInstance().format(item.calori)}千卡/100克")
            }
        }
        rv_food.adapter = adapter
        // An empty or non-numeric amount falls back to 100 grams; the copy carries foodId as its
        // recipeId.
        adapter.setOnItemClickListener { _, _, position ->
            chosen.add(foods[position].copy(recipeId = foods[position].foodId, amount = et_amount.text.toString().toIntOrNull() ?: 100))
            tv_chosen.text = "已选：" + chosen.joinToString("、") { "${it.foodName}${it.amount}克" }
        }
        setRightText("完成") {
            // A missing "type" extra counts as type (0), so the recipe path is the default.
            if (intent.getIntExtra("type", type) == planType) {
                // The meal number defaults to 1 and the date to an empty string when the extras
                // are absent.
                viewModel.addUserrecipePlan(intent.getIntExtra(mealKey, 1).toString(), intent.getStringExtra("date").orEmpty(), chosen)
            } else {
                // The event carries a new list of Food built from the picks, with foodId converted
                // to Int.
                EventBus.getDefault().post(AddFoodEvent(type, ArrayList(chosen.map { Food(it.foodId.toInt(), it.foodName, it.amount) })))
                finish()
            }
        }
    }

    override fun initData() {
        viewModel.listUserRecipes.observe(this) {
            foods.clear()
            it?.let { page -> foods.addAll(page.list) }
            rv_food.adapter?.notifyDataSetChanged()
        }
        // Only the plan path reaches this; the event carries planType alone, without the foods.
        viewModel.addUserrecipePlan.observe(this) {
            EventBus.getDefault().post(AddFoodEvent(planType))
            finish()
        }
        // Loaded once when the screen is created, after both observers are registered.
        viewModel.listFoodsBase("", 1)
    }

    companion object {
        /** 为创建食谱选食材 */
        const val type = 0
        /** 为膳食规划的一餐选食材 */
        const val planType = 1
        /** 第几餐（1 早餐 … 6 晚加餐） */
        const val mealKey = "foodMeals"
    }
}
