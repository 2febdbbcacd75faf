/*
 * Keeps one RadioButton checked among any nested in this layout. Each button gains a listener when
 * it is added. Checking one walks the whole tree unchecking the others, then notifies the group
 * listener once, at the top of the walk.
 */
package com.gartalia.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：其中的 RadioButton 可以放在更深的布局里，选中一个时取消其他的并通知监听
 * （Java 写：监听的 group 参数在 Kotlin 调用方可写成 MyRadioGroup 或 MyRadioGroup?）
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener onCheckedChangeListener;

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        watch(child);
    }

    /**
     * This runs once per added child, so nested layouts should hold all their buttons before being
     * added. It replaces any listener a button already had.
     */
    private void watch(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked) onChildChecked(this, button.getId());
            });
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) watch(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Buttons are told apart by id. Unchecking a button re-enters the listener with false, which
     * is ignored. Buttons that share an id, including ones with none set, stay checked together.
     */
    private void onChildChecked(View view, int checkedId) {
        if (view instanceof RadioButton) {
            if (view.getId() != checkedId) ((RadioButton) view).setChecked(false);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) onChildChecked(((ViewGroup) view).getChildAt(i), checkedId);
        }
        if (view == this && onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(this, checkedId);
    }
}
