/*
 * A RelativeLayout that the user can drag up and down within the screen. onMeasure caches its own
 * size, the usable screen size and its current margins. During a drag, onTouchEvent moves it
 * directly with layout(), keeping its top at least 100dp down and its bottom on screen. On release
 * it writes the new position back as a bottom margin so the next layout pass keeps it. Touches
 * that move it are consumed, and the rest go to RelativeLayout.
 */
package com.gartalia.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 可在屏幕内上下拖动的布局，松手后把位置保存到边距中
 */

public class DragRelativeLayout extends RelativeLayout {

    /**
     * Raw screen coordinates at ACTION_DOWN, used only on release to tell a drag from a tap.
     */
    private float startX;
    private float startY;
    private int width;
    private int height;

    /**
     * Touch position relative to the view at ACTION_DOWN; each move offset is measured from here.
     */
    private float downX;
    private float downY;

    private int screenWidth;
    private int screenHeight;

    /**
     * Bounds last passed to layout() during a move.
     */
    public int l;
    public int t;
    public int r;
    public int b;

    private Context context;
    private int rightMargin;
    private int bottomMargin;

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    //这方法在onLayout()之前执行，并且measure会执行多次
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取到控件的宽高
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        //获取到屏幕的宽高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // Subtracting the status bar makes the bottom clamp use only the area below it.
        screenHeight = dm.heightPixels - getStatusBarHeight();

        // The cast assumes the parent supplies RelativeLayout.LayoutParams; any other kind throws
        // ClassCastException.
        rightMargin = ((LayoutParams) (getLayoutParams())).rightMargin;
        bottomMargin = ((LayoutParams) (getLayoutParams())).bottomMargin;
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the system dimension by name; getDimensionPixelSize returns it already in
        // pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = getResources().getDimensionPixelSize(resourceId);

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        boolean isMove = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                isMove = true;
                Log.e("kid","ACTION_MOVE");
                // Because layout() moves the view itself, getY() is relative to its current
                // position, so moveY is the finger's motion since the last layout rather than
                // since the down event.
                float moveX = event.getX() - downX;
                float moveY = event.getY() - downY;
                Log.e("kid","Drag");
                //开始布局，只在竖直方向移动
                l = getLeft();
                t = getTop();
                r = l + width;
                t = (int) (t + moveY);
                b = t + height;


                //判断是否超出了屏幕
                //left < 0   right > screenWidth  top < 0  bottom > screenHeight
                if (l < 0) {
                    l = 0;
                    r = 0 + width;
                } else if (r > screenWidth) {
                    r = screenWidth;
                    l = screenWidth - width;
                }
                if (t < 0) {
                    t = 0;
                    b = 0 + height;
                } else if (b > screenHeight) {
                    b = screenHeight;
                    t = screenHeight - height;
                }

                //这边限制了控件到顶部的距离不小于100dp
                if (t < dip2px(context, 100)) {//控件到头部距离 < 100dp
                    t = dip2px(context, 100);
                    b = t + height;
                } else if (b > screenHeight) {
                    b = screenHeight;
                    t = screenHeight - height;
                }
                layout(l, t, r, b);
                break;
            case MotionEvent.ACTION_UP:
                // Movement of more than 2px in either raw axis counts as a drag; a smaller one
                // falls through to super so clicks still work.
                if (Math.abs(x - this.startX) > 2 || Math.abs(y - this.startY) > 2) {
                    //把拖动后的位置保存到边距中
                    LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
                    // Left and top margins become 0, and the bottom margin is the gap to the
                    // parent's bottom; for example, parent height 1800 and view bottom 1500 give
                    // 300.
                    layoutParams.setMargins(0, 0, rightMargin, ((View) this.getParent()).getHeight() - getBottom());
                    this.setLayoutParams(layoutParams);
                    isMove = true;
                }
                break;
        }
        // Returns true for moves and drags; ACTION_DOWN and taps return what RelativeLayout
        // returns.
        if (isMove) {
            return isMove;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; 100dp at density 2.75 gives
        // 275.0 + 0.5 = 275.5, truncated to 275.
        return (int) (dpValue * scale + 0.5f);
    }

}
