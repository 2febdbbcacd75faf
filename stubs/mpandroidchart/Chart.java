// Stands in for MPAndroidChart's Chart (com.github.mikephil.charting.charts), which is not served: the View that keeps
// the chart's data; setting it redraws the chart. (Java, as the library is: its data is read without null checks.)
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.data.LineData;

public abstract class Chart extends View {
    private LineData mData;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return mData;
    }

    /**
     * Stores and redraws only; the library also recalculates its axes.
     */
    public void setData(LineData data) {
        mData = data;
        invalidate();
    }
}
