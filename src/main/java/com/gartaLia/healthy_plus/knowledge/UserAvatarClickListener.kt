/*
 * Handles a tap on an author's avatar by opening UserPageActivity for the createdBy user of the
 * given SportDetail, using the given activity to start it.
 */
package com.gartaLia.healthy_plus.knowledge

import android.app.Activity
import android.view.View
import com.gartaLia.healthy_plus.entity.SportDetail
import com.gartaLia.healthy_plus.mine.UserPageActivity

/** 点作者头像：打开作者的主页。 */
class UserAvatarClickListener(private val bean: SportDetail, private val activity: Activity, detail: SportDetail) : View.OnClickListener {
    override fun onClick(v: View) {
        UserPageActivity.start(activity, bean.createdBy)
    }
}
