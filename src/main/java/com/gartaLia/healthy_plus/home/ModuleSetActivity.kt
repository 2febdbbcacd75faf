/*
 * Edits the home modules. It loads the module groups, lists their children with a checkbox bound
 * to isLocked, and on save sends the full groups. It then posts the listed modules on EventBus and
 * closes.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import android.widget.CheckBox
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.wrapper.common.event.EventWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Module
import com.gartaLia.healthy_plus.net.entity.FunctionMenuBean
import com.gartaLia.healthy_plus.net.entity.FunctionModulBean
import com.gartaLia.healthy_plus.ui.activity.LockCheckListener
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_function_select.*
import org.greenrobot.eventbus.EventBus

/**
 * 首页模块设置：勾选要在首页显示的模块（与 FunctionSelectActivity 设置的是同一份），保存后首页随之刷新
 */
class ModuleSetActivity : BaseActivity<UserViewModel, ViewDataBinding>() {

    /**
     * Keeps the full group structure for the save request; the list shows only the flattened
     * children.
     */
    private val groups = ArrayList<FunctionModulBean>()
    private val adapter = object : BaseQuickAdapter<FunctionMenuBean, BaseViewHolder>(R.layout.item_function_child) {
        override fun convert(holder: BaseViewHolder, item: FunctionMenuBean) {
            holder.setText(R.id.tv_function_child, item.moduleName)
            val check = holder.getView<CheckBox>(R.id.cb_lock)
            // The listener is cleared before setting isChecked so a recycled row does not fire the
            // previous item's listener.
            check.setOnCheckedChangeListener(null)
            // Checked exactly when isLocked is 1.
            check.isChecked = item.isLocked == 1
            check.setOnCheckedChangeListener(LockCheckListener(item))
        }
    }

    override fun layoutId() = R.layout.activity_function_select

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("首页模块设置")
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        btn_next.text = "保存"
        viewModel.functionModules.observe(this) { list ->
            groups.addAll(list)
            // Children with moduleType 0 are hidden here but stay inside groups and are still
            // sent.
            adapter.setList(list.flatMap { it.childList }.filter { it.moduleType != 0 })
        }
        btn_next.setOnClickListener { viewModel.updateUserHomeList(groups) }
        viewModel.menusUpdated.observe(this) {
            // The event carries the id, name and isLocked of the listed modules only.
            EventBus.getDefault().post(EventWrapper(adapter.data.map { Module(it.moduleId, it.moduleName, it.isLocked) }))
            finish()
        }
    }

    override fun initData() {
        viewModel.loadFunctionModules()
    }
}
