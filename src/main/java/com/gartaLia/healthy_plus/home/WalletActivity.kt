/*
 * Wallet screen with no view model. It sets the title and wires a right-side 账单 action plus four
 * text buttons, each of which opens another activity through OnIntent. Each time the screen
 * resumes, including the first time, it shows the current user's over value in tv_num1, so the
 * number is re-read after returning from the screens it opens.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.activity.GiveCoinActivity
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel

class WalletActivity : BaseActivity<NoViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_wallet
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("我的账户")
        // The top bar's right text 账单 opens BillActivity.
        setRightText("账单", View.OnClickListener {
            OnIntent(BillActivity::class.java)
        })
        // tv_recharge, tv_give, tv_change1 and tv_change2 open the recharge, give-coin,
        // coin-to-integral and integral-to-coin screens.
        findViewById<TextView>(R.id.tv_recharge).setOnClickListener {
            OnIntent(RechargeActivity::class.java)
        }
        findViewById<TextView>(R.id.tv_give).setOnClickListener {
            OnIntent(GiveCoinActivity::class.java)
        }
        findViewById<TextView>(R.id.tv_change1).setOnClickListener {
            OnIntent(Coin2IntegralActivity::class.java)
        }
        findViewById<TextView>(R.id.tv_change2).setOnClickListener {
            OnIntent(Integral2CoinActivity::class.java)
        }

    }

    /**
     * Nothing is loaded here; the only displayed value is set in onResume.
     */
    override fun initData() {
    }

    /**
     * The value is refreshed here rather than in initView, so it is re-read whenever the user
     * comes back to this screen.
     */
    override fun onResume() {
        super.onResume()
        App.currentUser.let {
            findViewById<TextView>(R.id.tv_num1).text = it.over.toString()
        }
    }
}
