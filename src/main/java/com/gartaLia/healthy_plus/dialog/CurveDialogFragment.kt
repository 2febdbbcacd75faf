/*
 * Lists the weight records passed in the "bean" CurveData argument, one line per day, or shows a
 * no-record notice when dates is empty.
 */
package com.gartaLia.healthy_plus.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.CurveData

/** 体重趋势：参数 "bean"（CurveData）中记录过体重的日子和当天的体重 */
class CurveDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_curve, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val curve = arguments?.getParcelable<CurveData>("bean") ?: CurveData()
        // dates and weights are paired by index: a date d with weight 52.5 gives the line "d
        // 52.5kg".
        view.findViewById<TextView>(R.id.tv_curve).text = if (curve.dates.isEmpty()) "暂无体重记录"
            else curve.dates.indices.joinToString("\n") { "${curve.dates[it]}  ${curve.weights[it]}kg" }
    }
}
