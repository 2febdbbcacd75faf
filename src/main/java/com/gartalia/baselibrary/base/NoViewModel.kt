package com.gartalia.baselibrary.base

/**
 * 不需要ViewModel的页面使用
 */
class NoViewModel : BaseViewModel()
