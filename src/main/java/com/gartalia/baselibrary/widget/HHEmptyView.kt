/*
 * Shows a loading, empty-data or failure state in place of a content view, and can hide or show
 * that content view. init builds a centered vertical column of icon, message and button, then adds
 * an inflated loading view as a separate child. loading, success, nullData and failure each set
 * the visibility of those children and of the view passed to bindView. mWarnText keeps the
 * empty-data message that nullData falls back to. Button clicks go to the registered
 * OnBtnClickListener.
 */
package com.gartalia.baselibrary.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.gartalia.baselibrary.R
import com.gartalia.baselibrary.utils.dip2px

/**
 * 加载中、空数据与加载失败的状态View
 * */
class HHEmptyView : RelativeLayout, View.OnClickListener {

    /**
     * Read from hh_empty_loading_txt, or given a built-in default when that attribute is missing
     * or empty.
     */
    private var mLoadingText: String? = null
    private var mContext: Context? = null
    /**
     * The content view the state methods hide or show. It stays null until bindView is called, and
     * then only this view's own visibility changes.
     */
    private var mBindView: View? = null
    private var mImageView: ImageView? = null
    /**
     * Set by setCustomLoadingView during init, which the non-null assertions in the state methods
     * depend on.
     */
    private var mCustomLoadingView: View? = null
    private var mLoadDataBtn: TextView? = null
    private var mWarnView: TextView? = null
    /**
     * Read from hh_empty_warn_txt or given a built-in default. nullData shows it when its hint is
     * null, and failure replaces it only for the length of one call.
     */
    private var mWarnText: String? = null
    private var attrs: AttributeSet? = null
    private var onBtnClickListener: OnBtnClickListener? = null
    /**
     * Every constructor routes into init, so the child views exist whether the view is created in
     * code or from XML.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        this@HHEmptyView.attrs = attrs
        this@HHEmptyView.mContext = context
        // attrs is null from the one-argument constructor. The strings below then come back null
        // and get their defaults.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HHEmptyView, 0, 0)
        mWarnText = typedArray.getString(R.styleable.HHEmptyView_hh_empty_warn_txt)
        var btnText = typedArray.getString(R.styleable.HHEmptyView_hh_empty_button_txt)
        mLoadingText = typedArray.getString(R.styleable.HHEmptyView_hh_empty_loading_txt)

        typedArray.recycle()

        // TextUtils.isEmpty counts both null and "" as missing, so an attribute set to an empty
        // string also gets the default.
        if (TextUtils.isEmpty(mWarnText)) {
            mWarnText = "暂无相关数据"
        }

        if (TextUtils.isEmpty(btnText)) {
            btnText = "重新加载"
        }

        if (TextUtils.isEmpty(mLoadingText)) {
            mLoadingText = "加载中..."
        }

        //HHEmptyView的布局
        val rootView = LinearLayout(context)
        var params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.addRule(CENTER_IN_PARENT)
        rootView.layoutParams = params
        rootView.orientation = LinearLayout.VERTICAL

        //照片View的布局
        mImageView = ImageView(getContext())
        var linearly = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        linearly.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
        rootView.addView(mImageView, linearly)

        //提示View的布局
        mWarnView = TextView(getContext())
        mWarnView!!.textSize = 14f
        mWarnView!!.setTextColor(Color.parseColor("#666666"))
        linearly = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // dip2px converts dp to pixels for this context, so the 23 dp gap scales with screen
        // density.
        linearly.setMargins(0, dip2px(context, 23), 0, 0)
        linearly.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
        rootView.addView(mWarnView, linearly)


        //按钮的布局
        mLoadDataBtn = TextView(getContext())
        mLoadDataBtn!!.text = btnText
        mLoadDataBtn!!.textSize = 14f
        mLoadDataBtn!!.setTextColor(Color.parseColor("#0ccdd3"))
        mLoadDataBtn!!.setBackgroundResource(R.drawable.app_color_shape_with_corner18)
        mLoadDataBtn!!.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
        linearly = LinearLayout.LayoutParams(
            dip2px(context, 140),
            dip2px(context, 36)
        )
        linearly.setMargins(0, dip2px(context, 30), 0, 0)
        linearly.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
        // INVISIBLE rather than GONE keeps the button's space in the column, so the icon and text
        // do not shift when failure shows the button.
        mLoadDataBtn!!.visibility = View.INVISIBLE
        rootView.addView(mLoadDataBtn, linearly)
        mLoadDataBtn!!.setOnClickListener(this)


        // Inflated without a parent, so its placement comes from the params in
        // setCustomLoadingView.
        val loadView = LayoutInflater.from(context).inflate(R.layout.loading_view, null)
        // Has to run after mWarnView exists, because setCustomLoadingView changes its visibility.
        setCustomLoadingView(loadView)

        // rootView is added after the loading view, so it sits later in the child order.
        addView(rootView)

        //默认背景
        setBackgroundColor(Color.parseColor("#FFFFFF"))
    }


    /**
     * Hides the bound content and every item of the column, leaving only the loading view visible.
     * INVISIBLE keeps the column's size.
     */
    fun loading() {
        if (mBindView != null) {
            mBindView!!.visibility = View.GONE
        }
        visibility = View.VISIBLE
        mImageView!!.visibility = View.INVISIBLE
        mLoadDataBtn!!.visibility = View.INVISIBLE
        mWarnView!!.visibility = View.INVISIBLE
        mCustomLoadingView!!.visibility = View.VISIBLE
    }


    /**
     * Hides this whole view rather than its children. This works because every other state method
     * sets visibility back to VISIBLE.
     */
    fun success() {
        if (mBindView != null) {
            mBindView!!.visibility = View.VISIBLE
        }
        visibility = View.GONE
    }

    /**
     * Shortcut that uses the default icon and no button, and leaves the button label unchanged
     * because btnTxt is empty.
     */
    fun nullData(hint: String?) {
        nullData(null, hint, false, "")
    }

    /**
     * Unlike failure, this keeps the bound view visible. btnTxt replaces the label only when it is
     * non-empty. Example: nullData(hint = "No orders") shows the default icon and "No orders",
     * with the button hidden.
     */
    @JvmOverloads
    fun nullData(
        drawable: Drawable? = null,
        hint: String? = null,
        isShowLoadBtn: Boolean = false,
        btnTxt: String? = ""
    ) {
        if (mBindView != null) mBindView!!.visibility = View.VISIBLE
        visibility = View.VISIBLE
        mCustomLoadingView!!.visibility = View.GONE
        mWarnView!!.visibility = View.VISIBLE

        mImageView!!.visibility = View.VISIBLE
        mLoadDataBtn!!.visibility = if (isShowLoadBtn) View.VISIBLE else View.INVISIBLE
        if (!TextUtils.isEmpty(btnTxt)) {
            mLoadDataBtn!!.text = btnTxt
        }

        drawable?.let {
            mImageView!!.setImageDrawable(it)
        } ?: run {
            mImageView!!.setImageDrawable(context.resources.getDrawable(R.mipmap.icon_defult))
        }
        // A null hint falls back to mWarnText, while an empty-string hint is shown as empty.
        mWarnView!!.text = hint ?: mWarnText
    }

    /**
     * Same as the overload above, but takes styled text. The button's visibility and label stay as
     * they were.
     */
    fun nullData(drawable: Drawable?, hint: SpannableStringBuilder?, str: String?) {
        if (mBindView != null) mBindView!!.visibility = View.VISIBLE
        visibility = View.VISIBLE
        mCustomLoadingView!!.visibility = View.GONE
        mWarnView!!.visibility = View.VISIBLE

        mImageView!!.visibility = View.VISIBLE
        drawable?.let {
            mImageView!!.setImageDrawable(it)
        } ?: run {
            mImageView!!.setImageDrawable(context.resources.getDrawable(R.mipmap.icon_defult))
        }
        mWarnView!!.text = hint ?: mWarnText
    }


    /**
     * Hides the bound view, always shows the button, and resets the icon to the default.
     */
    @JvmOverloads
    fun failure(msg: String? = "网络好像不太给力，请检查网络再试试") {
        // the failure's message is shown; the empty-data text stays for nullData
        val emptyText = mWarnText
        // Example: failure("") leaves mWarnText as it is, so the empty-data message is shown
        // instead.
        if (!TextUtils.isEmpty(msg)) mWarnText = msg

        if (mBindView != null) mBindView!!.visibility = View.GONE

        visibility = View.VISIBLE

        mImageView!!.visibility = View.VISIBLE
        mLoadDataBtn!!.visibility = View.VISIBLE
        mWarnView!!.visibility = View.VISIBLE
        mWarnView!!.text = mWarnText
        mWarnText = emptyText
        mCustomLoadingView!!.visibility = View.GONE
        mImageView!!.setImageDrawable(context.resources.getDrawable(R.mipmap.icon_defult))
    }

    /**
     * Same as failure above, but the icon comes from resId. A null or empty msg shows the current
     * mWarnText.
     */
    fun failure(resId: Int, msg: String?) {
        // the failure's message is shown; the empty-data text stays for nullData
        val emptyText = mWarnText
        if (!TextUtils.isEmpty(msg)) mWarnText = msg

        if (mBindView != null) mBindView!!.visibility = View.GONE

        visibility = View.VISIBLE

        mImageView!!.visibility = View.VISIBLE
        mLoadDataBtn!!.visibility = View.VISIBLE
        mWarnView!!.visibility = View.VISIBLE
        mWarnView!!.text = mWarnText
        mWarnText = emptyText
        mCustomLoadingView!!.visibility = View.GONE
        mImageView!!.setImageResource(resId)
    }

    /**
     * The non-null assertion relies on init having created the button.
     */
    fun getOnBtnText(): String? {
        return mLoadDataBtn!!.text.toString()
    }

    fun setOnBtnText(hint: String?) {
        if (mLoadDataBtn == null) return

        mLoadDataBtn!!.text = hint
    }


    /**
     * Only stores the reference. The view's visibility changes on the next state call.
     */
    fun bindView(view: View?) {
        mBindView = view
    }


    fun setOnBtnClickListener(onBtnClickListener: OnBtnClickListener?) {
        this.onBtnClickListener = onBtnClickListener
    }

    /**
     * mLoadDataBtn is the only view given this listener. With no OnBtnClickListener set, a click
     * does nothing.
     */
    override fun onClick(v: View) {
        if (onBtnClickListener != null) {
            onBtnClickListener!!.onBtnClick()
        }
    }

    interface OnBtnClickListener {
        fun onBtnClick()
    }

    /**
     * A null view is ignored. Each call adds another child and replaces the reference, so an
     * earlier loading view stays attached and is no longer toggled.
     */
    fun setCustomLoadingView(view: View?) {
        if (view != null) {
            mCustomLoadingView = view
            mWarnView!!.visibility = View.GONE
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.addRule(CENTER_IN_PARENT)
            params.addRule(ABOVE, R.id.id_hh_empty_btn_view)
            addView(view, params)
            invalidate()
        }
    }

    /**
     * true makes the button INVISIBLE, keeping its space; false makes it VISIBLE.
     */
    fun setBtnInvisiable(iGone: Boolean) {
        if (iGone){
            mLoadDataBtn!!.visibility  = View.INVISIBLE
        }else{
            mLoadDataBtn!!.visibility  = View.VISIBLE
        }
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for strings it cannot parse.
     */
    fun setWarnTextColor(color:String?){
        mWarnView!!.setTextColor(Color.parseColor(color))
    }

}
