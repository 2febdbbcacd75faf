/*
 * Runs the file download for a chat message when this dialog button is pressed, handing the
 * message and its parsed body to the fragment reached through the item listener.
 */
package com.gartaLia.healthy_plus.ui.fragment

import android.content.DialogInterface
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.MsgBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConfirmDownloadListener(val listener: ItemChildClickListener,val msg: BaseMsg, val msgBody: MsgBody) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        // The download is launched in GlobalScope on the IO dispatcher, so onClick returns at once
        // and the work is not tied to the dialog.
        GlobalScope.launch(Dispatchers.IO) {
            listener.fragment.downFile(msg,msgBody)
        }
    }
}
