/*
 * Hosts the recipe library inside the shared page shell: a titled top bar over one container
 * holding a RecipeLibraryFragment. The activity loads no data of its own.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.knowledge.RecipeLibraryFragment
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartalia.baselibrary.base.BaseActivity

/** 食谱库（膳食规划页的“添加”打开）：[RecipeLibraryFragment] */
class DietActivity : BaseActivity<CmsViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_diet

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("食谱")
        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // existing one, so two are never stacked. commitNow attaches it before initView returns.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(R.id.fl_diet, RecipeLibraryFragment()).commitNow()
    }

    override fun initData() {}
}
