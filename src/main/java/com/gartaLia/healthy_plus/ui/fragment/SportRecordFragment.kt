/*
 * Shows sport records as one section. `selectList` asks the view model to load records, and each
 * non-null `sportRecordList` emission builds a one-item outer list whose row nests a
 * `SportDetailAdapter` list and a summed energy total.
 */
package com.gartaLia.healthy_plus.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.SportRecordBean
import com.gartaLia.healthy_plus.net.entity.PlanTitleBean
import com.gartaLia.healthy_plus.ui.viewmodel.HisViewModel
import com.gartalia.baselibrary.base.BaseFragment

class SportRecordFragment : BaseFragment<HisViewModel, ViewDataBinding>() {
    override fun layoutId() = R.layout.recycerview

    override fun initView(savedInstanceState: Bundle?, view: View) {
    }

    override fun registerObserver() {
        super.registerObserver()
        // Each emission rebuilds the layout manager and adapter from scratch. A null emission
        // leaves the previous list on screen.
        viewModel.sportRecordList.observe(this, Observer<ArrayList<SportRecordBean>> {
            if (it != null) {
                initSportRecyclerView(it)
            }
        })
    }

    private fun initSportRecyclerView(sportRecords: ArrayList<SportRecordBean>) {
        val froodTitles = ArrayList<PlanTitleBean>()
        // The single title item carries the whole record list, which `convert` reads back through
        // `sportRecords`.
        froodTitles.add(PlanTitleBean("运动", 0, null, null, sportRecords,false,true))

        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context)

        val sportAdapter1 = object : BaseQuickAdapter<PlanTitleBean, BaseViewHolder>(R.layout.item_food_time, froodTitles) {
            override fun convert(helper: BaseViewHolder, item: PlanTitleBean) {
                helper?:return
                item?:return
                val sports = item.sportRecords
                var total = 0.0
                helper.setIsRecyclable(false)
                sports?.let {
                    this@SportRecordFragment.initSportDetailRecyclerView(helper.getView<RecyclerView>(R.id.rv_food), it)
                    // For example, records of 120.5 and 80.25 kcal give a total of 200.75. A null
                    // list leaves the total at 0.0.
                    for (sport in it) {
                        total += sport.energyCount
                    }
                }
                // The row reuses the food-time layout, so its edit, add, fold, quit and delete
                // controls are hidden. The nested section is gone when the list is null or empty.
                helper.setText(R.id.tv_meal_name, item.desc)
                        .setText(R.id.tv_total, "总消耗：${String.format("%.2f", total)}千卡")
                        .setGone(R.id.iv_edit,true).setVisible(R.id.ib_add_sport,false)
                        .setGone(R.id.cb_unfold,true).setGone(R.id.btn_quit_eat,true).setGone(R.id.btn_add,true)
                        .setGone(R.id.btn_delete,true).setGone(R.id.layout,sports==null||sports.isEmpty()).setVisible(R.id.tv_total1,false)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = sportAdapter1
    }

    private fun initSportDetailRecyclerView(rv: RecyclerView, sports: ArrayList<SportRecordBean>) {
        rv.layoutManager = LinearLayoutManager(context)
        // `SportDetailAdapter` hides the minus icon on every row.
        val adapter1 = SportDetailAdapter(sports,R.layout.item_food1,sports)
        rv.adapter = adapter1

    }

    override fun initData() {

    }

    /**
     * Passes null as the first argument. Results appear through the `sportRecordList` observer,
     * not a return value.
     */
    fun selectList(pregnancyStatus: Int,selectDate: Triple<Int,Int,Int> , patientId: String) {
        viewModel.loadSportRecords(null,selectDate, patientId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
