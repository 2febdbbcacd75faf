/*
 * Collects Foods for the meal passed as "bean". Each tap on a library row turns that food into a
 * Foods entry at the typed weight, through FoodLibraryAdapter.food. 完成 posts the whole chosen list
 * in one AddFoodsEvent and then closes the screen. The library is loaded in initData as page 1
 * with an empty keyword.
 */
package com.gartaLia.healthy_plus.record

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Foods
import com.gartaLia.healthy_plus.entity.MealRecordBean
import com.gartaLia.healthy_plus.event.AddFoodsEvent
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_add_food.*
import org.greenrobot.eventbus.EventBus

/**
 * 给一餐（extra "bean"）添加食物：点食物库中的食物按所填克数选入，完成后以 AddFoodsEvent 交给 MealFragment
 */
class AddFoodActivity : BaseActivity<CmsViewModel, ViewDataBinding>() {
    private val chosen = ArrayList<Foods>()
    private val adapter = FoodLibraryAdapter()

    override fun layoutId() = R.layout.activity_add_food

    override fun initView(savedInstanceState: Bundle?) {
        // The extra is required; without it this line throws.
        val meal = intent.getParcelableExtra<MealRecordBean>("bean")!!
        setTopBarTitle("添加" + meal.mealsName)
        setRightText("完成") {
            EventBus.getDefault().post(AddFoodsEvent(chosen))
            finish()
        }
        rv_food.layoutManager = LinearLayoutManager(this)
        rv_food.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            chosen.add(adapter.food(position, et_amount.text.toString().toIntOrNull() ?: 100, meal.foodMeals))
            tv_chosen.text = "已选：" + chosen.joinToString("、") { "${it.foodName}${it.amount}克" }
        }
    }

    override fun initData() {
        viewModel.recipeBeans.observe(this) { adapter.setList(it) }
        viewModel.searchRecipes(1, "")
    }
}
