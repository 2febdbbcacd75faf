/*
 * Binds one PeVideo item into a list row. It fills in the title, the author name, and hospital
 * plus organisation, and turns two integer flags into the attention text and the iv_jx badge. It
 * then loads the video image and the author's head picture.
 */
package com.gartaLia.healthy_plus.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.PeVideo
import com.gartalia.baselibrary.utils.ImageLoader

class SearchVideoAdapter(val peVideoList: ArrayList<PeVideo>, layoutResId: Int, data: MutableList<PeVideo>) :
    BaseQuickAdapter<PeVideo, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: PeVideo) {
        holder.setText(R.id.tv_title, item.videoName)
            .setText(R.id.tv_name, item.realName)
            .setText(R.id.tv_address, item.hosName + "  " + item.orgName)
            .setText(R.id.tv_test, if (item.isAttention == 1) "已关注" else "")
            .setVisible(R.id.iv_jx, (item.isSelected == 1))
        // The main image is loaded from videoUrl into the row's iv view.
        ImageLoader.loadCommon(context, item.videoUrl, holder.getView<ImageView>(R.id.iv))
        // The author's avatar comes from userImg and goes into iv_headpic.
        ImageLoader.loadCommon(context, item.userImg, holder.getView<ImageView>(R.id.iv_headpic))
    }
}
