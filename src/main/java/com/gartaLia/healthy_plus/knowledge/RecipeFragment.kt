/*
 * Shows a paged list of recipes for one type, filtered by label groups that come from
 * CmsViewModel. When labelGroupPage emits, the groups fill `lables`. The first group drives a
 * single-choice popup, the second and third groups each get their own multi-choice flex popup, and
 * a combined popup covers every group after the first. Each popup flips isCheck on the shared
 * FilterLabel objects, then resets pageIndex to 1 and reloads through loadRecipesByLabels with the
 * whole `lables` list. The recipeList observer replaces listDatas on page 1 and appends on later
 * pages, and load-more stays on until the list size reaches the reported total.
 */
package com.gartaLia.healthy_plus.knowledge

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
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
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.NumberUtils
import com.gartalia.baselibrary.utils.dip2px
import com.gartalia.baselibrary.utils.toVisible
import com.gartalia.baselibrary.widget.CustomPopupWindow
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.fragment_recipe_list.*
import java.text.NumberFormat

class RecipeFragment : BaseFragment<CmsViewModel, ViewDataBinding>() {

    private lateinit var adapter: BaseQuickAdapter<RecipeBean, BaseViewHolder>
    /**
     * Backing list handed to the adapter and changed in place, so clearing or appending here
     * followed by notifyDataSetChanged is what refreshes the screen.
     */
    private val listDatas: ArrayList<RecipeBean> = ArrayList()
    /**
     * Read once from the arguments, then passed to loadLabels, every loadRecipesByLabels call and
     * RecipeDetailActivity.launch.
     */
    private var type = 0
    /**
     * One-based page counter: load-more increments it, and every filter confirmation resets it to
     * 1 so the recipeList observer clears old rows instead of appending.
     */
    private var pageIndex = 1
    /**
     * Checked state lives on the FilterLabel items of these groups, and that state is what each
     * reload sends. Index 0 feeds tv_type1, 1 and 2 feed tv_type2 and tv_type3.
     */
    private var lables = ArrayList<FilterLabelGroup>()

    override fun layoutId() = R.layout.fragment_recipe_list

    override fun initView(savedInstanceState: Bundle?, view: View) {
        // The `!!` throws if the fragment has no arguments bundle, and a missing "type" key falls
        // back to 0.
        type = arguments!!.getInt("type", 0)

        tv_type1.setOnClickListener {
            (parentFragment as RecipeLibraryFragment).getAppBarLayout().setExpanded(false)
            // The 400 ms delay gives the app bar collapse time to settle before the popup is
            // anchored below layout2.
            Handler().postDelayed({ showSingleChoice(0) }, 400)
        }
        tv_type2.setOnClickListener {
            // Guards the lables[1] access below until the label groups have loaded.
            if (lables.isEmpty()) {
                return@setOnClickListener
            }
            (parentFragment as RecipeLibraryFragment).getAppBarLayout().setExpanded(false)
            // Passes the group's own list, so toggles in the popup change `lables` directly.
            Handler().postDelayed({ showFlexChoice(lables[1].sysLableList) }, 400)
        }
        tv_type3.setOnClickListener {
            if (lables.isEmpty()) {
                return@setOnClickListener
            }
            (parentFragment as RecipeLibraryFragment).getAppBarLayout().setExpanded(false)
            Handler().postDelayed({ showFlexChoice(lables[2].sysLableList) }, 400)
        }
        tv_type4.setOnClickListener {
            (parentFragment as RecipeLibraryFragment).getAppBarLayout().setExpanded(false)
            Handler().postDelayed({ showAllChoice() }, 400)
        }

        // Pull-to-refresh is off, so the list only grows through load-more paging.
        refresh_layout.setEnableRefresh(false)
        // Loads the next page of recipes
        refresh_layout.setOnLoadMoreListener(OnLoadMoreListener {
            // Incremented before the request, so the observer sees a page above 1 and appends.
            pageIndex++
            viewModel.loadRecipesByLabels(pageIndex, type, lables)
        })

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        rv2.layoutManager = LinearLayoutManager(context)

        adapter = object : BaseQuickAdapter<RecipeBean, BaseViewHolder>(R.layout.item_diet, listDatas) {
            override fun convert(holder: BaseViewHolder, item: RecipeBean) {
                holder.setText(R.id.tv_name, item.foodName)
                    .setText(R.id.tv_kal, NumberFormat.getInstance().format(item.calori.toDouble()) + "千卡")
                    .setText(R.id.tv_source, NumberUtils.format(item.commentsCount))
                    .setText(R.id.tv_praise, NumberUtils.format(item.clicksCount))
                    .setText(R.id.tv_collect, NumberUtils.format(item.collectsCount))
                ImageLoader.loadCommon(context, item.foodImg, holder.getView<ImageView>(R.id.iv_diet))
            }
        }
        rv2.adapter = adapter
        // Shown whenever listDatas is empty, with the text replaced for this screen.
        adapter!!.setEmptyView(R.layout.empty_suggest)
        adapter!!.emptyLayout?.findViewById<TextView>(com.gartalia.baselibrary.R.id.tv)?.text = "暂无相关结果"

        adapter!!.setOnItemClickListener { adapter, view, position ->
            val recipe = adapter.getItem(position) as RecipeBean
            RecipeDetailActivity.launch(context, recipe.foodId, type)
        }
    }

    private fun showAllChoice() {
        if (lables.isEmpty()) {
            return
        }
        val builder = CustomPopupWindow.Builder(context)
            .setContentView(R.layout.dialog_type)
            .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setheight(ViewGroup.LayoutParams.MATCH_PARENT)
            .build()

        // dialog_type is shared by all three popups; only the multi-choice ones reveal this
        // container with the reset and confirm buttons.
        builder.getItemView(R.id.layout_container)?.toVisible()
        (builder.getItemView(R.id.rv) as RecyclerView).layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(context, 200))
        val tv_rest = builder.getItemView(R.id.tv_rest) as TextView
        val tv_confirm = builder.getItemView(R.id.tv_confirm)as TextView

        val rv = builder.getItemView(R.id.rv) as RecyclerView
        rv.layoutManager = LinearLayoutManager(context)
        // One row per label group (all groups except the first), each with its own tag list
        val adapter = object : BaseQuickAdapter<FilterLabelGroup, BaseViewHolder>(R.layout.item_type_rv, lables.subList(1, lables.size)) {
            override fun convert(holder: BaseViewHolder, item: FilterLabelGroup) {
                holder.setText(R.id.tv_name, item.lableName)
                val childRv = holder.getView<RecyclerView>(R.id.rv)
                val childLayoutManager = FlexboxLayoutManager(context)
                childLayoutManager.flexDirection = FlexDirection.ROW
                childLayoutManager.flexWrap = FlexWrap.WRAP
                childRv.layoutManager = childLayoutManager
                val tags = item.sysLableList
                // Each bind builds a new flexbox layout manager and child adapter over the group's
                // live tag list.
                val childAdapter = object : BaseQuickAdapter<FilterLabel, BaseViewHolder>(R.layout.item_type, tags) {
                    override fun convert(holder: BaseViewHolder, item: FilterLabel) {
                        holder.setText(R.id.tv_name, item.lableName)
                        holder.getView<TextView>(R.id.tv_name).isSelected = item.isCheck
                    }
                }
                childAdapter.setOnItemClickListener { _, _, position ->
                    tags[position].isCheck = !tags[position].isCheck
                    childAdapter.notifyItemChanged(position)
                    // Recounts across every non-first group, not just the tapped one.
                    updateConfirmText(tv_confirm)
                }
                childRv.adapter = childAdapter
            }
        }
        rv.adapter = adapter
        adapter.addChildClickViewIds(R.id.cb_expansion)
        // The expand control just rebinds the row, which re-runs convert and rebuilds its child
        // list.
        adapter.setOnItemChildClickListener { adapter, _, position ->
            adapter.notifyItemChanged(position)
        }

        // Reset clears every group, including group 0, without reloading; a reload only happens on
        // confirm.
        tv_rest.setOnClickListener {
            for (labels in lables) {
                for (it in labels.sysLableList) {
                    it.isCheck = false
                    adapter.notifyDataSetChanged()
                }
            }
            // Re-selects the first option of group 0 so one option in that group stays chosen
            // after a reset.
            lables[0].sysLableList[0].isCheck = true
            tv_type1.text = lables[0].sysLableList[0].lableName
            tv_confirm.text = "确定(已选0)"
        }
        tv_confirm.setOnClickListener {
            pageIndex = 1
            viewModel.loadRecipesByLabels(pageIndex, type, lables)
            builder.dismiss()
        }
        // The initial count reflects selections left over from earlier popups.
        updateConfirmText(tv_confirm)

        builder.showAsDropDown(layout2, 0, 0, 0)
    }

    /**
     * Counts checked labels in every group except the first. For example, two in group 1 and one
     * in group 2 gives "确定(已选3)".
     */
    private fun updateConfirmText(tv_confirm: TextView) {
        var checkNum = 0
        for (labels in lables.subList(1,lables.size)) {
            for (it in labels.sysLableList) {
                if (it.isCheck) checkNum++
            }
        }
        tv_confirm.text = "确定(已选${checkNum})"
    }

    /**
     * position picks the group, and the only caller passes 0.
     */
    private fun showSingleChoice(position: Int) {
        if (lables.isEmpty()) {
            return
        }
        val builder = CustomPopupWindow.Builder(context)
            .setContentView(R.layout.dialog_type).setwidth(ViewGroup.LayoutParams.MATCH_PARENT).setheight(ViewGroup.LayoutParams.MATCH_PARENT).build()
        val rv = builder.getItemView(R.id.rv) as RecyclerView
        val list = lables[position].sysLableList
        rv.layoutManager = LinearLayoutManager(context)
        val adapter = object : BaseQuickAdapter<FilterLabel, BaseViewHolder>(R.layout.item_sort, list) {
            override fun convert(holder: BaseViewHolder, item: FilterLabel) {
                holder.setText(R.id.tv_name, item.lableName)
                holder.getView<TextView>(R.id.tv_name).isSelected = item.isCheck
            }
        }
        builder.showAsDropDown(layout2, 0, 0, 0)
        adapter.setOnItemClickListener { adapter, view, position ->
            val sysLable = adapter.getItem(position) as FilterLabel
            // Single choice: every item in the group is cleared, the tapped item is checked, and
            // the list reloads at once without a confirm step.
            for (it in list) {
                it.isCheck = false
            }
            sysLable.isCheck = true
            tv_type1.text = sysLable.lableName
            pageIndex = 1
            viewModel.loadRecipesByLabels(pageIndex, type, lables)
            builder.dismiss()
        }
        rv.adapter = adapter
    }

    /**
     * list is one group's live list from `lables`, so changes here carry into every later reload.
     */
    private fun showFlexChoice(list: ArrayList<FilterLabel>) {
        if (lables.isEmpty()) {
            return
        }
        val builder = CustomPopupWindow.Builder(context)
            .setContentView(R.layout.dialog_type).setwidth(ViewGroup.LayoutParams.MATCH_PARENT).setheight(ViewGroup.LayoutParams.MATCH_PARENT).build()
        builder.getItemView(R.id.layout_container)?.toVisible()
        val rv = builder.getItemView(R.id.rv) as RecyclerView
        val tv_rest = builder.getItemView(R.id.tv_rest) as TextView
        val tv_confirm = builder.getItemView(R.id.tv_confirm) as TextView

        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        rv.layoutManager = flexboxLayoutManager

        val adapter = object : BaseQuickAdapter<FilterLabel, BaseViewHolder>(R.layout.item_type, list) {
            override fun convert(holder: BaseViewHolder, item: FilterLabel) {
                holder.setText(R.id.tv_name, item.lableName)
                holder.getView<TextView>(R.id.tv_name).isSelected = item.isCheck
            }
        }
        rv.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            val lable = list[position]
            lable.isCheck = !lable.isCheck
            adapter.notifyItemChanged(position)
            // Counts only this group, unlike updateConfirmText, which counts all non-first groups.
            tv_confirm.text = "确定(已选${list.count { it.isCheck }})"
        }
        // Clears only this group and does not reload.
        tv_rest.setOnClickListener {
            for (lable in list) {
                lable.isCheck = false
            }
            adapter.notifyDataSetChanged()
            tv_confirm.text = "确定(已选0)"
        }
        // The reload still sends selections from the other groups, because the whole `lables` list
        // is passed.
        tv_confirm.setOnClickListener {
            builder.dismiss()
            pageIndex = 1
            viewModel.loadRecipesByLabels(pageIndex, type, lables)
        }
        // Seeds the confirm text with the selections this group already holds.
        var checkNum = 0
        for (it in list) {
            if (it.isCheck) checkNum++
        }
        tv_confirm.text = "确定(已选${checkNum})"

        builder.showAsDropDown(layout2, 0, 0, 0)
    }

    override fun initData() {

    }

    override fun registerObserver() {
        super<BaseFragment>.registerObserver()
        // LiveData hands the latest value to an observer when it is added, so requesting before
        // observing still reaches the callback below.
        viewModel.loadLabels(type)
        viewModel.labelGroupPage.observe(this) {
            lables.clear()
            // A null first leaves `lables` empty, so the popups and updateTabLabels return early.
            it.first?.let { first -> lables.addAll(first) }
            updateTabLabels()
        }

        // The initial recipe load sends whatever `lables` holds at this moment.
        viewModel.loadRecipesByLabels(pageIndex, type, lables)
        viewModel.recipeList.observe(this) {
            if (it != null) {
                // Page 1 replaces the rows and later pages append. If pages return 20, 20 and 5
                // items against a total of 45, the size reaches 45 after the third page and
                // load-more is turned off.
                if (pageIndex == 1) {
                    listDatas.clear()
                }
                listDatas.addAll(it.list)
                if (listDatas.size == it.total) {
                    refresh_layout.setEnableLoadMore(false)
                } else {
                    refresh_layout.setEnableLoadMore(true)
                }
                adapter.notifyDataSetChanged()
            }
            // Called even when the value is null, so the load-more indicator always stops.
            refresh_layout.finishLoadMore()
        }
    }

    /**
     * Once groups have loaded, at least three are required, since indexes 1 and 2 are read without
     * a size check.
     */
    private fun updateTabLabels() {
        if (lables.isEmpty()) {
            return
        }
        tv_type1.text = lables[0].lableName
        tv_type2.text = lables[1].lableName
        tv_type3.text = lables[2].lableName
        tv_type4.text = "全部筛选"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
