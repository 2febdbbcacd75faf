/*
 * Shows one day's meal records split into six meal groups, each listed with its energy total above
 * a nested list of its foods. initView builds the six PlanTitleBean groups, each holding a
 * reference to one of the foods lists, and then creates the outer adapter over them. selectUmrList
 * asks the view model to load records. The observer registered in registerObserver refills the six
 * lists in place and refreshes the adapter. Because the groups share those lists, a refresh shows
 * the new records without rebuilding meals.
 */
package com.gartaLia.healthy_plus.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.MealRecordBean
import com.gartaLia.healthy_plus.net.entity.PlanTitleBean
import com.gartaLia.healthy_plus.ui.viewmodel.HisViewModel
import com.gartalia.baselibrary.base.BaseFragment
import kotlinx.android.synthetic.main.recycerview.*

class MealsRecordFragment : BaseFragment<HisViewModel, ViewDataBinding>() {
    // These lists are owned by the groups in meals and are only cleared and refilled, never
    // replaced, so each group keeps pointing at current data.
    private val foods1 = ArrayList<MealRecordBean>()
    private val foods2 = ArrayList<MealRecordBean>()
    private val foods3 = ArrayList<MealRecordBean>()
    private val foods4 = ArrayList<MealRecordBean>()
    private val foods5 = ArrayList<MealRecordBean>()
    private val foods6 = ArrayList<MealRecordBean>()
    // Group order matters: position n in this list receives records whose foodMeals is n + 1.
    private lateinit var meals: ArrayList<PlanTitleBean>

    override fun layoutId() = R.layout.recycerview
    private lateinit var adapter: BaseQuickAdapter<PlanTitleBean, BaseViewHolder>

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?, view: View) {
        meals = ArrayList()
        // main meals are flagged, snacks keep the default
        meals.add(PlanTitleBean("早餐", 0, foods1, isMainMeal = true))
        meals.add(PlanTitleBean("早加餐", 1, foods2))
        meals.add(PlanTitleBean("午餐", 2, foods3, isMainMeal = true))
        meals.add(PlanTitleBean("午加餐", 3, foods4))
        meals.add(PlanTitleBean("晚餐", 4, foods5, isMainMeal = true))
        meals.add(PlanTitleBean("晚加餐", 5, foods6))
        initRecyclerview()
    }

    override fun initData() {

    }

    override fun registerObserver() {
        super.registerObserver()
        // The six lists are cleared before sorting, so records from a previously selected date
        // never remain in any group.
        viewModel.selectUmrList.observe(this, Observer {
            foods1.clear()
            foods2.clear()
            foods3.clear()
            foods4.clear()
            foods5.clear()
            foods6.clear()
            if (it != null) {
                it.forEach { meal ->
                    when (meal.foodMeals) {
                        1 -> foods1.add(meal)
                        2 -> foods2.add(meal)
                        3 -> foods3.add(meal)
                        4 -> foods4.add(meal)
                        5 -> foods5.add(meal)
                        6 -> foods6.add(meal)
                    }
                }
                // A full refresh rebinds every group, which also rebuilds each group's nested list
                // with its current foods.
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun initRecyclerview() {
        rv.layoutManager = LinearLayoutManager(context)
        adapter = object : BaseQuickAdapter<PlanTitleBean, BaseViewHolder>(R.layout.item_record, meals) {
            @SuppressLint("SetTextI18n")
            override fun convert(helper: BaseViewHolder, item: PlanTitleBean) {
                if (item == null || helper == null) return
                // Sums energyCount over the group's foods. A null or empty list gives 0.0, shown
                // as "0.00".
                val total = formatTotal(item.foods)
                helper.setText(R.id.tv_meal_name, item.desc)
                    .setText(R.id.tv_meal_energy, total + "千卡")
                val rvItem = helper.getView<RecyclerView>(R.id.rv)
                // Each bind attaches a fresh layout manager and adapter to the row's inner
                // RecyclerView, so a recycled row never shows another group's foods.
                initChildRecyclerView(rvItem, item.foods)
            }

            private fun formatTotal(foods: ArrayList<MealRecordBean>?): String {
                var total = 0.0
                foods?.forEach {
                    total += it.energyCount
                }
                // Rounds to two decimals using the default locale's separator. For example, 150.5
                // + 80.25 gives "230.75".
                return "%.2f".format(total)
            }
        }
        rv.adapter = adapter
    }

    private fun initChildRecyclerView(rv: RecyclerView, datas: ArrayList<MealRecordBean>?) {
        rv.layoutManager = LinearLayoutManager(context)
        val adapter = object : BaseQuickAdapter<MealRecordBean, BaseViewHolder>(R.layout.item_record_child, datas) {
            @SuppressLint("SetTextI18n")
            override fun convert(helper: BaseViewHolder, item: MealRecordBean) {
                if (item == null || helper == null) return
                val holder = helper.setText(R.id.tv_meal_desc, item.foodName)
                // The amount and the energy, rounded to two decimals, each get a unit suffix and
                // are joined with four spaces into one text field.
                val amount = item.amount.toString() + "克"
                val energy = "%.2f".format(item.energyCount) + "千卡"
                holder.setText(R.id.tv_meal_energy, "$amount    $energy")
            }

        }
        rv.adapter = adapter
    }

    fun selectUmrList(
        pregnancyStatus: Int,
        selectDate: Triple<Int, Int, Int>,
        patientId: String
    ) {
        // Passes null as the first argument. The loaded records reach the fragment through the
        // selectUmrList LiveData observed in registerObserver.
        viewModel.selectUmrList(null, date = selectDate, userId = patientId)
    }

}
