/*
 * Shows a sport prescription screen. initData asks HisViewModel for a prescription, using one of
 * two calls depending on whether the intent carries an "archiveId" extra. It then observes the
 * sportPrescription LiveData. Each emitted prescription fills three round progress bars from its
 * JSON percentage string and five text views from its plain fields.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.SportPrescription
import com.gartaLia.healthy_plus.ui.viewmodel.HisViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.widget.XCRoundProgressBar
import org.json.JSONObject

class SportSuggestActivity : BaseActivity<HisViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_sport_suggest

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("运动建议")
    }

    override fun initData() {
        // With "archiveId" present, the "id" and "archiveId" extras must be non-null, or the
        // non-null assertions throw. Otherwise only the "date" Triple is read.
        if (intent.hasExtra("archiveId")) {
            viewModel.getPrescriptionDco1(
                intent.getStringExtra("id")!!,
                intent.getSerializableExtra("date") as Triple<Int, Int, Int>,
                intent.getStringExtra("archiveId")!!
            )
        } else {
            viewModel.loadSportPrescription(intent.getSerializableExtra("date") as Triple<Int, Int, Int>)
        }

        viewModel.sportPrescription.observe(this, Observer<SportPrescription> {
            // A null emission is skipped, so the views keep whatever they showed before.
            it?.run {
                percentage.let { content ->
                    JSONObject(content).run {
                        findViewById<XCRoundProgressBar>(R.id.crb_aerobic_exercise)
                            .progress = getDouble("oxygen").toFloat()
                        findViewById<XCRoundProgressBar>(R.id.crb_impedance_movement)
                            .progress = getDouble("impedance").toFloat()
                        // The third bar combines two values: heat 10.0 plus stretch 5.0 sets its
                        // progress to 15.0.
                        findViewById<XCRoundProgressBar>(R.id.crb_other_sport)
                            .progress = getDouble("heat").toFloat() + getDouble("stretch").toFloat()
                    }
                }

                findViewById<TextView>(R.id.tv_duration).text = duration
                findViewById<TextView>(R.id.tv_frequency).text = frequency
                findViewById<TextView>(R.id.tv_time).text = sportsTime
                findViewById<TextView>(R.id.tv_heart_rate).text = pulse
                findViewById<TextView>(R.id.tv_suggest).text = recommend
            }
        })
    }
}
