/*
 * Builds a requested view model through its public no-argument constructor; a class without one
 * throws on creation.
 */
package com.gartalia.baselibrary.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 以无参构造创建ViewModel
 */
class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.newInstance()
}
