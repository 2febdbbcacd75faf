/*
 * Searches the current chat's messages. Each tap on search builds a new HistoryChatRecordFragment
 * with the trimmed keyword and replaces the previous one. The fragment reads the chat's id and
 * type from this activity's intent, so the extras given to this screen decide which chat is
 * searched.
 */
package com.gartaLia.healthy_plus.message

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_search_history_chat.*

/** 查找聊天记录：按输入的字找这场聊天（id、type 同聊天页）的消息，结果列在 HistoryChatRecordFragment 里。 */
class SearchHistoryChat : BaseActivity<UserViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_search_history_chat

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("查找聊天记录")
        tv_search.setOnClickListener {
            val fragment = HistoryChatRecordFragment()
            // No "type" key is set, so the fragment's getInt returns 0 and no message type is
            // filtered.
            fragment.arguments = Bundle().apply { putString("keywords", et_search.text.toString().trim()) }
            // replace drops the old results and their paging. commit applies the change
            // asynchronously.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_content, fragment).commit()
        }
    }

    override fun initData() {
    }
}
