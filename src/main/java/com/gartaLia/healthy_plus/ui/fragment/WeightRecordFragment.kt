/*
 * Draws a weight-trend line chart: getData asks HisViewModel for a curve, and the observer set up
 * in initData turns each response into three data sets on the lineChart view. setupLineChart, run
 * from initView, sets up the axes, legend and marker once. plotStringCurve and showLineChart share
 * the chart's data: the first call after a reset installs a new LineData, and later calls append
 * to it. The chart must be cleared before each response is plotted, and the view must exist before
 * any of these methods run, since each finds the chart through requireView.
 */
package com.gartaLia.healthy_plus.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RadioButton

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.CurveBean
import com.gartaLia.healthy_plus.ui.viewmodel.HisViewModel
import com.gartaLia.healthy_plus.widget.ChemicalsTrendMarker
import com.gartalia.baselibrary.base.BaseFragment

/**
 * @desc : 体重记录
 */
class WeightRecordFragment : BaseFragment<HisViewModel, ViewDataBinding>() {
    override fun layoutId(): Int = R.layout.fragment_weight_record
    /**
     * Picks the marker labels in setupLineChart. 1 and 2 choose other wordings, and any other
     * value keeps the default pair; this class only ever sets 0.
     */
    private var recordType = 0
    lateinit var xAxis: XAxis
    lateinit var leftYAxis: YAxis
    lateinit var rightYaxis: YAxis
    lateinit var legend: Legend
    lateinit var limitLine: LimitLine
    override fun initView(savedInstanceState: Bundle?, view: View) {
        requireView().findViewById<RadioButton>(R.id.rb1).isChecked = true
        setupLineChart()
    }

    override fun initData() {
        // Each emission replaces the whole plot. The data sets go in this order, all on the same
        // axes: upper bound, lower bound, then the user's own values.
        viewModel.getGainCurve.observe(this, Observer {curveData->
            val curves = curveData.userIngredients
            // Both bound lines arrive as comma-separated strings in which each item's position is
            // its x value, so they are split here and parsed point by point in plotStringCurve.
            val downLine=curveData.downLine.split(",")
            val upLIine=curveData.upLIine.split(",")

            // the curves drawn anew, not added to the ones drawn before
            requireView().findViewById<LineChart>(R.id.lineChart).data = null
            plotStringCurve(upLIine,Color.parseColor("#40c5bb"))
            plotStringCurve(downLine,Color.RED)
            showLineChart(curves,Color.parseColor("#ff0081e5"))
            // Redraws the chart so the data sets added above are shown.
            requireView().findViewById<LineChart>(R.id.lineChart).invalidate()
        })
    }


    private fun setupLineChart() {
        requireView().findViewById<LineChart>(R.id.lineChart).setDrawGridBackground(false)
        requireView().findViewById<LineChart>(R.id.lineChart).setDrawBorders(false)
        requireView().findViewById<LineChart>(R.id.lineChart).apply {
            setDragEnabled(false)//是否可拖动
            setTouchEnabled(true)//是否可以触摸
            animateX(2500)
            animateY(1500)
        }
        requireView().findViewById<LineChart>(R.id.lineChart).description = null
        xAxis = requireView().findViewById<LineChart>(R.id.lineChart).xAxis
        leftYAxis = requireView().findViewById<LineChart>(R.id.lineChart).axisLeft
        rightYaxis = requireView().findViewById<LineChart>(R.id.lineChart).axisRight
        //x轴在底部
        xAxis.apply {
            setPosition(XAxis.XAxisPosition.BOTTOM)
            // With granularity 1, this keeps x labels on whole numbers starting at 0, matching the
            // 0..40 entries set below.
            setAxisMinimum(0f)
            setGranularity(1f)
        }
        leftYAxis.setAxisMinimum(0f)
        rightYaxis.setAxisMinimum(0f)
        //x轴 0到40周
        val xList = FloatArray(41)
        for (index in xList.indices) {
            xList[index] = index.toFloat()
        }
        xAxis.mEntries = xList
        //周计算
        xAxis.setValueFormatter(WeekLabelFormatter())
        //左y轴0到100
        val yList = FloatArray(11)
        // Gives 11 left-axis entries (0, 10, ... 100); for example, index 7 becomes 70.
        for (index in yList.indices) {
            yList[index] = (index * 10).toFloat()
        }
        leftYAxis.mEntries = yList
        xAxis.setDrawGridLines(false)
        rightYaxis.setDrawGridLines(false)
        leftYAxis.setDrawGridLines(true)
        leftYAxis.enableGridDashedLine(10f, 10f, 0f);

        // Only the left axis is shown, although the right axis also had its minimum set to 0
        // above.
        rightYaxis.setEnabled(false)
        //图例
        legend = requireView().findViewById<LineChart>(R.id.lineChart).legend
        legend.apply {
            setForm(Legend.LegendForm.NONE)
            setTextSize(12f)
            setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
            setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
            setOrientation(Legend.LegendOrientation.HORIZONTAL)
        }
        // Stays null when the fragment has no context, and then the chart gets no marker.
        var marker: MarkerView? = null
        context?.let {
            var text1 = "孕周"
            var text2 = "孕妇体重"
            when (recordType) {
                1 -> {
                    text1 = "周"
                    text2 = "体重"
                }
                2 -> {
                    text1 = "月数"
                    text2 = "体重"
                }
            }
            marker = ChemicalsTrendMarker(it, text1, text2)
        }
        (marker as? ChemicalsTrendMarker)?.chartView = requireView().findViewById(R.id.lineChart)
        requireView().findViewById<LineChart>(R.id.lineChart).marker = marker

        legend.setDrawInside(false)

    }

    /**
     * Labels each x value by its integer part and shows a text label at the origin: 0 gives "孕周",
     * and 12.7 gives "12".
     */
    class WeekLabelFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return if (value.toInt() == 0) "孕周" else "${value.toInt()}"
        }
    }


    /**
     * Shared styling for every data set: small hollow circles at each point, no value text and no
     * highlight.
     */
    private fun styleLineDataSet(
        lineDataSet: LineDataSet,
        color: Int,
        mode: LineDataSet.Mode
    ) {
        // 折线样式
        lineDataSet.apply {
            setColor(color)
            setCircleColor(color)
            setLineWidth(1.0f)
            setCircleRadius(3f)
            setDrawCircleHole(true)
            setValueTextSize(10f)
            setDrawValues(false)
            setFormLineWidth(1f)
            setFormSize(15f)
            setDrawCircles(true)
            setHighlightEnabled(false)
            setMode(LineDataSet.Mode.CUBIC_BEZIER)
            // The caller's mode replaces the cubic setting on the line above, and both callers
            // here pass LINEAR.
            setMode(mode)
        }
    }

    /**
     * Turns each CurveBean into a point, with week on x and typeValue on y, in list order. An
     * empty list still adds an empty data set.
     */
    fun showLineChart(curves: MutableList<CurveBean>,color:Int) {
        val lineChart: LineChart = requireView().findViewById(R.id.lineChart)

        val entrys = ArrayList<Entry>()
        curves.indices.forEach {
            val curve = curves[it]
            entrys.add(Entry(curve.week.toFloat(), curve.typeValue.toFloat()))
        }
        val lineDataSet = LineDataSet(entrys, "")
        styleLineDataSet(lineDataSet,color, LineDataSet.Mode.LINEAR)
        val lineData = LineData(lineDataSet)
        // The first data set after initData clears the chart creates the LineData. Later ones are
        // appended, so all curves share one LineData.
        if (lineChart.data == null) {
            lineChart.data = lineData
        } else {
            (lineChart.data).addDataSet(lineDataSet)
        }
    }

    /**
     * Unlike showLineChart, x is the item's position in the list, so a skipped item leaves a gap
     * instead of shifting later points. For example, ["50", "null", "", "52.5"] yields the points
     * (0, 50) and (3, 52.5).
     */
    private fun plotStringCurve(curves: List<String>,color: Int) {
        val lineChart: LineChart = requireView().findViewById(R.id.lineChart)

        val entrys = ArrayList<Entry>()
        curves.indices.forEach {
            // Blank items and the literal text "null" are dropped; every other item is parsed as a
            // Float.
            if(curves[it]?.isNullOrEmpty()==false&& curves[it] !="null"){
                val value=curves[it].toFloat()
                entrys.add(Entry(it.toFloat(), value))
            }
        }
        val lineDataSet = LineDataSet(entrys, "")
        styleLineDataSet(lineDataSet,color, LineDataSet.Mode.LINEAR)
        val lineData = LineData(lineDataSet)
        if (lineChart.data == null) {
            lineChart.data = lineData
        } else {
            (lineChart.data).addDataSet(lineDataSet)
        }
    }

    /**
     * 刷新数据
     */
    fun getData(pregnancyStatus: Int, archiveId: String, patientId: String) {
        // A pregnancyStatus of 1 requests the "weight" curve, and any other value requests
        // "postpartum". The result reaches the chart through the getGainCurve observer registered
        // in initData, not through the return of this call.
        viewModel.getGainCurve(
            if (pregnancyStatus == 1) "weight" else "postpartum",
            archiveId = archiveId,
            userId = patientId
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
