package com.gartaLia.healthy_plus.net

import com.gartalia.baselibrary.base.BaseViewModel

/**
 * 只需 BaseViewModel 的页面（关于、设置、收藏、工具、我的发布）所用的 ViewModel。
 */
class NetViewModel : BaseViewModel()
