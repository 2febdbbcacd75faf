/*
 * Fragment counterpart of BaseActivity. It inflates layoutId(), builds its own view model from the
 * first type argument, and lets the host BaseActivity show that model's dialog and toasts. It then
 * calls initView, initOnClickListener, registerObserver and initData. onResume adds a one-time
 * lazyLoadData call and an onVisible call on every resume.
 */
package com.gartalia.baselibrary.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus

/**
 * Fragment 基类：内容为 layoutId()；ViewModel 由第一个类型参数创建
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var viewModel: VM

    /** 是否注册 EventBus */
    open var isNeedEventBus = false

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?, view: View)

    open fun initData() {}

    open fun initOnClickListener() {}

    open fun registerObserver() {}

    /**
     * Belongs to the fragment rather than its view, so lazyLoadData stays a one-time call even
     * when the view is rebuilt.
     */
    private var isFirst = true

    /** 第一次显示（首次 onResume）时加载数据 */
    open fun lazyLoadData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so the registration follows the view's
        // lifetime.
        if (isNeedEventBus) EventBus.getDefault().register(this)
        // The fragment is the owner, so it gets its own instance rather than the activity's model
        // of the same class.
        viewModel = BaseActivity.createViewModel(this, javaClass)
        (activity as? BaseActivity<*, *>)?.registorDefUIChange(viewModel, viewLifecycleOwner)
        initView(savedInstanceState, view)
        initOnClickListener()
        registerObserver()
        initData()
    }

    override fun onDestroyView() {
        if (isNeedEventBus) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            lazyLoadData()
        }
        onVisible()
    }

    /** 本页显示时（ViewPager 中只有当前页会 resume） */
    open fun onVisible() {}

    fun OnIntent(cls: Class<*>) {

        startActivity(Intent(requireContext(), cls))
    }

    /** 带参数启动页面 */
    fun startActivity(cls: Class<*>, bundle: Bundle? = null) {
        startActivity(Intent(requireContext(), cls).apply { bundle?.let { putExtras(it) } })
    }

    fun startActivityForResult(cls: Class<*>, bundle: Bundle?, requestCode: Int) {
        startActivityForResult(Intent(requireContext(), cls).apply { bundle?.let { putExtras(it) } }, requestCode)
    }

    fun setTopBarTitle(title: String) {
        (activity as? BaseActivity<*, *>)?.setTopBarTitle(title)
    }
}
