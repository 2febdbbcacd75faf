/*
 * Shows one recipe, its foods and its comments. initData registers the observers and then starts
 * the detail and comment loads. showDetail fills the header and the food list and stores the bean
 * in detail, which the like and collect buttons read to choose the new state. Each like, collect
 * or comment result triggers a reload instead of a local change, so counts and checked states come
 * from the server's answer.
 */
package com.gartaLia.healthy_plus.knowledge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Food
import com.gartaLia.healthy_plus.entity.RecipeDetail
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartaLia.healthy_plus.net.entity.CommentBean
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.widget.KeyMapDailog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_recipe_detail.*

/** 食谱（type 1：食材）详情：封面、能量、所用食材与评论；点赞、收藏、发表评论 */
class RecipeDetailActivity : BaseActivity<CmsViewModel, ViewDataBinding>() {
    // Read from the "id" extra; empty when the extra is absent.
    private var recipeId = ""
    // Null until the first detail arrives, and until then like and collect taps do nothing.
    private var detail: RecipeDetail? = null
    // These lists are handed to the adapters directly, so clearing and refilling them and then
    // calling notifyDataSetChanged redraws the rows.
    private val foods = ArrayList<Food>()
    private val comments = ArrayList<CommentBean>()
    private var inputDialog: KeyMapDailog? = null

    override fun layoutId() = R.layout.activity_recipe_detail

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("食谱详情")
        recipeId = intent.getStringExtra("id").orEmpty()
        rv_food.layoutManager = LinearLayoutManager(this)
        rv_food.adapter = object : BaseQuickAdapter<Food, BaseViewHolder>(R.layout.item_recipe_food, foods) {
            override fun convert(holder: BaseViewHolder, item: Food) {
                holder.setText(R.id.tv_name, item.foodName).setText(R.id.tv_amount, "${item.amount}克")
            }
        }
        rv_comment.layoutManager = LinearLayoutManager(this)
        rv_comment.adapter = object : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_recipe_comment, comments) {
            override fun convert(holder: BaseViewHolder, item: CommentBean) {
                holder.setText(R.id.tv_name, item.userName).setText(R.id.tv_content, item.context)
            }
        }
        cb_like.setOnClickListener {
            // Sends the opposite of the current state: a likeStatus of 1 sends 0, and any other
            // value sends 1.
            detail?.let { viewModel.likeRecipe(recipeId, 0, if (it.likeStatus == 1) 0 else 1) }
        }
        cb_collect.setOnClickListener {
            detail?.let { viewModel.toggleCollect(if (it.collectStatus == 1) 0 else 1, recipeId) }
        }
        tv_comment.setOnClickListener {
            // A new dialog is built on each tap, and the field keeps the latest one so
            // commentAdded can dismiss it.
            inputDialog = KeyMapDailog().apply {
                sendBackListener(object : KeyMapDailog.SendBackListener {
                    override fun sendBack(inputText: String) {
                        viewModel.addRecipeComment(inputText, recipeId, "0", "")
                    }
                })
            }
            inputDialog?.show(supportFragmentManager, null)
        }
    }

    override fun initData() {
        viewModel.recipeDetail.observe(this) { showDetail(it) }
        viewModel.recipeLiked.observe(this) { loadDetail() }
        viewModel.recipeCollectsUpdated.observe(this) { loadDetail() }
        // Replaces the whole comment list and sets the label from its size, so three comments show
        // 评论(3).
        viewModel.comments.observe(this) {
            comments.clear()
            comments.addAll(it)
            tv_comment_num.text = "评论(${comments.size})"
            rv_comment.adapter?.notifyDataSetChanged()
        }
        viewModel.commentAdded.observe(this) {
            // Dismisses the input and reloads the comments so the new one appears.
            inputDialog?.dismiss()
            viewModel.loadRecipeComments(recipeId)
        }
        loadDetail()
        viewModel.loadRecipeComments(recipeId)
    }

    private fun loadDetail() {
        // A "type" of 1 selects the alternate loader. A missing extra reads as 0 and uses the
        // default loader.
        if (intent.getIntExtra("type", 0) == 1) viewModel.loadRecipeDetailAlt(recipeId) else viewModel.loadRecipeDetail(recipeId)
    }

    private fun showDetail(bean: RecipeDetail?) {
        // A null bean leaves both the screen and detail as they were.
        bean ?: return
        detail = bean
        ImageLoader.loadCommon(this, bean.foodImg, iv_cover)
        tv_title.text = bean.foodName
        tv_energy.text = "${bean.calori}千卡"
        cb_like.isChecked = bean.likeStatus == 1
        cb_like.text = "点赞 ${bean.clicksCount}"
        cb_collect.isChecked = bean.collectStatus == 1
        cb_collect.text = "收藏 ${bean.collectsCount}"
        foods.clear()
        // foodSet holds a JSON array of foods that Gson parses into the list. Because the list was
        // just cleared, a null parse result leaves it empty.
        Gson().fromJson<ArrayList<Food>>(bean.foodSet, object : TypeToken<ArrayList<Food>>() {}.type)?.let { foods.addAll(it) }
        rv_food.adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * With a null context nothing is started.
         */
        fun launch(context: Context?, id: String, type: Int) {
            context?.startActivity(Intent(context, RecipeDetailActivity::class.java).putExtra("id", id).putExtra("type", type))
        }
    }
}
