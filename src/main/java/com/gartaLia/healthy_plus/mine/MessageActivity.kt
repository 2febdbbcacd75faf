/*
 * Shows three message categories as rows, each with a last-message time, a new-message hint and a
 * red badge, and opens the matching notice list when a row is tapped. initData asks the
 * UserViewModel for counts and observes messageCount to fill all three rows. Tapping a row calls
 * clearPushMessages with a list of type codes and a row index of 1, 2 or 3, and the pushMsgType
 * observer resets the row whose index it receives. Row n always uses layout n, tv_time n, tv_hint
 * n and tv_red n.
 */
package com.gartaLia.healthy_plus.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.MessageCount
import com.gartaLia.healthy_plus.net.UserViewModel
import androidx.databinding.ViewDataBinding
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.utils.toGone
import com.gartalia.baselibrary.utils.toVisible

class MessageActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_message
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("消息")
        setRightText("消息设置", View.OnClickListener {
            OnIntent(MessageSetActivity::class.java)
        })
        findViewById<ConstraintLayout>(R.id.layout1).setOnClickListener {
            // The first argument is a comma-separated list of type codes and the second is the row
            // index that the pushMsgType observer compares against; the clear request is sent
            // before the notice screen opens.
            viewModel.clearPushMessages("1,4,5", 1)
            OnIntent(NoticeActivity::class.java)
        }
        findViewById<ConstraintLayout>(R.id.layout2).setOnClickListener {
            viewModel.clearPushMessages("100,101,102,103,201,202", 2)
            OnIntent(ActionNoticeActivity::class.java)
        }
        findViewById<ConstraintLayout>(R.id.layout3).setOnClickListener {
            viewModel.clearPushMessages("300,301", 3)
            OnIntent(VerifyNoticeActivity::class.java)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // The count request is sent first, and the observer below renders whatever MessageCount
        // value it delivers.
        viewModel.getMessageCount()
        viewModel.messageCount.observe(this, Observer<MessageCount?> {
            // A null value is ignored, so the rows keep their previous text and badges.
            it?.let {
                findViewById<TextView>(R.id.tv_time1).text = DateUtils.formatDate(it.systemTime)
                findViewById<TextView>(R.id.tv_time2).text = DateUtils.formatDate(it.likeAndCommentTime)
                findViewById<TextView>(R.id.tv_time3).text = DateUtils.formatDate(it.checkTime)
                // A count of zero shows the no-new-messages hint and hides the badge; any other
                // value, for example 3, puts the number into the hint and shows the badge.
                if (it.systemCount == 0) {
                    findViewById<TextView>(R.id.tv_hint1).setText("没有新的消息")
                    findViewById<TextView>(R.id.tv_red1).toGone()
                } else {
                    findViewById<TextView>(R.id.tv_hint1).setText("有" + it.systemCount + "条新消息")
                    findViewById<TextView>(R.id.tv_red1).toVisible()
                }
                if (it.likeAndCommentCount == 0) {
                    findViewById<TextView>(R.id.tv_hint2).setText("没有新的消息")
                    findViewById<TextView>(R.id.tv_red2).toGone()
                } else {
                    findViewById<TextView>(R.id.tv_hint2).setText("有" + it.likeAndCommentCount + "条新消息")
                    findViewById<TextView>(R.id.tv_red2).toVisible()
                }
                if (it.checkCount == 0) {
                    findViewById<TextView>(R.id.tv_hint3).setText("没有新的消息")
                    findViewById<TextView>(R.id.tv_red3).toGone()
                } else {
                    findViewById<TextView>(R.id.tv_hint3).setText("有" + it.checkCount + "条新消息")
                    findViewById<TextView>(R.id.tv_red3).toVisible()
                }

            }

        })
        // Resets a single row after its messages were cleared by setting the hint to
        // no-new-messages, emptying the time and hiding the badge; null or any value other than 1,
        // 2 or 3 changes nothing.
        viewModel.pushMsgType.observe(this, Observer<Int?> {
            if (it != null && it == 1) {
                findViewById<TextView>(R.id.tv_hint1).setText("没有新的消息")
                findViewById<TextView>(R.id.tv_time1).setText("")
                findViewById<TextView>(R.id.tv_red1).toGone()

            } else if (it != null && it == 2) {
                findViewById<TextView>(R.id.tv_hint2).setText("没有新的消息")
                findViewById<TextView>(R.id.tv_time2).setText("")
                findViewById<TextView>(R.id.tv_red2).toGone()

            } else if (it == 3) {
                findViewById<TextView>(R.id.tv_hint3).setText("没有新的消息")
                findViewById<TextView>(R.id.tv_time3).setText("")
                findViewById<TextView>(R.id.tv_red3).toGone()

            }

        })
    }

}
