/*
 * Shows a pull-to-refresh list of Attention entries for the id passed in the arguments. It lists
 * the entries that id follows, or its fans when the "fans" argument is true. Each refresh calls
 * loadAttentions, and both kinds of result arrive through viewModel.attentionList, which replaces
 * the adapter's backing list. Tapping an entry's check box asks the view model to follow or
 * unfollow and stores the tapped entry in attention. When attentionDone fires, that entry's
 * isAttention is flipped locally and the list redrawn.
 */
package com.gartaLia.healthy_plus.mine

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartaLia.healthy_plus.dialog.DialogUtils
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Attention
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.base.ViewModelFactory
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.widget.QCheckBox
import kotlinx.android.synthetic.main.recycerview_refresh.*

/**
 * 我的关注
 */

class MyAttendFragment : BaseFragment<UserViewModel, ViewDataBinding>() {


    companion object {
        const val ALL = 0
        const val DOCTOR = 1 //关注的医生
        const val USER = 2 //关注的会员
    }

    /**
     * 列表相关
     */
    private lateinit var datas: ArrayList<Attention>
    private lateinit var adapter: BaseQuickAdapter<Attention, BaseViewHolder>

    // The entry whose follow state was last changed from the list; initData flips it when
    // attentionDone emits, so it must be set before changeAttention is called.
    private var attention: Attention? = null

    override fun layoutId() = R.layout.recycerview_refresh


    override fun initView(savedInstanceState: Bundle?, view: View) {
        setupRecyclerView()

        refresh_layout.setOnRefreshListener { _ ->
            loadAttentions()
        }
        // Fires the refresh listener above, so the first load happens without a user gesture.
        refresh_layout.autoRefresh()
    }

    override fun initData() {
        viewModel.attentionDone.observe(this, androidx.lifecycle.Observer {
            attention?.apply {
                // Toggles 1 to 0, e.g. an entry followed with isAttention 1 shows 0 after
                // unfollowing; any other value becomes 1.
                isAttention = if (isAttention == 1) 0 else 1
            }
            adapter.notifyDataSetChanged()
        })
    }

    private fun loadAttentions() {
        // the fans page: ui.viewmodel.UserViewModel's getFansList fills the same list
        if (arguments?.getBoolean("fans") == true) ViewModelProvider(this, ViewModelFactory()).get(com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel::class.java).run {
            // This runs on every refresh, so earlier observers are dropped first to keep emissions
            // from being forwarded several times; the fans result is copied into
            // viewModel.attentionList so one observer handles both lists.
            attentions.removeObservers(this@MyAttendFragment)
            attentions.observe(this@MyAttendFragment, Observer { viewModel.attentionList.value = it })
            // Throws if the "id" argument is missing, whereas the branch below simply skips
            // loading.
            getFansList(requireArguments().getString("id")!!)
        } else
        arguments?.getString("id")?.let {
            viewModel.getAttentions(it)
        }

        viewModel.attentionList.removeObservers(this)
        viewModel.attentionList.observe(this, Observer {

            // The whole list is replaced on each emission; a null result leaves it empty.
            datas.clear()
            it?.let {
                it.forEach { content ->
                    datas.add(content)
                    refresh_layout.finishRefresh()
                }
            }

            adapter.notifyDataSetChanged()
            refresh_layout.finishRefresh()
        })

    }

    private fun setupRecyclerView() {
        rv.layoutManager = LinearLayoutManager(context)
        datas = ArrayList<Attention>()

        adapter = object : BaseQuickAdapter<Attention, BaseViewHolder>(R.layout.item_attention, datas) {
            override fun convert(helper: BaseViewHolder, withItem: Attention) {
                val cb = helper.getView<QCheckBox>(R.id.qcb)
                cb.isChecked = withItem.isAttention == 1

                // The label follows the same data as the check box: isAttention 0 reads as not
                // followed, otherwise followEachOther 1 marks a mutual follow, else plain
                // followed.
                helper.setText(R.id.tv_name, withItem.attName)

                    .setText(R.id.qcb, if (withItem.isAttention == 0) "未关注" else if (withItem.followEachOther == 1) "互关注" else "已关注")

                context?.let {
                    ImageLoader.loadPortrait(it, withItem.attImg, helper.getView(R.id.iv_avatar))
                }
            }
        }

        rv.adapter = adapter

        adapter.addChildClickViewIds(R.id.qcb)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val cb = view as QCheckBox
            val bean = datas[position]
            attention = bean
            // Unfollowing asks for confirmation and sends 0 only from the dialog's positive
            // button; following sends 1 at once.
            if (cb.isChecked) {
                context?.let {
                    DialogUtils.getSystemInstance(it, "", "是否取消对此位用户的关注？", "确定", "取消", DialogInterface.OnClickListener { dialog, which ->
                        viewModel.changeAttention(bean.forId, 0)
                    }, null).show()
                }
            } else {
                viewModel.changeAttention(bean.forId, 1)
            }

        }


        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as Attention
            when (bean.attentionType) {
                2 -> {
                    val bundle = Bundle()
                    bundle.putString("id", bean.forId)
                }
                3 -> {
                    context?.let {
                    }
                }

                4 -> {
                    context?.let {
                    }
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
}
