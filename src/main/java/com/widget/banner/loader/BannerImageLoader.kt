/*
 * Fills each XBanner page by casting its model to LocalImageInfo and setting that drawable
 * resource on the page's image view.
 */
package com.widget.banner.loader

import android.view.View
import android.widget.ImageView
import com.gartaLia.healthy_plus.R
import com.stx.xhb.androidx.XBanner
import com.stx.xhb.androidx.entity.LocalImageInfo

/** 商城横幅的图片：横幅项（LocalImageInfo）的本地图片放进 banner_item 的 iv。 */
class BannerImageLoader : XBanner.XBannerAdapter {
    override fun loadBanner(banner: XBanner, model: Any?, view: View, position: Int) {
        view.findViewById<ImageView>(R.id.iv).setImageResource((model as LocalImageInfo).bannerRes)
    }
}
