/*
 * Shows an about screen with the installed app's version name, read from the package manager, and
 * two entries that each open TextActivity with a different integer "type" extra (0 or 1). The
 * version lookup runs once when the view is set up, and there is no data-loading step.
 */
package com.gartaLia.healthy_plus.mine

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.activity.TextActivity
import com.gartaLia.healthy_plus.net.NetViewModel
import androidx.databinding.ViewDataBinding
import com.gartalia.baselibrary.base.BaseActivity

class AboutActivity : BaseActivity<NetViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_about
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("关于我们")
        // Despite its name, versionCode holds the version name. If it is null, the template
        // renders the text "null" after the prefix.
        val versionCode = getVersionName()
        findViewById<TextView>(R.id.tv_v).apply{
            text = "版本V$versionCode"
        }
        findViewById<TextView>(R.id.tv).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val bundle = Bundle()
                // The "type" extra is the only thing that tells the two entries apart; the second
                // listener passes 1.
                bundle.putInt("type",0)
                startActivity(TextActivity::class.java,bundle)
            }
        })
        findViewById<TextView>(R.id.tv1).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val bundle = Bundle()
                bundle.putInt("type",1)
                startActivity(TextActivity::class.java,bundle)
            }
        })
    }

    override fun initData() {
    }

    fun getVersionName():String?{
        return try {
            val manager: PackageManager = this.packageManager
            val info: PackageInfo = manager.getPackageInfo(this.packageName, 0)
            val versionName: String? = info.versionName
            versionName
        } catch (e: Exception) {
            e.printStackTrace()
            "无法获取到版本号"
        }
    }
}
