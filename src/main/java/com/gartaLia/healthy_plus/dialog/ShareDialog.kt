/*
 * Bottom sheet that previews a share. The constructor fills in the title, description and image
 * and wires both buttons, and show() displays the sheet. Sharing sends plain text through the
 * system chooser.
 */
package com.gartaLia.healthy_plus.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.widget.BottomDialogView

/** 分享：显示要分享的图片、标题与说明，“分享”交给系统的分享面板（标题、说明与链接）。 */
class ShareDialog(context: Context, activity: Activity, url: String, image: String, title: String, desc: String) {

    /**
     * Inflated without a parent; the view is then handed to BottomDialogView.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null)
    private val dialog = BottomDialogView(context, view, true, true)

    init {
        view.findViewById<TextView>(R.id.tv_title).text = title
        view.findViewById<TextView>(R.id.tv_desc).text = desc
        ImageLoader.loadCommon(context, image, view.findViewById<ImageView>(R.id.iv))
        view.findViewById<TextView>(R.id.tv_share).setOnClickListener {
            // The shared text is the title, the description and the url on three lines.
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$title\n$desc\n$url")
            activity.startActivity(Intent.createChooser(send, title))
            // The sheet closes as soon as the chooser starts, whatever the user then picks.
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
    }

    fun show() = dialog.show()
}
