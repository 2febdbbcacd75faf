/*
 * Builds the home screen: a three-image banner with dot indicators, a city picker, login-gated
 * shortcuts, a two-column grid of feature modules and a sign-in dialog. initView wires the views
 * and fills the grid with four default modules; initData, only for a logged-in user, asks the
 * UserViewModel for sign-in state and the module list and observes the LiveData results. The
 * `modules` list is shared by reference with the grid adapter, so refreshModules edits it in place
 * and then notifies the adapter. The city chosen in SelectCityActivity comes back through
 * onActivityResult and is written into the static location held on MainActivity.
 */
package com.gartaLia.healthy_plus.login.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.wrapper.common.event.EventWrapper
import com.baidu.location.BDLocation
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.activity.WebActivity
import com.gartaLia.healthy_plus.device.MassagerActivity
import com.gartaLia.healthy_plus.entity.CityBean
import com.gartaLia.healthy_plus.entity.Module
import com.gartaLia.healthy_plus.entity.SignList
import com.gartaLia.healthy_plus.health.HealthActivity
import com.gartaLia.healthy_plus.home.LoreActivity
import com.gartaLia.healthy_plus.home.ModuleSetActivity
import com.gartaLia.healthy_plus.home.RecordActivity
import com.gartaLia.healthy_plus.home.ReserveActivity
import com.gartaLia.healthy_plus.home.SearchActivity
import com.gartaLia.healthy_plus.home.SelectCityActivity
import com.gartaLia.healthy_plus.home.WalletActivity
import com.gartaLia.healthy_plus.login.activity.MainActivity
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartaLia.healthy_plus.video.TeachVideoActivity
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.utils.ToastUtil
import com.gartalia.baselibrary.utils.toGone
import com.gartalia.baselibrary.utils.toVisible
import com.gartalia.baselibrary.widget.QCheckBox
import com.stx.xhb.androidx.entity.LocalImageInfo
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The `<UserViewModel, ViewDataBinding>` type arguments give the inherited `viewModel` its type,
 * and every sign-in and module call below goes through it.
 */
class HomeFragment : BaseFragment<UserViewModel, ViewDataBinding>() {
    override var isNeedEventBus: Boolean = true

    override fun layoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        banner.setBannerData(
            listOf(
                LocalImageInfo(R.mipmap.banner1),
                LocalImageInfo(R.mipmap.banner2),
                LocalImageInfo(R.mipmap.banner3)
            )
        )
        // Only the page index matters here; scroll callbacks are left empty.
        banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Positions 0 to 2 match the three banner images and turn on exactly one dot each,
                // so page 1 gives dots normal, selected, normal; any other position leaves the
                // dots unchanged.
                when(position){
                    0 -> {
                        point1.setBackgroundResource(R.drawable.point_select)
                        point2.setBackgroundResource(R.drawable.point_normal)
                        point3.setBackgroundResource(R.drawable.point_normal)
                    }
                    1 -> {
                        point1.setBackgroundResource(R.drawable.point_normal)
                        point2.setBackgroundResource(R.drawable.point_select)
                        point3.setBackgroundResource(R.drawable.point_normal)
                    }
                    2 -> {
                        point1.setBackgroundResource(R.drawable.point_normal)
                        point2.setBackgroundResource(R.drawable.point_normal)
                        point3.setBackgroundResource(R.drawable.point_select)
                    }
                }
            }
        })
        // The cast to LocalImageInfo holds because setBannerData above supplies only
        // LocalImageInfo items.
        banner.loadImage { banner, model, view, position ->
            Glide.with(this@HomeFragment).load((model as LocalImageInfo).bannerRes).into(view as ImageView)
        }
        // Dismisses the change-city prompt without opening the picker.
        tv_city3.setOnClickListener {
            layout_change_city.toGone()
        }
        tv_city.setOnClickListener {
            // The picked city comes back to onActivityResult under the SELECT_CITY request code.
            startActivityForResult(SelectCityActivity::class.java, null, SELECT_CITY)
        }
        iv_search.setOnClickListener {
            OnIntent(SearchActivity::class.java)
        }
        iv_wallet.setOnClickListener {
            // Wallet, reserve, module settings, record and report all open only after
            // ensureLoggedIn returns true, while search and lore open without a login check.
            if (App.instance.ensureLoggedIn(context)){
                OnIntent(WalletActivity::class.java)
            }
        }
        tv_reserve.setOnClickListener {
                if (App.instance.ensureLoggedIn(context)){
                    OnIntent(ReserveActivity::class.java)
                }
        }
        tv_setting.setOnClickListener {
            if (App.instance.ensureLoggedIn(context)){
                OnIntent(ModuleSetActivity::class.java)
            }
        }

        layout_record.setOnClickListener {
            if (App.instance.ensureLoggedIn(context)){
                OnIntent(RecordActivity::class.java)
            }
        }
        layout_lore.setOnClickListener {
            OnIntent(LoreActivity::class.java)
        }

        tv_report.setOnClickListener {
            if (App.instance.ensureLoggedIn(context)) {
                context?.let {
                    WebActivity.startWithRoleUrl(it, "", "reportList")
                }
            }
        }

        // The defaults all have isLocked = 1, the same flag refreshModules later filters on, so
        // the server list replaces them with entries of the same kind.
        modules.add(Module(moduleId = "15", moduleName = "体征检测", isLocked = 1))
        modules.add(Module(moduleId = "16", moduleName = "宣教视频", isLocked = 1))
        modules.add(Module(moduleId = "17", moduleName = "健康商城", isLocked = 1))
        modules.add(Module(moduleId = "18", moduleName = "蓝牙随身松", isLocked = 1))

        rv.layoutManager = GridLayoutManager(context, 2)
        // The adapter keeps the `modules` list object itself, so the list must be changed in place
        // and never reassigned, or the grid stops seeing updates.
        moduleAdapter = object :
            BaseQuickAdapter<Module, BaseViewHolder>(R.layout.item_module, modules) {
            override fun convert(holder: BaseViewHolder, item: Module) {
                val textView = holder.getView<TextView>(R.id.tv)
                textView.text = item.moduleName
                // The icon is picked by moduleId: "17" gets icon_jksc, and any id outside 15 to 18
                // falls back to icon_tz.
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    when (item.moduleId) {
                        "15" -> {
                            R.mipmap.icon_tz
                        }
                        "16" -> {
                            R.mipmap.icon_xjsp
                        }
                        "17" -> {
                            R.mipmap.icon_jksc
                        }
                        "18" -> {
                            R.mipmap.icon_lysss
                        }
                        else -> R.mipmap.icon_tz
                    }, 0, 0, 0
                )
            }
        }

        moduleAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Module
            // Only "15" checks login; ids outside 15 to 18 do nothing on tap.
            when (item.moduleId) {
                "15" -> {
                    if (App.instance.ensureLoggedIn(context))
                        OnIntent(HealthActivity::class.java)
                }
                "16" -> {
                    OnIntent(TeachVideoActivity::class.java)
                }
                "17" -> {
                    context?.let {
                        // The path carries the current user's orgId, so an orgId of 5 gives
                        // "mall?orgId=5".
                        WebActivity.startWithAmpersandUser(
                            it, "", "mall?orgId=${
                                App.currentUser.orgId.toString()
                            }"
                        )
                    }
                }
                "18" -> {
                    OnIntent(MassagerActivity::class.java)
                }
            }
        }
        rv.adapter = moduleAdapter
    }

    /**
     * Assigned only in showSignDialog; the signInSaved observer dismisses it, so that event must
     * come after the dialog has been shown at least once.
     */
    lateinit var dialog: Dialog

    /**
     * Fills a seven-day sign-in dialog from signList and shows it; signList.list must hold at
     * least seven entries, since indexes 0 to 6 are read directly.
     */
    private fun showSignDialog(signList: SignList) {
        context?.let {
            dialog = Dialog(it)
            val contentView = layoutInflater.inflate(R.layout.dialog_sgin, null)
            val tv_day1 = contentView.findViewById<QCheckBox>(R.id.tv_day1)
            val tv_day2 = contentView.findViewById<QCheckBox>(R.id.tv_day2)
            val tv_day3 = contentView.findViewById<QCheckBox>(R.id.tv_day3)
            val tv_day4 = contentView.findViewById<QCheckBox>(R.id.tv_day4)
            val tv_day5 = contentView.findViewById<QCheckBox>(R.id.tv_day5)
            val tv_day6 = contentView.findViewById<QCheckBox>(R.id.tv_day6)
            val tv_day7 = contentView.findViewById<QCheckBox>(R.id.tv_day7)
            val tv_days = contentView.findViewById<TextView>(R.id.tv_days)
            tv_days.text = "累计签到 ${signList.signCount} 天"
            val signs = signList.list
            // Writes the display label back into each entry: today's entry gets a fixed label and
            // any other keeps everything from index 5 on, so a ten-character value keeps its last
            // five characters.
            signs.forEach {
                if (DateUtils.isToday(it.days)){
                    it.days = "今天"
                }else{
                    it.days = it.days.substring(5, it.days.length)
                }
            }
            // A day is shown checked only when isSignIn is exactly 1; any other value shows it
            // unchecked.
            tv_day1.isChecked = signs[0].isSignIn == 1
            tv_day2.isChecked = signs[1].isSignIn == 1
            tv_day3.isChecked = signs[2].isSignIn == 1
            tv_day4.isChecked = signs[3].isSignIn == 1
            tv_day5.isChecked = signs[4].isSignIn == 1
            tv_day6.isChecked = signs[5].isSignIn == 1
            tv_day7.isChecked = signs[6].isSignIn == 1
            tv_day1.text = signs[0].days
            tv_day2.text = signs[1].days
            tv_day3.text = signs[2].days
            tv_day4.text = signs[3].days
            tv_day5.text = signs[4].days
            tv_day6.text = signs[5].days
            tv_day7.text = signs[6].days
            contentView.findViewById<Button>(R.id.btn_sign).setOnClickListener {
                // The result arrives through the signInSaved observer in initData, which shows a
                // toast and closes this dialog.
                viewModel.signInToday()
            }
            contentView.findViewById<View>(R.id.v_close).setOnClickListener {
                dialog.dismiss()
            }
            dialog.setContentView(contentView)
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes or without RESULT_OK are ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_CITY) {
            layout_change_city.toGone()
            // The extra is read under the key "city"; the `!!` below throws if the extra is
            // absent.
            val cityBean = data?.getParcelableExtra<CityBean>("city")

            tv_city.text = cityBean?.name
            // Creates the shared location on first use so the manual latitude and longitude have
            // somewhere to go.
            if (MainActivity.myBDLocation == null) {
                MainActivity.myBDLocation = BDLocation()
            }
            MainActivity.myBDLocation?.setLatitude(cityBean!!.lat.toDouble())
            MainActivity.myBDLocation?.setLongitude(cityBean!!.lng.toDouble())
            (activity as MainActivity).mLocationClient?.stop()
        }
    }


    /**
     * Reads the city from MainActivity's shared location; a null location or city leaves the label
     * empty.
     */
    fun refreshCityName() {
        tv_city.text = MainActivity.myBDLocation?.city
    }


    var modules: ArrayList<Module> = arrayListOf()
    private lateinit var moduleAdapter: BaseQuickAdapter<Module, BaseViewHolder>
    /**
     * Nothing is requested for a logged-out user. The chain is: checkSignIn sets signInDone; false
     * there calls getSignInList; the resulting signList opens the dialog. The observers are
     * attached after the calls, which works because LiveData hands its current value to a newly
     * attached active observer.
     */
    override fun initData() {
        if (App.instance.isLoggedIn()) {
            viewModel.checkSignIn()
            viewModel.signInDone.observe(this@HomeFragment, Observer { if (!it) viewModel.getSignInList() })
            viewModel.signInSaved.observe(this@HomeFragment, Observer {
                ToastUtil.shortToast("签到成功")
                dialog.dismiss()
            })
            viewModel.signList.observe(this@HomeFragment, Observer {
                showSignDialog(it)
            })
            viewModel.getModules()
            viewModel.moduleList.observe(this@HomeFragment, Observer {
                refreshModules(it)
            })
        }
    }

    /**
     * Id "14" never enters the grid and only toggles layout_lore, hidden when isLocked is 0 and
     * shown otherwise. Other ids enter only when isLocked is 1. For example, [14 with 0, 15 with
     * 1, 16 with 0] hides the lore entry and leaves a grid holding only 15. A null list changes
     * nothing.
     */
    private fun refreshModules(modules: List<Module>?) {
        modules?.let {
            // Clears the adapter's own list object instead of replacing it.
            this.modules.clear()
            modules.forEach {
                if (it.moduleId == "14") {
                    if (it.isLocked == 0) {
                        layout_lore.toGone()
                    } else {
                        layout_lore.toVisible()
                    }
                } else {
                    if (it.isLocked == 1)
                        this.modules.add(it)
                }
            }
            moduleAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Runs on the main thread because refreshModules changes views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventWrapper) {
        refreshModules(event.modules)
    }

    companion object {
        /**
         * Request code matched in onActivityResult to recognise the city picker's result.
         */
        const val SELECT_CITY = 1
    }


    /**
     * Reapplied on each resume, so a category change shows up when the user returns to this
     * screen.
     */
    override fun onResume() {
        super.onResume()
        val currentUser = App.currentUser

        currentUser?.let {
            // The value of each branch becomes tv2's text. For an unmatched category only tv2 is
            // set, and the hint and both images keep whatever they showed before.
            tv2.text = when (currentUser.category) {
                "418" -> {
                    tv_state_hint.text = "饮食运动体重 全记录"
                    iv.setImageResource(R.mipmap.icon_fyjl1)
                    iv1.setImageResource(R.mipmap.icon_fyjl2)
                    "非孕记录"
                }
                "417" -> {
                    tv_state_hint.text = "孕育记录工具 贴心陪伴"
                    iv.setImageResource(R.mipmap.icon_yqjl1)
                    iv1.setImageResource(R.mipmap.icon_yqjl2)
                    "孕期记录"
                }
                "419" -> {
                    tv_state_hint.text = "孕育记录工具 贴心陪伴"
                    iv.setImageResource(R.mipmap.icon_byjl1)
                    iv1.setImageResource(R.mipmap.icon_byjl2)

                    "备孕记录"
                }
                "420" -> {
                    tv_state_hint.text = "孕育记录工具 贴心陪伴"
                    iv.setImageResource(R.mipmap.icon_chjl1)
                    iv1.setImageResource(R.mipmap.icon_chjl2)
                    "产后记录"
                }
                else -> {
                    "孕期记录"
                }
            }
        }
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
