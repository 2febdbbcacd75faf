/*
 * A check-change listener that copies the button's checked state into the given PlanTitleBean's
 * isCheck and redraws no view.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.widget.CompoundButton

import com.gartaLia.healthy_plus.net.entity.PlanTitleBean

class PlanTitleCheckListener(item: PlanTitleBean) : CompoundButton.OnCheckedChangeListener {
        val item: PlanTitleBean

        init {
                this.item = item
        }

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                item.isCheck=isChecked

        }

}
