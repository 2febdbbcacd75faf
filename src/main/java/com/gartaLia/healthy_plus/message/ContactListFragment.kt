/*
 * Lists the user's friends from UserViewModel.friendList and opens a detail screen on tap, chosen
 * by friendType. The observer is bound to the view lifecycle in initView, and initData then
 * requests the list.
 */
package com.gartaLia.healthy_plus.message

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Friend
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseFragment
import kotlinx.android.synthetic.main.recycerview.*

/**
 * 联系人：用户的医生（friendType 2）与科室，点开医生或科室的名片
 */
class ContactListFragment : BaseFragment<UserViewModel, ViewDataBinding>() {

    private val adapter = object : BaseQuickAdapter<Friend, BaseViewHolder>(R.layout.item_contact) {
        override fun convert(holder: BaseViewHolder, item: Friend) {
            // Each row shows the friend's nickname and hospital name.
            holder.setText(R.id.tv_name, item.nickName).setText(R.id.tv_hos, item.hosName)
        }
    }

    override fun layoutId() = R.layout.recycerview

    override fun initView(savedInstanceState: Bundle?, view: View) {
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val friend = adapter.getItem(position)
            // friendType 2 opens DocChatHomeActivity. Every other value opens
            // DepartmentChatHomeActivity.
            if (friend.friendType == 2) DocChatHomeActivity.start(context, friend) else DepartmentChatHomeActivity.start(context, friend)
        }
        // Each list received replaces all rows.
        viewModel.friendList.observe(viewLifecycleOwner) { adapter.setList(it) }
    }

    override fun initData() {
        viewModel.getFriends()
    }
}
