/*
 * Shows a doctor's profile, keeps a follow checkbox in step with the server, and opens related
 * screens, all keyed by the "id" extra. Two view models are used: the activity's HosViewModel for
 * the profile, and a separate UserViewModel made with ViewModelFactory for the follow state.
 * Observers are attached before loadDoctorInfo and updateAttentionType are called.
 */
package com.gartaLia.healthy_plus.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.ViewModelFactory
import com.gartalia.baselibrary.utils.ImageLoader

/** 医生主页：医生的资料，关注 / 取消关注；其挂号、活动、评价、视频。 */
class DocPageActivity : BaseActivity<HosViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_doc_page

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("医生主页")
        // A missing extra becomes the text "null" through toString, and that text is used as the
        // id.
        val id = intent.getStringExtra("id").toString()
        // Scoped to this activity and separate from viewModel, so follow state has its own
        // LiveData.
        val userViewModel = ViewModelProvider(this, ViewModelFactory()).get(UserViewModel::class.java)
        // Passes the second model to registorDefUIChange as well, so its UI-change signals reach
        // this activity.
        registorDefUIChange(userViewModel)
        val cb = findViewById<CheckBox>(R.id.cb)
        viewModel.doctorInfoData.observe(this) {
            ImageLoader.loadPortrait(this, it.docImg, findViewById<ImageView>(R.id.iv))
            findViewById<TextView>(R.id.tv_name).text = it.docName + "  " + it.docPosition
            findViewById<TextView>(R.id.tv_hospital).text = it.hosName + "  " + it.deptName
            findViewById<TextView>(R.id.tv_good).text = it.goodAt
        }
        userViewModel.attentionType.observe(this) {
            // An attentionType of 1 means followed; any other value shows the checkbox unchecked.
            cb.isChecked = it == 1
            cb.text = if (cb.isChecked) "已关注" else "关注"
        }
        // After a change completes, only the label is refreshed to match the state the user
        // already toggled.
        userViewModel.attentionDone.observe(this) {
            cb.text = if (cb.isChecked) "已关注" else "关注"
        }
        // The click has already toggled the checkbox, so the new state is sent: 1 to follow, 0 to
        // unfollow.
        cb.setOnClickListener { userViewModel.changeAttention(id, if (cb.isChecked) 1 else 0) }
        findViewById<TextView>(R.id.tv_register).setOnClickListener { SelectDocDepartmentActivity.start(this, id) }
        findViewById<TextView>(R.id.tv_activity).setOnClickListener { DocActivityListActivity.start(this, id) }
        // The portrait URL is read at click time. If the profile has not arrived yet, an empty
        // string is passed.
        findViewById<TextView>(R.id.tv_comment).setOnClickListener { DocCommentActivity.start(this, id, viewModel.doctorInfoData.value?.docImg.orEmpty()) }
        findViewById<TextView>(R.id.tv_video).setOnClickListener { DocVideoListActivity.launch(this, id) }
        viewModel.loadDoctorInfo(id)
        userViewModel.updateAttentionType(id)
    }

    override fun initData() {
    }

    companion object {
        fun start(context: Context, id: String) {
            context.startActivity(Intent(context, DocPageActivity::class.java).putExtra("id", id))
        }
    }
}
