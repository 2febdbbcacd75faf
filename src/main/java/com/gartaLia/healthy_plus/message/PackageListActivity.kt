/*
 * Lists a department's chat packages and lets the user buy one. The flow runs through
 * UserViewModel: getSetMeals fills the list, a tap calls buyPackage, the purchase result triggers
 * checkChat, and chatState decides between opening ChatActivity and showing a toast. All observers
 * are registered in initView before the first request, and initData stays empty.
 */
package com.gartaLia.healthy_plus.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.SetMeal
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ToastUtil

/** 科室的聊天套餐：选一个购买（健康币），付过后科室的聊天才开，进入聊天页。 */
class PackageListActivity : BaseActivity<UserViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.recycerview

    override fun initView(savedInstanceState: Bundle?) {
        // When an extra is missing, toString gives the text "null", not an empty string.
        val id = intent.getStringExtra("id").toString()
        val name = intent.getStringExtra("name").toString()
        setTopBarTitle(name + "的套餐")
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this)
        val adapter = object : BaseQuickAdapter<SetMeal, BaseViewHolder>(R.layout.item_set_meal) {
            override fun convert(holder: BaseViewHolder, item: SetMeal) {
                holder.setText(R.id.tv_name, item.packageName).setText(R.id.tv_content, item.packageDesc)
                    .setText(R.id.tv_price, item.price + "健康币")
            }
        }
        // Every item sends the fixed value 1 together with its own packageId.
        adapter.setOnItemClickListener { _, _, position -> viewModel.buyPackage(1, adapter.getItem(position).packageId) }
        rv.adapter = adapter
        viewModel.setMealList.observe(this) { adapter.setList(it) }
        // 购买后再问一次科室的聊天是否已开
        viewModel.packageResult.observe(this) { viewModel.checkChat(id) }
        viewModel.chatState.observe(this) {
            // Only state 1 opens the chat. It passes on the img and hosName extras and finishes
            // this screen, so going back skips the package list. Any other value only shows a
            // toast.
            if (it == 1) {
                ChatActivity.start(this, id, intent.getStringExtra("img").toString(), name, 1, intent.getStringExtra("hosName").toString())
                finish()
            } else ToastUtil.shortToast("未支付，套餐未开通")
        }
        viewModel.getSetMeals(id)
    }

    override fun initData() {
    }

    companion object {
        /**
         * All four values travel as string extras that initView reads back.
         */
        fun start(context: Context, id: String, name: String, hosName: String, img: String) {
            context.startActivity(
                Intent(context, PackageListActivity::class.java).putExtra("id", id).putExtra("name", name)
                    .putExtra("hosName", hosName).putExtra("img", img)
            )
        }
    }
}
