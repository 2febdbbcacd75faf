/*
 * Base page: it sets a shared shell (title bar, back button, content frame), places layoutId() in
 * the frame, registers the page with ActivityManager and optionally EventBus, and builds the view
 * model from the class's first type argument. onCreate then calls initView, initOnClickListener,
 * registerObserver and initData in that order, so all four can use viewModel and the views. The
 * view model's loading and toast events drive a lazily built progress dialog and ToastUtil.
 * onDestroy undoes the registrations.
 */
package com.gartalia.baselibrary.base

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.gartalia.baselibrary.ActivityManager
import com.gartalia.baselibrary.R
import com.gartalia.baselibrary.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

/**
 * 页面基类：标题栏 + layoutId() 的内容；ViewModel 由第一个类型参数创建
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    /**
     * Set in onCreate before initView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM

    /** 是否注册 EventBus */
    open var isNeedEventBus = false

    private var loadingDialog: Dialog? = null

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    open fun initOnClickListener() {}

    open fun registerObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // Attaches the subclass layout inside the content frame, so the title bar stays above
        // every page's content.
        layoutInflater.inflate(layoutId(), findViewById<FrameLayout>(R.id.fl_base_content), true)
        findViewById<View>(R.id.iv_base_back).setOnClickListener { finish() }
        ActivityManager.getInstance().addActivity(this)
        // Read here and again in onDestroy, so it must keep its value between them. A subclass
        // that sets it true needs at least one @Subscribe method, or EventBus throws on register.
        if (isNeedEventBus) EventBus.getDefault().register(this)
        viewModel = createViewModel(this, javaClass)
        // Wired before initView, so requests started there already show the dialog and toasts.
        registorDefUIChange(viewModel)
        initView(savedInstanceState)
        initOnClickListener()
        registerObserver()
        initData()
    }

    override fun onDestroy() {
        if (isNeedEventBus) EventBus.getDefault().unregister(this)
        ActivityManager.getInstance().removeActivity(this)
        // Dismissed before the window goes away; a dialog left open would leak its window.
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * 注册 ViewModel 的UI事件：加载框、Toast
     */
    fun registorDefUIChange(vm: BaseViewModel, owner: LifecycleOwner = this) {
        // call() sends these events without a value (null)
        vm.defUI.showDialog.observe(owner, Observer<String?> { showLoading() })
        vm.defUI.dismissDialog.observe(owner, Observer<Void?> { loadingDialog?.dismiss() })
        // Every message posted to toastEvent is shown here, including launchOnlyresult's default
        // error.
        vm.defUI.toastEvent.observe(owner) { ToastUtil.shortToast(it) }
    }

    private fun showLoading() {
        // One dialog per page, created on first use and reused afterwards.
        val dialog = loadingDialog ?: Dialog(this).apply { setContentView(ProgressBar(context)) }
        loadingDialog = dialog
        // A finishing page's window is going away, so the dialog is not shown there.
        if (!isFinishing) dialog.show()
    }

    /** 状态栏颜色："#RRGGBB" */
    fun setStateBar(color: String) {
        // parseColor throws IllegalArgumentException for an unparseable string.
        window.statusBarColor = android.graphics.Color.parseColor(color)
    }

    /** 状态栏颜色：颜色资源 */
    fun setStateBar(colorRes: Int) {
        window.statusBarColor = androidx.core.content.ContextCompat.getColor(this, colorRes)
    }

    fun setTopBarTitle(title: String) {

        // Setting a title is enough to make the shell's title bar visible.
        findViewById<View>(R.id.rl_base_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_base_title).text = title
    }

    @JvmOverloads
    fun setRightText(text: String, listener: View.OnClickListener? = null) {
        findViewById<View>(R.id.rl_base_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_base_right).apply {
            visibility = View.VISIBLE
            this.text = text
            setOnClickListener(listener)
        }
    }

    fun setRightImageView(resId: Int, listener: View.OnClickListener) {
        findViewById<ImageView>(R.id.iv_base_right).apply {
            visibility = View.VISIBLE
            setImageResource(resId)
            setOnClickListener(listener)
        }
    }

    fun OnIntent(cls: Class<*>) {
        startActivity(Intent(this, cls))
    }

    /** 带参数启动页面 */
    fun startActivity(cls: Class<*>, bundle: Bundle? = null) {
        // A null bundle starts the page with no extras.
        startActivity(Intent(this, cls).apply { bundle?.let { putExtras(it) } })
    }

    fun startActivityForResult(cls: Class<*>, bundle: Bundle?, requestCode: Int) {
        startActivityForResult(Intent(this, cls).apply { bundle?.let { putExtras(it) } }, requestCode)
    }

    companion object {
        /**
         * 以页面类的第一个类型参数（BaseViewModel 的子类）创建 ViewModel
         */
        @Suppress("UNCHECKED_CAST")
        internal fun <VM : BaseViewModel> createViewModel(owner: androidx.lifecycle.ViewModelStoreOwner, cls: Class<*>): VM {
            // Walks up from the page class until it meets a parameterized supertype whose first
            // argument is a concrete class. For SportListActivity, the first step already yields
            // BaseActivity<SportViewModel, ViewDataBinding>. For a class extending
            // SportListActivity, the first supertype is a plain Class, so the loop steps once
            // more.
            var type = cls.genericSuperclass
            while (type !is ParameterizedType || type.actualTypeArguments[0] !is Class<*>) {
                type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
            }
            // The provider keeps one instance per owner and class, so the same model survives
            // configuration changes.
            return ViewModelProvider(owner, ViewModelFactory()).get(type.actualTypeArguments[0] as Class<VM>)
        }
    }
}
