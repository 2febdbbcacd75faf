/*
 * Shows a full-screen dialog for picking a date and a time. A paged month calendar sets the date,
 * and two wheel pickers set the hour and minute. All of them write into one shared Calendar,
 * selectedCalendar, which the caller may supply before the dialog is shown. Otherwise bindViews
 * fills it with the current time. Two tabs switch between the calendar and the time pickers. On
 * confirm, the selection must be at least one minute ahead of now; if it is, it is formatted twice
 * and passed to the listener.
 */
package com.alrelia.dingdingcalendarview;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.alrelia.dingdingcalendarview.adpater.CalendarIntervalViewAdapter;
import com.alrelia.dingdingcalendarview.view.DingDayView;
import com.alrelia.dingdingcalendarview.widget.DatePickerView;

import g.j.a.b;
import g.j.a.f.c_2;
import g.j.a.g.a;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DingCalendarViewDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Upper bounds for the time wheels, copied into maxHour and maxMinute by bindPickers; the
     * minute loops in bindPickers and refreshMinuteItems also read MAX_MINUTE directly.
     */
    public static final int MAX_MINUTE = 59;
    public static final int MAX_HOUR = 23;
    public static final int DEFAULT_HOUR = 0;
    public static final int DEFAULT_MINUTE = 0;
    /**
     * Called only from the confirm branch of onClick; when it is null, a valid confirm neither
     * reports nor dismisses.
     */
    public DateTimeSelectListener selectListener;

    public View widgetView;
    /*日历*/
    public TextView selectedDateText;
    public View yearMonthIndicator;
    public RelativeLayout yearMonthWidget;
    public LinearLayout yearMonthLayout;
    /*时间*/
    public TextView amPmText;
    public View timeIndicator;
    public RelativeLayout timeWidget;
    /*确认*/
    public TextView confirmText;
    public View placeholderView;

    /**
     * Shared state: the calendar callback writes year, month and day into it, and the pickers
     * write hour and minute. The setter stores the caller's object, so that object is changed in
     * place.
     */
    public Calendar selectedCalendar;
    /*日历*/
    public ViewPager calendarPager;
    public CalendarIntervalViewAdapter calendarAdapter;
    /*时间*/
    public DatePickerView hourPicker;
    public DatePickerView minutePicker;
    public RelativeLayout hourWidget;
    public ArrayList<String> monthLabels;
    public ArrayList<String> dayLabels;
    public ArrayList<String> yearLabels;
    public ArrayList<String> hourItems;
    public ArrayList<String> minuteItems;
    public boolean showDate;
    public boolean showYearMonth;
    /*是否展示时间*/
    public boolean showHours;
    public boolean showMinutes;
    public boolean showSeconds;
    /**
     * minHour, minMinute, maxHour and maxMinute are reset to 0, 0, 23 and 59 on every bindPickers
     * call; refreshMinuteItems compares the selected hour against the two hour bounds.
     */
    public int minHour;
    public int minMinute;
    public int maxHour;
    public int maxMinute;

    /**
     * Bit mask of TimeUnit flags: 1 + 2 = 3 enables both wheels. A unit whose bit is cleared gets
     * a single fixed entry and cannot scroll.
     */
    public int timeUnitFlags = TimeUnit.HOUR.flag + TimeUnit.MINUTE.flag;

    public void setSelectedCalendar(Calendar selectedCalender) {
        this.selectedCalendar = selectedCalender;
    }

    /**
     * 回调
     */
    public void setSelectListener(DateTimeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        // Makes the status bar translucent on API 19 and above; on older versions the dialog is
        // returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//设置状态栏透明
            Window window = dialog.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //点击布局以外区域，不关闭弹窗
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_fragment_ding_calendar_view, container, false);
        Window window = getDialog().getWindow();
        if (null != window) {
            // A transparent background, zero decor padding and MATCH_PARENT in both directions let
            // the inflated layout fill the whole screen.
            window.setBackgroundDrawableResource(R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        // Order matters: bindViews finds the pager and pickers and defaults selectedCalendar, and
        // both init methods use those.
        bindViews(view);
        initCalendarAdapter();
        initTimeSelection();
        return view;
    }

    private void initCalendarAdapter() {
        DingDayView whiteDayView = new DingDayView(getContext(), R.layout.widget_calendar_day_view);
        // Calendar months count from 0, so one is added before the month is passed to j; for
        // March, MONTH is 2 and 3 is passed.
        a seedDate = new a();
        seedDate.k(selectedCalendar.get(Calendar.YEAR));
        seedDate.j(selectedCalendar.get(Calendar.MONTH) + 1);
        seedDate.i(selectedCalendar.get(Calendar.DAY_OF_MONTH));
        calendarAdapter = new CalendarIntervalViewAdapter(
                getContext(),
                new c_2() {
                    @Override
                    public void b(a date) {
                        // On a date pick, the label is updated and year, month (minus one to undo
                        // the shift above) and day are written into selectedCalendar; hour and
                        // minute are left alone.
                        selectedDateText.setText(date.toString());
                        selectedCalendar.set(Calendar.YEAR, date.a);
                        selectedCalendar.set(Calendar.MONTH, date.b - 1);
                        selectedCalendar.set(Calendar.DAY_OF_MONTH, date.c);
                    }
                    @Override
                    public void a(int deltaY) {

                    }
                },
                b.a.MONTH, whiteDayView, seedDate, 3
        );
        initViewPager();
    }

    private void initViewPager() {
        calendarPager.setAdapter(calendarAdapter);
        calendarPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Alpha is sqrt(1 - |position|): a centered page has alpha 1, a half-offset page
                // about 0.71, and a page fully off screen 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });

        calendarPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the date label changes on swipe; selectedCalendar is updated solely by the
                // date callback.
                ArrayList<com.alrelia.dingdingcalendarview.view.Calendar> currentViews = calendarAdapter.getCalendars();
                if (currentViews != null && currentViews.size() > 0) {
                    // The modulo maps the large adapter position onto the reused calendar views;
                    // with three views, position 1000 maps to index 1.
                    a seedDate = currentViews.get(
                            position % currentViews.size()).getSeedDate();
                    if (seedDate != null) {
                        selectedDateText.setText(
                                seedDate.toString()
                        );
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starting at 1000 leaves 1000 pages before the first one shown, so swiping back has room.
        calendarPager.setCurrentItem(1000);
    }

    /**
     * 设置时间选择器
     */
    private void initTimeSelection() {
        // Both flags are forced on, so bindPickers takes the showHours branch from this path.
        showHours = true;
        showMinutes = true;
        setupPickerListeners();
        bindPickers();
    }

    /**
     * 将数据源丢进时间选择器
     */
    private void bindPickers() {
        resetLists();
        minMinute = DEFAULT_MINUTE;
        minHour = DEFAULT_HOUR;
        maxHour = MAX_HOUR;
        maxMinute = MAX_MINUTE;
        // With the default mask of 3, the hour wheel gets "00" to "23" (24 items) and the minute
        // wheel gets "00" to "59" (60 items).
        if (showHours) {
            if ((timeUnitFlags & TimeUnit.HOUR.flag) != TimeUnit.HOUR.flag) {
                hourItems.add(formatUnit(DEFAULT_HOUR));
            } else {
                for (int i = minHour; i <= maxHour; i++) {
                    hourItems.add(formatUnit(i));
                }
            }
            if ((timeUnitFlags & TimeUnit.MINUTE.flag) != TimeUnit.MINUTE.flag) {
                minuteItems.add(formatUnit(minMinute));
            } else {
                for (int i = minMinute; i <= MAX_MINUTE; i++) {
                    minuteItems.add(formatUnit(i));
                }
            }
        } else if (showMinutes) {
            // Minutes-only mode pins the hour wheel to a single "00" entry.
            hourItems.add(formatUnit(DEFAULT_HOUR));
            if ((timeUnitFlags & TimeUnit.MINUTE.flag) != TimeUnit.MINUTE.flag) {
                minuteItems.add(formatUnit(minMinute));
            } else {
                for (int i = minMinute; i <= maxMinute; i++) {
                    minuteItems.add(formatUnit(i));
                }
            }
        }
        applyPickerData();
    }

    /**
     * 设置选择器数据并选中当前时间
     */
    private void applyPickerData() {
        hourPicker.setData(hourItems);
        minutePicker.setData(minuteItems);
        // The current hour is padded the same way as the list entries, so hour 9 selects "09".
        hourPicker.setSelected(formatUnit(selectedCalendar.get(Calendar.HOUR_OF_DAY)));
        minutePicker.setSelected(formatUnit(selectedCalendar.get(Calendar.MINUTE)));
        updateScrollable();
    }

    /**
     * 根据数据量和时间单位设置选择器能否滚动
     */
    private void updateScrollable() {
        // A wheel scrolls only if it has more than one entry and its unit bit is set in
        // timeUnitFlags.
        hourPicker.setCanScroll(
                hourItems.size() > 1 && (timeUnitFlags & TimeUnit.HOUR.flag) == TimeUnit.HOUR.flag
        );
        minutePicker.setCanScroll(
                minuteItems.size() > 1 && (timeUnitFlags & TimeUnit.MINUTE.flag) == TimeUnit.MINUTE.flag
        );
    }

    /**
     * Lists are created on first use and then cleared, so later calls refill the same list
     * instances.
     */
    private void resetLists() {
        if (monthLabels == null) {
            monthLabels = new ArrayList<>();
        }
        if (dayLabels == null) {
            dayLabels = new ArrayList<>();
        }
        if (yearLabels == null) {
            yearLabels = new ArrayList<>();
        }
        if (hourItems == null) {
            hourItems = new ArrayList<>();
        }
        if (minuteItems == null) {
            minuteItems = new ArrayList<>();
        }
        monthLabels.clear();
        dayLabels.clear();
        yearLabels.clear();
        hourItems.clear();
        minuteItems.clear();
    }

    /**
     * 格式化小时和分钟
     */
    private String formatUnit(int unit) {
        // Pads to two digits: 7 becomes "07", while 15 stays "15".
        return unit < 10 ? "0" + String.valueOf(unit) : String.valueOf(unit);
    }

    /**
     * 时间选择器监听联动
     */
    private void setupPickerListeners() {
        hourPicker.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Picker items are padded numbers, so "09" parses to 9.
                int hour = Integer.parseInt(text);
                selectedCalendar.set(Calendar.HOUR_OF_DAY, hour);
                // Hours 0 to 11 show the AM label and 13 to 23 show PM. Hour 12 first gets AM from
                // the else branch, then PM from the check below.
                if (hour > 12) {
                    amPmText.setText("下午");
                } else {
                    amPmText.setText("上午");
                }
                if (hour == 12) {
                    amPmText.setText("下午");
                }
                // An hour change rebuilds the minute list, which also resets the chosen minute.
                refreshMinuteItems();
            }
        });
        minutePicker.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                int minute = Integer.parseInt(text);
                selectedCalendar.set(Calendar.MINUTE, minute);
            }
        });
    }

    /**
     * 当选择的小时发生变化时,更新时间选择器显示的分钟列表
     */
    private void refreshMinuteItems() {
        if ((timeUnitFlags & TimeUnit.MINUTE.flag) == TimeUnit.MINUTE.flag) {
            minuteItems.clear();
            // With the default bounds (hours 0 to 23, minutes 0 to 59), all three branches build
            // "00" to "59". The bounds only change the list if they are altered.
            int hour = selectedCalendar.get(Calendar.HOUR_OF_DAY);
            if (hour == minHour) {
                for (int i = minMinute; i <= MAX_MINUTE; i++) {
                    minuteItems.add(formatUnit(i));
                }
            } else if (hour == maxHour) {
                for (int i = 0; i <= maxMinute; i++) {
                    minuteItems.add(formatUnit(i));
                }
            } else {
                for (int i = 0; i <= MAX_MINUTE; i++) {
                    minuteItems.add(formatUnit(i));
                }
            }
            // The minute snaps to the first entry of the new list, for example "00" giving 0, so
            // selectedCalendar and the wheel stay in agreement.
            selectedCalendar.set(Calendar.MINUTE, Integer.parseInt(minuteItems.get(0)));
            minutePicker.setData(minuteItems);
            // Selection here is by position 0, the same entry written into selectedCalendar just
            // above.
            minutePicker.setSelected(0);
        }
        updateScrollable();
    }

    /**
     * 控件初始化
     */
    private void bindViews(View rootView) {
        widgetView = rootView.findViewById(R.id.v_widget);
        widgetView.setOnClickListener(this);

        selectedDateText = rootView.findViewById(R.id.tv_sel_date);
        yearMonthIndicator = rootView.findViewById(R.id.v_year_month_indicator);
        yearMonthWidget = rootView.findViewById(R.id.re_sel_year_month_widget);
        yearMonthLayout = rootView.findViewById(R.id.ll_year_month);

        amPmText = rootView.findViewById(R.id.tv_sel_pm);
        timeIndicator = rootView.findViewById(R.id.v_time_indicator);
        timeWidget = rootView.findViewById(R.id.re_time_widget);

        confirmText = rootView.findViewById(R.id.tv_ok);
        calendarPager = rootView.findViewById(R.id.view_pager_calendar);
        hourPicker = rootView.findViewById(R.id.hour_v);
        minutePicker = rootView.findViewById(R.id.minute_v);
        hourWidget = rootView.findViewById(R.id.re_hour_widget);

        yearMonthWidget.setOnClickListener(this);
        timeWidget.setOnClickListener(this);
        confirmText.setOnClickListener(this);

        // Falls back to the current time if the caller set no calendar; initCalendarAdapter relies
        // on this being non-null.
        if (selectedCalendar == null) {
            selectedCalendar = Calendar.getInstance();
        }
        int year = selectedCalendar.get(Calendar.YEAR);
        int month = selectedCalendar.get(Calendar.MONTH) + 1;
        int date = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = selectedCalendar.get(Calendar.HOUR_OF_DAY);
        // Month and day are not zero-padded, unlike the time wheels.
        String selDate = year + "-" + month + "-" + date;
        selectedDateText.setText(selDate);
        // Same AM/PM rule as the hour listener: above 12 or exactly 12 shows PM.
        amPmText.setText(hour > 12 ? "下午" : "上午");
        if (hour == 12) {
            amPmText.setText("下午");
        }
        confirmText.setText("确定");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The year-month tab shows the calendar and its indicator and hides the hour widget;
        // showTimePicker does the reverse.
        if (id == R.id.re_sel_year_month_widget) {
            yearMonthIndicator.setVisibility(View.VISIBLE);
            yearMonthLayout.setVisibility(View.VISIBLE);
            timeIndicator.setVisibility(View.INVISIBLE);
            hourWidget.setVisibility(View.INVISIBLE);
        } else if (id == R.id.re_time_widget) {
            showTimePicker();
        } else if (id == R.id.tv_ok) {
            // The first format gives month, day, short weekday and time for display. The second
            // gives a full timestamp, both in the Chinese locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 E HH:mm", Locale.CHINA);
            SimpleDateFormat timestampDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

            // The difference is in milliseconds. Anything under 60,000 (one minute ahead of now,
            // including past times) shows a toast and keeps the dialog open.
            long fiveMinutesLaterSecond = selectedCalendar.getTime().getTime() - System.currentTimeMillis();
            if (fiveMinutesLaterSecond < 1 * 60 * 1000) {
                Toast.makeText(getContext(), "活动时间不能小于当前系统时间1分钟", Toast.LENGTH_SHORT).show();
                return;
            }
            String selDate = simpleDateFormat.format(selectedCalendar.getTime());
            String selDateTime = timestampDateFormat.format(selectedCalendar.getTime());
            if (selectListener != null) {
                selectListener.onDateTimeSelected(selDate, selDateTime);
                dismiss();
            }
        } else if (id == R.id.v_widget) {
            // Tapping v_widget closes the dialog without notifying the listener.
            dismiss();
        }
    }

    /**
     * 显示时间选择器
     */
    private void showTimePicker() {
        yearMonthIndicator.setVisibility(View.INVISIBLE);
        yearMonthLayout.setVisibility(View.INVISIBLE);
        timeIndicator.setVisibility(View.VISIBLE);
        hourWidget.setVisibility(View.VISIBLE);
    }

    /**
     * Flags are distinct bits (1 and 2), so summing them, as timeUnitFlags does, equals OR-ing
     * them, and a bitwise AND tests each unit.
     */
    public enum TimeUnit {
        HOUR(1),
        MINUTE(1 << 1),
        ;
        public int flag;

        TimeUnit(int flag) {
            this.flag = flag;
        }
    }

    /**
     * Receives the display string and the "yyyy-MM-dd HH:mm:ss" string built in onClick, only
     * after the one-minute check passes.
     */
    public interface DateTimeSelectListener {
        void onDateTimeSelected(String date, String dateTime);
    }
}
