/*
 * Tools menu in which tv1 always opens NutrientPkActivity, while tv2 and tv3 open
 * FetalMovementActivity and CheckDesActivity only when the current user's category is "417".
 * Visibility is decided once in initView. Each click handler reads App.currentUser again, so the
 * gate uses the category at click time.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.NetViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ToastUtil
import com.gartalia.baselibrary.utils.toGone
import com.gartalia.baselibrary.utils.toVisible

class ToolsActivity : BaseActivity<NetViewModel, ViewDataBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_tools
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("小工具")
        val app = App.currentUser
        // With no current user neither branch runs, so tv2 and tv3 keep the visibility they have
        // in the layout.
        if (app != null) {
            // category "417" is the pregnancy state; tv2 and tv3 are only offered there
            when(app.category){
                "417"->{
                    findViewById<TextView>(R.id.tv2).toVisible()
                    findViewById<TextView>(R.id.tv3).toVisible()
                }
                else->{
                    findViewById<TextView>(R.id.tv2).toGone()
                    findViewById<TextView>(R.id.tv3).toGone()
                }
            }
        }
        findViewById<TextView>(R.id.tv1).setOnClickListener {
            OnIntent(NutrientPkActivity::class.java)
        }
        // The category is checked again here rather than reused from initView. A category other
        // than "417" shows a toast instead of navigating, and a null user makes the click do
        // nothing.
        findViewById<TextView>(R.id.tv2).setOnClickListener {
            val app = App.currentUser
            if (app != null) {
                when(app.category){
                    "417"->{
                        OnIntent(FetalMovementActivity::class.java)
                    }
                    else->{
                        ToastUtil.shortToast("该功能在孕期状态下使用～")
                    }
                }
            }

        }
        // Same gate as tv2, but it opens CheckDesActivity.
        findViewById<TextView>(R.id.tv3).setOnClickListener {
            val app = App.currentUser
            if (app != null) {
                when(app.category){
                    "417"->{
                        OnIntent(CheckDesActivity::class.java)
                    }
                    else->{
                        ToastUtil.shortToast("该功能在孕期状态下使用～")
                    }
                }
            }

        }
    }

    override fun initData() {
    }

}
