/*
 * One shared listener that accepts child-view clicks from any BaseQuickAdapter and ignores them.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

object EmptyItemChildClickListener : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // Child clicks are ignored.
        }


}
