package com.gartaLia.healthy_plus.knowledge

import android.app.Activity
import android.content.Intent
import android.view.View
import com.gartaLia.healthy_plus.entity.SportDetail

/** 点作者头像：打开作者的主页（mine.UserPageActivity 的 "id"；该页由搜索部分带进构建，此处按类名打开）。 */
class UserAvatarClickListener(private val bean: SportDetail, private val activity: Activity, detail: SportDetail) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent().setClassName(activity, "com.gartaLia.healthy_plus.mine.UserPageActivity").putExtra("id", bean.createdBy))
    }
}
