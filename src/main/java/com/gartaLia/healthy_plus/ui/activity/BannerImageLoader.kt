/*
 * Loads each banner page's picture with Glide, taking the image for a position from the shared
 * sport list and the context from the observer's activity.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.SportBean
import com.stx.xhb.androidx.XBanner

class BannerImageLoader(
    private val list: ArrayList<SportBean?>?,
    private val observer: BannerObserver
) : XBanner.XBannerAdapter {
    override fun loadBanner(banner: XBanner, model: Any?, view: View, position: Int) {
        val iv: ImageView = view.findViewById(R.id.iv)
        // The position indexes the same list that was given to setBannerData, and the corners are
        // rounded with a 15 pixel radius.
        Glide.with(observer.activity).load(list?.get(position)!!.sportImg).transform(RoundedCorners(15))
            .into(iv)
    }

}
