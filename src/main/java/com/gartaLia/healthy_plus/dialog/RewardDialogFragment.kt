/*
 * Three buttons offer 1, 5 or 10 coins and hand the amount to RewarDoc on the host activity; the
 * dialog does not dismiss itself.
 */
package com.gartaLia.healthy_plus.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.activity.HospitalDetailActivity

/** 打赏医生：选一个健康币数额，由聊天页的 RewarDoc 发出打赏；打赏成功后聊天页关闭本对话框。 */
class RewardDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_reward, container, false).apply {
            // The host must be HospitalDetailActivity; showing this dialog from another activity
            // makes the cast fail on tap.
            mapOf(R.id.tv_reward_1 to 1, R.id.tv_reward_5 to 5, R.id.tv_reward_10 to 10).forEach { (id, num) ->
                findViewById<View>(id).setOnClickListener { (requireActivity() as HospitalDetailActivity).RewarDoc(num) }
            }
        }
}
