// Stands in for XBanner (com.stx.xhb.androidx), which is not served: a ViewPager whose pages are the banner
// items (the given layout, or an ImageView), drawn by the loadImage adapter and clicked through to the listener.
package com.stx.xhb.androidx

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Unlike XBanner, which is a RelativeLayout wrapping its own ViewPager with a page indicator and
 * looping auto-play, this stub is the ViewPager itself, shows no indicator and changes pages only
 * by swipe.
 */
class XBanner(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    fun interface XBannerAdapter {
        fun loadBanner(banner: XBanner, model: Any?, view: View, position: Int)
    }

    fun interface OnItemClickListener {
        fun onItemClick(banner: XBanner, model: Any?, view: View, position: Int)
    }

    private var loader: XBannerAdapter? = null
    private var clickListener: OnItemClickListener? = null

    fun setBannerData(models: List<*>) = setBannerData(0, models)

    fun setBannerData(layoutId: Int, models: List<*>) {
        adapter = object : PagerAdapter() {
            override fun getCount() = models.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun getItemPosition(obj: Any) = POSITION_NONE
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = if (layoutId == 0) ImageView(context)
                else LayoutInflater.from(context).inflate(layoutId, container, false)
                loader?.loadBanner(this@XBanner, models[position], view, position)
                view.setOnClickListener { clickListener?.onItemClick(this@XBanner, models[position], it, position) }
                container.addView(view)
                return view
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
    }

    fun loadImage(loader: XBannerAdapter) {
        this.loader = loader
        adapter?.notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        clickListener = listener
    }
}
