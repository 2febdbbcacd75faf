/*
 * Runs the app's main screen: four fragment pages in a ViewPager kept in step with a bottom radio
 * group, plus a city lookup, an update check and a re-login handler. After the location permission
 * is granted, a location client reports a fix every ten seconds; each fix is stored in the shared
 * myBDLocation and the home page's city name is refreshed. The update check's result is observed
 * and may show an install dialog that leads to a download with a progress dialog. A network
 * listener reconnects or closes the socket, and onDestroy unregisters that listener and stops the
 * location client.
 */
package com.gartaLia.healthy_plus.login.activity

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.ApkInfo
import com.gartaLia.healthy_plus.login.fragment.HomeFragment
import com.gartaLia.healthy_plus.login.fragment.MessageFragment
import com.gartaLia.healthy_plus.login.fragment.RequireFragment
import com.gartaLia.healthy_plus.mine.MineFragment
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartaLia.healthy_plus.ui.activity.LoginActivity
import com.gartalia.baselibrary.socket.SocketClient
import com.gartalia.baselibrary.ActivityManager
import com.gartalia.baselibrary.adapter.ViewPagerAdapter
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.event.ReLoginEvent
import com.gartalia.baselibrary.utils.PackageUtils
import com.gartalia.baselibrary.utils.SpUtil
import com.gartalia.baselibrary.utils.ToastUtil
import com.gartalia.baselibrary.utils.toGone
import com.gartalia.baselibrary.utils.toVisible
import com.gartalia.baselibrary.utils.kcpermission.request
import com.gartalia.baselibrary.widget.MyRadioGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import java.io.File
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.Subscribe
import stubs.download.ApkDownloader
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页面.
 */
class MainActivity : BaseActivity<UserViewModel, ViewDataBinding>() {

    /**
     * Stays null until the location permission is granted and initLocation runs, and is set back
     * to null in onDestroy, so every use goes through a safe call.
     */
    var mLocationClient: LocationClient? = null

    /**
     * 需要绑定EventBus.
     */
    override var isNeedEventBus: Boolean = true

    override fun layoutId(): Int = R.layout.activity_main

    /**
     * Assigned in initView before the location listener exists, so the listener's refreshCityName
     * call always finds it set.
     */
    private lateinit var homeFragment: HomeFragment

    /**
     * Kept in a field so that onDestroy unregisters the same instance that initView registered.
     */
    private val networkListener = NetworkListener()

    override fun initView(savedInstanceState: Bundle?) {
        // Called first, before the location client is built in initLocation.
        App.instance.initThirdPartySdks()

        // 设置网络监听
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
        // viewpager嵌套fragment.
        val fragmentList = ArrayList<Fragment>()
        homeFragment = HomeFragment()
        fragmentList.add(homeFragment)
        fragmentList.add(MessageFragment())
        fragmentList.add(RequireFragment())
        fragmentList.add(MineFragment())
        vp.adapter = ViewPagerAdapter(supportFragmentManager, fragmentList)
        // With four pages, a limit of 3 keeps every page's fragment alive while the user switches
        // between them.
        vp.offscreenPageLimit = 3
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Mirrors the radio group listener below: a swipe checks the matching button, and a
            // tap sets the matching page. Page 0 gets a grey status bar and every other page a
            // white one.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        rb1.isChecked = true
                        setStateBar("#ECECEC")
                    }
                    1 -> {
                        rb2.isChecked = true
                        setStateBar(R.color.white)
                    }
                    2 -> {
                        rb3.isChecked = true
                        setStateBar(R.color.white)
                    }
                    3 -> {
                        rb4.isChecked = true
                        setStateBar(R.color.white)
                    }

                }
            }

        })
        // Maps each button id to its page index; ids other than rb1 to rb4 leave the page
        // unchanged.
        radioGroup.setOnCheckedChangeListener(object : MyRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: MyRadioGroup, checkedId: Int) {
                when (checkedId) {
                    R.id.rb1 -> {
                        vp.currentItem = 0
                    }
                    R.id.rb2 -> {
                        vp.currentItem = 1
                    }
                    R.id.rb3 -> {
                        vp.currentItem = 2
                    }
                    R.id.rb4 -> {
                        vp.currentItem = 3
                    }
                }
            }
        })
        // initLocation runs only if the permission request succeeds; if it is refused, no location
        // client exists and myBDLocation stays null.
        request(
            this,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        ) { result ->
            if (result) {
                initLocation()
            }
        }

        // The check is started first and its result arrives through apkInfo, so every value that
        // is emitted goes to updateApp.
        viewModel.checkAppUpdate()
        viewModel.apkInfo.observe(this) {
            updateApp(it)
        }
    }

    /**
     * 初始化定位
     */
    fun initLocation() {
        mLocationClient = LocationClient(applicationContext)
        mLocationClient?.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                val addr = location.addrStr
                val country = location.country
                val province = location.province
                val city = location.city
                val district = location.district
                // The latest fix is stored in the companion before the home page is told to
                // refresh, so that page can read the new location.
                myBDLocation = location
                homeFragment.refreshCityName()
            }
        })

        val option = LocationClientOption()
        //设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving)
        //请先设置参数后启动定位
        option.setCoorType("BD09ll") //设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //其余可选定位参数
        option.setOpenGps(true)
        // Requests a new fix every 10,000 ms instead of a single one, so this listener keeps
        // firing while the client runs.
        option.setScanSpan(10000)
        option.setLocationNotify(true)
        option.setIgnoreKillProcess(false)
        option.SetIgnoreCacheException(false)
        option.setIsNeedAltitude(false)
        // 300,000 ms, which is five minutes.
        option.setWifiCacheTimeOut(300000)
        option.setEnableSimulateGps(false)
        option.setIsNeedLocationPoiList(false)
        mLocationClient?.setLocOption(option)
        mLocationClient?.start()
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by all instances and survives the
         * activity; it is null until the first fix arrives.
         */
        var myBDLocation: BDLocation? = null
    }

    /**
     * Delivered on the main thread. The activity stack and stored preferences are cleared before
     * LoginActivity is opened, so login starts with no saved data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReLoginEvent) {
        //重新登录
        ActivityManager.getInstance().clearActivity()
        SpUtil.clear()
        OnIntent(LoginActivity::class.java)
    }

    override fun initData() {
    }

    /**
     * 设置消息未读个数
     */
    fun setUnreadCount(number: Int) {
        // A count of zero hides the badge, but the text is still set. For example, 150 shows "99+"
        // and 42 shows "42".
        if (number == 0) {
            tv_num1.toGone()
        } else {
            tv_num1.toVisible()
        }
        tv_num1.setText(if (number > 99) "99+" else number.toString())
    }

    /**
     * 网络连接监听.
     */
    class NetworkListener : NetworkUtils.OnNetworkStatusChangedListener {
        /**
         * Each reconnection opens the socket again, and each loss of connection closes it.
         */
        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            App.instance.connectSocket()
        }

        override fun onDisconnected() {
            SocketClient.getInstance().close()
        }


    }

    private fun updateApp(apk: ApkInfo?) {
        // Compares the server's andVersion, parsed as an integer, with the installed version code.
        // For example, "12" against an installed 11 shows the dialog, while "11" against 11 does
        // not. A null apk does nothing.
        if (apk != null && apk.andVersion.toInt() > PackageUtils.getVersionCode(this)) {
            MaterialDialog(this)
                .cancelable(false)
                .title(null, "发现新版本")
                .message(null, apk.andUpdateContext)
                .positiveButton(null, "马上更新") {
                    downloadApk(apk.andApkUrl)
                }
                .apply {
                    // When andUpdate is 1, no "later" button is added, and because the dialog
                    // cannot be cancelled, the only way out is to update.
                    if (apk.andUpdate.toInt() != 1) {
                        negativeButton(null, "稍后更新")
                    }
                }
                .show()
        }
    }

    private fun downloadApk(apkUrl: String) {
        // Cannot be cancelled and is bound to this activity's lifecycle, so it stays open until
        // the download succeeds or fails.
        val dialog = MaterialDialog(this)
            .cancelable(false)
            .cornerRadius(8f)
            .customView(R.layout.dialog_down, null, false, true)
            .lifecycleOwner(this)
        val progressBar = dialog.getCustomView().findViewById<ProgressBar>(R.id.progressBar)
        val progressTv = dialog.getCustomView().findViewById<TextView>(R.id.progressTv)
        dialog.show()
        ApkDownloader.download(apkUrl, object : ApkDownloader.Listener {
            @SuppressLint("SetTextI18n")
            override fun onProgress(i: Int) {
                // Switches to the UI thread before touching the views; the value is shown as a
                // percentage, for example 37 becomes "37%".
                this@MainActivity.runOnUiThread {
                    progressBar.progress = i
                    progressTv.text = "$i%"
                }

            }

            // Closes the progress dialog, then starts installing the downloaded file at the given
            // path.
            override fun onSuccess(path: String) {
                dialog.dismiss()
                AppUtils.installApp(File(path))
            }

            override fun onFailure() {
                dialog.dismiss()
                ToastUtil.shortToast("下载失败")
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener, then stops location updates and drops the client; none of
        // these calls runs if the permission was never granted.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
        mLocationClient?.stop()

        mLocationClient = null
    }
}
