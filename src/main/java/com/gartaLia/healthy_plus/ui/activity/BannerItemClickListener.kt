/*
 * Opens the sport detail screen when a banner page is tapped, passing that item's sportId in a
 * Bundle under the key id.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.view.View
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.knowledge.SportDetailActivity
import com.stx.xhb.androidx.XBanner

class BannerItemClickListener(
    private val list: ArrayList<SportBean?>?,
    private val observer: BannerObserver
) : XBanner.OnItemClickListener {
    override fun onItemClick(banner: XBanner, model: Any?, view: View, position: Int) {
        // The cast throws if the list is null or the entry at position is null.
        val data = list?.get(position) as SportBean
        val bundle = Bundle()
        bundle.putString("id", data.sportId)
        observer.activity.startActivity(SportDetailActivity::class.java, bundle)
    }

}
