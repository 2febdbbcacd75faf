/*
 * Reacts to each new sport list by filling the activity's XBanner with banner_item pages. It then
 * attaches an image loader and a click listener, which read that same list.
 */
package com.gartaLia.healthy_plus.ui.activity

import androidx.lifecycle.Observer
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.SportBean
import com.stx.xhb.androidx.XBanner

class BannerObserver(val activity: SportActivity) : Observer<ArrayList<SportBean?>?> {
        override fun onChanged(it: ArrayList<SportBean?>?) {
            // A null list leaves the banner unchanged.
            if (null != it) {
                activity.findViewById<XBanner>(R.id.xbanner)
                    .setBannerData(R.layout.banner_item, it)
                activity.findViewById<XBanner>(R.id.xbanner).loadImage(BannerImageLoader(it, this))
                activity.findViewById<XBanner>(R.id.xbanner)
                    .setOnItemClickListener(BannerItemClickListener(it, this))
            }
        }


}
