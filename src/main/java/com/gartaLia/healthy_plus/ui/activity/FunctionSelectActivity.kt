/*
 * Shows function modules as sections, each holding its own nested list of lockable entries, and
 * saves the lock choices. initView builds the outer adapter over datas, then asks UserViewModel
 * for modules. Each emission fills datas and refreshes the list. Each bound section builds a child
 * adapter over its own entries. LockCheckListener writes checkbox changes straight into those
 * shared FunctionMenuBean objects, so the next button sends datas with the edits and opens
 * MainActivity once menusUpdated emits.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.widget.CheckBox
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.login.activity.MainActivity
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.FunctionMenuBean
import com.gartaLia.healthy_plus.net.entity.FunctionModulBean
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_function_select.*

class FunctionSelectActivity : BaseActivity<UserViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_function_select

    private lateinit var adapter: BaseQuickAdapter<FunctionModulBean, BaseViewHolder>
    private lateinit var datas: ArrayList<FunctionModulBean>
    private lateinit var functions: ArrayList<FunctionMenuBean>

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before the observer can fire, because datas and adapter are lateinit and the
        // observer uses both.
        initRecyclerView()
        functions = ArrayList()
        viewModel.loadFunctionModules()
        viewModel.functionModules.observe(this, Observer {
            // Each emission is appended without clearing, so datas holds everything emitted so
            // far.
            datas.addAll(it)
            datas.forEach {
                it.childList.forEach {
                    functions.add(it)
                }
            }
            adapter.notifyDataSetChanged()
        })

    }

    fun initRecyclerView() {
        rv.layoutManager = LinearLayoutManager(this)
        datas = ArrayList()
        adapter =
            object : BaseQuickAdapter<FunctionModulBean, BaseViewHolder>(R.layout.item_function, datas) {
                override fun convert(helper: BaseViewHolder, item: FunctionModulBean) {
                    if (helper == null || item == null) return

                    helper.setText(R.id.tv_function_title, item.moduleName)
                    initChildRecyclerView(helper.getView(R.id.rv), item)

                }
            }
        rv.adapter = adapter
    }

    private fun initChildRecyclerView(recyclerView: RecyclerView, item: FunctionModulBean) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        val items = ArrayList<FunctionMenuBean>()
        // Only entries whose moduleType is not 0 get a row, so children typed 0, 2 and 5 show two
        // rows. The rows are the same objects as in item.childList, so lock edits land in datas.
        item.childList.forEach {
            if (it.moduleType != 0) {
                items.add(it)
            }
        }
        val childAdapter =
            object : BaseQuickAdapter<FunctionMenuBean, BaseViewHolder>(R.layout.item_function_child, items) {
                override fun convert(helper: BaseViewHolder, item: FunctionMenuBean) {
                    if (helper == null || item == null) return
                    // The checkbox is restored from isLocked (1 means checked) before the listener
                    // is attached, so restoring it does not pass through LockCheckListener.
                    // setIsRecyclable(false) keeps this holder from being reused for another
                    // entry.
                    helper.also { it.getView<CheckBox>(R.id.cb_lock).isChecked = item.isLocked==1 }

                        .setText(R.id.tv_function_child, item.moduleName)
                        .setIsRecyclable(false)
                    helper.getView<CheckBox>(R.id.cb_lock).setOnCheckedChangeListener(
                        LockCheckListener(
                            item
                        )
                    )
                }
            }
        recyclerView.adapter = childAdapter
    }

    override fun initData() {

    }

    override fun initOnClickListener() {
        super.initOnClickListener()
        btn_next.setOnClickListener {
            viewModel.updateUserHomeList(datas)
            // Dropping earlier observers first keeps repeated taps from stacking observers that
            // would each start MainActivity.
            viewModel.menusUpdated.removeObservers(this)
            viewModel.menusUpdated.observe(this, Observer {
                startActivity(MainActivity::class.java)
                finish()

            })
        }
    }


}
