/*
 * Lists the user's draft recipes and opens each one in CreateDietDetailActivity with its name and
 * id. The drafts list backs the adapter: the listUserRecipes observer clears and refills it, then
 * notifies the adapter. onResume sends the request, so the list follows the server each time the
 * screen comes back.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.RecipesBean
import com.gartaLia.healthy_plus.ui.viewmodel.DietViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_diet_draft_box.*

/** 草稿箱：存为草稿的食谱（listUserRecipes isDraft 1），点开接着在 CreateDietDetailActivity 编辑 */
class DietDraftBoxActivity : BaseActivity<DietViewModel, ViewDataBinding>() {
    // Shared by the adapter and the click listener, so a clicked position maps straight to an
    // entry.
    private val drafts = ArrayList<RecipesBean>()

    override fun layoutId() = R.layout.activity_diet_draft_box

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("草稿箱")
        rv.layoutManager = LinearLayoutManager(this)
        val adapter = object : BaseQuickAdapter<RecipesBean, BaseViewHolder>(R.layout.item_food_tag, drafts) {
            override fun convert(holder: BaseViewHolder, item: RecipesBean) {
                holder.setText(R.id.tv_name, item.recipeName)
            }
        }
        rv.adapter = adapter
        // The position indexes drafts directly; the list changes only inside the observer, which
        // also notifies the adapter.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(CreateDietDetailActivity::class.java, Bundle().apply {
                putString("title", drafts[position].recipeName)
                putString("id", drafts[position].recipeId)
            })
        }
    }

    override fun initData() {
        viewModel.listUserRecipes.observe(this) {
            drafts.clear()
            // A null page leaves the list empty instead of keeping the previous drafts.
            it?.let { page -> drafts.addAll(page.list) }
            rv.adapter?.notifyDataSetChanged()
        }
    }

    // loaded each time the box shows: a draft published from it leaves the list
    override fun onResume() {
        super.onResume()
        viewModel.listUserRecipes("", 1, 1, 0)
    }
}
