/*
 * Writes checkbox changes into the given FunctionMenuBean, setting isLocked to 1 when checked and
 * 0 when unchecked.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.widget.CompoundButton
import com.gartaLia.healthy_plus.net.entity.FunctionMenuBean

class LockCheckListener(val item: FunctionMenuBean):CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked){
            item.isLocked = 1
        }else{
            item.isLocked = 0
        }
    }

}
