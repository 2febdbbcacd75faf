// Stands in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.SmartRefreshLayout), which is not served:
// pull-to-refresh is androidx SwipeRefreshLayout's; scrolling the content to its end calls the load-more listener
// until finishLoadMore, and no more after it says there is no more data.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener as SmartOnRefreshListener

class SmartRefreshLayout(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs), RefreshLayout {
    private var refreshListener: SmartOnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var loadMoreEnabled = true
    private var loading = false
    private var noMoreData = false

    init {
        super.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { refreshListener?.onRefresh(this) })
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // a layout pass that only changes the items shown reports no movement (y == oldY): only a scroll loads more
        child.setOnScrollChangeListener { v, _, y, _, oldY ->
            if (y != oldY && !v.canScrollVertically(1) && loadMoreEnabled && !loading && !noMoreData && loadMoreListener != null) {
                loading = true
                loadMoreListener!!.onLoadMore(this)
            }
        }
    }

    fun setOnRefreshListener(listener: SmartOnRefreshListener) { refreshListener = listener }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) { loadMoreListener = listener }

    fun setEnableRefresh(enabled: Boolean) { isEnabled = enabled }

    fun setEnableLoadMore(enabled: Boolean) { loadMoreEnabled = enabled }

    fun setNoMoreData(noMoreData: Boolean) { this.noMoreData = noMoreData }

    fun autoRefresh() {
        isRefreshing = true
        refreshListener?.onRefresh(this)
    }

    fun finishRefresh() { isRefreshing = false }

    fun finishLoadMore() { loading = false }

    fun finishLoadMore(delayed: Int, success: Boolean, noMoreData: Boolean) {
        postDelayed({ loading = false; this.noMoreData = noMoreData }, delayed.toLong())
    }
}
