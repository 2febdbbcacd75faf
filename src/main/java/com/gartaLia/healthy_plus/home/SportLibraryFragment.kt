/*
 * Shows two sport lists: a two-column grid that switches between a hot and a recommended list, and
 * a paged, label-filtered list below it. registerObserver starts the loads for the hot list, the
 * label groups and the first filtered page. Its observers copy each result into the backing lists
 * sports and sports2 and then notify the matching adapter. The label groups in lables are shared
 * state: the filter popups set isCheck flags on their FilterLabel entries in place, and every
 * filtered load sends the whole lables list together with pageIndex.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.FilterLabelGroup
import com.gartaLia.healthy_plus.entity.FilterLabel
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.knowledge.SportDetailActivity
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.NumberUtils
import com.gartalia.baselibrary.utils.dip2px
import com.gartalia.baselibrary.utils.toVisible
import com.gartalia.baselibrary.widget.CustomPopupWindow
import com.gartalia.baselibrary.widget.MyRadioGroup
import kotlinx.android.synthetic.main.fragment_sport2.*

class SportLibraryFragment : BaseFragment<CmsViewModel, ViewDataBinding>() {

    // Backing list of the grid adapter; it is cleared and refilled from hotSports or
    // recommendSports, so it holds a copy of whichever cached list was last shown.
    private val sports = arrayListOf<SportBean>()
    // Backing list of the filtered list adapter; page 1 replaces its contents and later pages are
    // appended.
    private val sports2 = arrayListOf<SportBean>()
    // Null means not loaded yet, which makes the tab listener ask the view model instead of
    // reusing a cached list.
    private var recommendSports: ArrayList<SportBean>? = null
    private var hotSports: ArrayList<SportBean>? = null
    private lateinit var adapter: BaseQuickAdapter<SportBean, BaseViewHolder>
    private lateinit var adapter2: BaseQuickAdapter<SportBean, BaseViewHolder>
    // Label groups from the view model; group 0 feeds the single-choice popup and groups 1 and 2
    // the flex popups, and the checked flags stored here are what every filtered load receives.
    private var lables: ArrayList<FilterLabelGroup> = arrayListOf()

    // 1-based page of the filtered list, read by the sportList observer to choose between
    // replacing and appending.
    private var pageIndex = 1

    override fun layoutId(): Int {
        return R.layout.fragment_sport2
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        setupGridList()
        setupSportList()
        search_bar.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 2)
            startActivity(SearchActivity::class.java, bundle)
        }
    }

    private fun setupSportList() {
        rv2.layoutManager = LinearLayoutManager(context)
        adapter2 = object :
            BaseQuickAdapter<SportBean, BaseViewHolder>(R.layout.item_diet, sports2) {
            override fun convert(holder: BaseViewHolder, item: SportBean) {
                // Energy is shown with two decimals, e.g. 12.345 becomes 12.35 followed by the
                // unit, while the counts go through NumberUtils.format.
                holder.setText(R.id.tv_name, item.sportName)
                    .setText(R.id.tv_kal, "${String.format("%.2f", item.energy.toDouble())}千卡")
                    .setText(R.id.tv_collect, NumberUtils.format(item.commentsCount))
                    .setText(R.id.tv_comment, NumberUtils.format(item.clicksCount))
                    .setText(R.id.tv_like, NumberUtils.format(item.collectsCount))
                ImageLoader.loadCommon(context, item.sportImg, holder.getView(R.id.iv_cover))
            }
        }
        rv2.adapter = adapter2
        // Shown when sports2 is empty, with its text replaced by a fixed message.
        adapter2.setEmptyView(R.layout.empty_suggest)
        adapter2.emptyLayout?.findViewById<TextView>(R.id.tv)?.text = "暂无相关结果"
        adapter2.setOnItemClickListener { adapter, view, position ->
            val sport = adapter.getItem(position) as SportBean
            SportDetailActivity.launch(context, sport.sportId)
        }
        // Pull-down refresh is switched off here, while the refresh listener stays registered to
        // restart from page 1.
        refresh_layout.setEnableRefresh(false)
        refresh_layout.setOnRefreshListener { _ ->
            pageIndex = 1
            viewModel.loadSportsByLabels(pageIndex, lables)
        }
        refresh_layout.setOnLoadMoreListener {
            // The page is advanced before the request, so the observer sees a value above 1 and
            // appends.
            pageIndex++
            viewModel.loadSportsByLabels(pageIndex, lables)
        }
    }

    private fun setupGridList() {
        rv1.layoutManager = GridLayoutManager(context, 2)
        adapter = object : BaseQuickAdapter<SportBean, BaseViewHolder>(R.layout.item_diet1, sports) {
            override fun convert(holder: BaseViewHolder, item: SportBean) {
                holder.setText(R.id.tv_name, item.sportName)
                    .setText(R.id.tv_kal, "${item.energy}千卡")
                ImageLoader.loadCommon(context, item.sportImg, holder.getView(R.id.iv_cover))
            }
        }
        rv1.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val sport = adapter.getItem(position) as SportBean
            SportDetailActivity.launch(context, sport.sportId)
        }
        // Switch the grid between the hot and the recommended list, loading each on first use
        radioGroup.setOnCheckedChangeListener(object : MyRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: MyRadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.rb1 -> {
                        // With no cached list a load is started and the sportPage observer fills
                        // the grid later; once cached, switching back only copies from the cache.
                        if (hotSports == null) {
                            viewModel.loadHotSports()
                        } else {
                            sports.clear()
                            sports.addAll(hotSports!!)
                            adapter.notifyDataSetChanged()
                        }
                        // The selected tab gets the underline drawable with 4 dp padding, and the
                        // other tab's drawables are cleared.
                        rb1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            R.drawable.green_line
                        )
                        rb1.compoundDrawablePadding = dip2px(context, 4)
                        rb2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    R.id.rb2 -> {
                        if (recommendSports == null) {
                            // The argument 1 requests the recommended list, which the observer
                            // tells apart from the hot list by the second value of the result
                            // pair.
                            viewModel.loadHotSports(1)
                        } else {
                            sports.clear()
                            sports.addAll(recommendSports!!)
                            adapter.notifyDataSetChanged()
                        }
                        rb1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        rb2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            R.drawable.green_line
                        )
                        rb2.compoundDrawablePadding = dip2px(context, 4)
                    }
                }
            }
        })
    }

    override fun initData() {

    }

    override fun registerObserver() {
        super.registerObserver()
        // The hot list is requested at once, so the grid is filled before any tab is clicked.
        viewModel.loadHotSports()
        viewModel.sportPage.observe(this, Observer {
            it.first?.let { list ->
                // A second value of 2 marks the hot list, anything else the recommended one
                if (it.second == 2) {
                    // Each result replaces the cache with a fresh list, and the grid then shows
                    // the list just received.
                    hotSports = arrayListOf()
                    hotSports!!.addAll(list)
                    sports.clear()
                    sports.addAll(hotSports!!)
                } else {
                    recommendSports = arrayListOf()
                    recommendSports!!.addAll(list)
                    sports.clear()
                    sports.addAll(recommendSports!!)
                }
                adapter.notifyDataSetChanged()
            }
        })
        viewModel.loadLabels()
        viewModel.labelGroupPage.observe(this, Observer {
            it.first?.let {
                // Groups are appended to lables, which the popups and every filtered load read.
                lables.addAll(it)
                updateTypeLabels()
            }
        })
        // The first filtered page is requested with lables holding whatever has arrived so far,
        // which may be nothing.
        viewModel.loadSportsByLabels(pageIndex, lables)
        viewModel.sportList.observe(this, Observer {
            it?.let {
                // Page 1 drops old results and re-enables load more, e.g. after a filter is
                // confirmed.
                if (pageIndex == 1) {
                    sports2.clear()
                    refresh_layout.setNoMoreData(false)
                }
                sports2.addAll(it.list)
                // Marks no more data once the collected size equals the total, e.g. total 25
                // loaded as 10, 10 and 5 ends on the third page.
                refresh_layout.finishLoadMore(0, true, sports2.size == it.total)
                adapter2.notifyDataSetChanged()
            }
            // Runs even when the value is null, so the loading indicators stop after every
            // emission.
            refresh_layout.finishLoadMore()
            refresh_layout.finishRefresh()
        })
    }

    private fun updateTypeLabels() {
        // Does nothing until label groups have arrived; otherwise the first three group names
        // label the first three tabs and the fourth gets fixed text.
        if (lables.isEmpty()) return
        tv_type1.text = lables[0].lableName
        tv_type2.text = lables[1].lableName
        tv_type3.text = lables[2].lableName
        tv_type4.text = "全部筛选"
    }


    override fun initOnClickListener() {
        super.initOnClickListener()
        tv_type1.setOnClickListener {
            // The app bar collapses first and the popup opens 400 ms later, anchored under
            // layout2.
            appbar_layout.setExpanded(false)
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    showSingleChoice(0)
                }
            }, 400)
        }
        tv_type2.setOnClickListener {
            // Checked here because lables[1] is read in the delayed task, while tv_type1 and
            // tv_type4 rely on the check inside their popup methods.
            if (lables.isEmpty()) return@setOnClickListener
            appbar_layout.setExpanded(false)
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    showFlexChoice(lables[1].sysLableList)
                }
            }, 400)
        }
        tv_type3.setOnClickListener {
            if (lables.isEmpty()) return@setOnClickListener
            appbar_layout.setExpanded(false)
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    showFlexChoice(lables[2].sysLableList)
                }
            }, 400)
        }
        tv_type4.setOnClickListener {
            appbar_layout.setExpanded(false)
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    showAllChoice()
                }
            }, 400)
        }
    }

    private fun showAllChoice() {
        if (lables.isEmpty()) return
        val popupWindow = CustomPopupWindow.Builder(context)
            .setContentView(R.layout.dialog_type)
            .setwidth(-1)
            .setheight(-1)
            .build()
        // This popup shows the container that the single-choice popup leaves untouched, and its
        // list is fixed to 200 dp high.
        popupWindow.getItemView(R.id.layout_container)?.toVisible()
        val rv = popupWindow.getItemView(R.id.rv) as RecyclerView
        rv.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, dip2px(context, 200))
        val tv_rest = popupWindow.getItemView(R.id.tv_rest) as TextView
        val tv_confirm = popupWindow.getItemView(R.id.tv_confirm) as TextView
        rv.layoutManager = LinearLayoutManager(context)
        // Only groups from index 1 on are offered, as group 0 has its own single-choice popup; the
        // adapter also gets tv_confirm and this fragment.
        val adapter =
            AllChoiceAdapter(
                this,
                tv_confirm,
                R.layout.item_type_rv,
                lables.subList(1, lables.size)
            )
        rv.adapter = adapter
        // Reset clears every flag in every group, group 0 included, then checks the first label of
        // group 0 again and restores tv_type1, so group 0 keeps one choice while the count shows
        // zero.
        tv_rest.setOnClickListener {
            lables.forEach { lable ->
                lable.sysLableList.forEach { lable2 ->
                    lable2.isCheck = false
                    adapter.notifyDataSetChanged()
                }
            }
            lables[0].sysLableList[0].isCheck = true
            tv_type1.text = lables[0].sysLableList[0].lableName
            tv_confirm.text = "确定(已选0)"
        }
        tv_confirm.setOnClickListener {
            // Confirm restarts at page 1 with the whole lables list, so the flags of all groups
            // take part.
            pageIndex = 1
            viewModel.loadSportsByLabels(pageIndex, lables)
            popupWindow.dismiss()
        }
        updateConfirmText(tv_confirm)
        popupWindow.showAsDropDown(layout2, 0, 0, Gravity.NO_GRAVITY)
    }

    // Counts checked labels in groups 1 onward and skips group 0, e.g. two in group 1 and one in
    // group 2 gives 3.
    private fun updateConfirmText(tv_confirm: TextView) {
        var num = 0
        lables.subList(1, lables.size).forEach { label ->
            label.sysLableList.forEach { lable2 ->
                if (lable2.isCheck) num++
            }
        }
        tv_confirm.text = "确定(已选$num)"
    }

    private fun showSingleChoice(position: Int) {
        if (lables.isEmpty()) return
        val popupWindow = CustomPopupWindow.Builder(context)
            .setContentView(R.layout.dialog_type)
            .setwidth(-1)
            .setheight(-1)
            .build()
        val rv = popupWindow.getItemView(R.id.rv) as RecyclerView
        // data is the group's own list, so flags changed here stay in lables and reach later
        // loads.
        val data: MutableList<FilterLabel> = lables[position].sysLableList
        rv.layoutManager = LinearLayoutManager(context)
        val adapter = SingleChoiceAdapter(data, R.layout.item_sort, data)
        popupWindow.showAsDropDown(layout2, 0, 0, Gravity.NO_GRAVITY)
        // A click clears every flag in the group and checks one, keeping a single choice, then
        // sets the tab text and loads page 1 at once with no confirm step.
        adapter.setOnItemClickListener { adapter, view, position ->
            val sort: FilterLabel = adapter.getItem(position) as FilterLabel
            data.forEach {
                it.isCheck = false
            }
            sort.isCheck = true
            tv_type1.text = sort.lableName
            pageIndex = 1
            viewModel.loadSportsByLabels(pageIndex, lables)
            popupWindow.dismiss()
        }
        rv.adapter = adapter
    }

    // list is an entry of lables, so the adapter and listeners given it change flags that later
    // loads send.
    private fun showFlexChoice(list: ArrayList<FilterLabel>) {
        if (lables.isEmpty()) return
        val popupWindow = CustomPopupWindow.Builder(context)
            .setContentView(R.layout.dialog_type)
            .setwidth(-1)
            .setheight(-1)
            .build()
        popupWindow.getItemView(R.id.layout_container)?.toVisible()
        val rv = popupWindow.getItemView(R.id.rv) as RecyclerView
        val tv_rest = popupWindow.getItemView(R.id.tv_rest) as TextView
        val tv_confirm = popupWindow.getItemView(R.id.tv_confirm) as TextView
        // Rows that wrap, so the label items flow across several lines.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        rv.layoutManager = layoutManager
        val adapter = FlexChoiceAdapter(list, R.layout.item_type, list)
        rv.adapter = adapter
        adapter.setOnItemClickListener(FlexItemClickListener(list, tv_confirm))
        tv_rest.setOnClickListener(FlexResetClickListener(list, adapter, tv_confirm))
        // Confirm closes the popup and reloads from page 1 with all groups, not only this one.
        tv_confirm.setOnClickListener {
            popupWindow.dismiss()
            pageIndex = 1
            viewModel.loadSportsByLabels(pageIndex, lables)
        }
        // The initial count covers only this group, unlike updateConfirmText, which counts groups
        // 1 onward.
        var num = 0
        list.forEach {
            if (it.isCheck) num++
        }
        tv_confirm.text = "确定(已选$num)"
        popupWindow.showAsDropDown(layout2, 0, 0, Gravity.NO_GRAVITY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
