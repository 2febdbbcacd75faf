// Stands in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.api.RefreshLayout (not served): the type the
// listeners are handed (SmartRefreshLayout is one); the callers call nothing on it.
package com.scwang.smartrefresh.layout.api

interface RefreshLayout
