/*
 * Builds in code a dialog holding five WheelViews plus cancel and OK buttons. show() picks a time,
 * clamps it to the range parsed in the constructor and sets every wheel from it. OK rebuilds a
 * timestamp from the wheels in getSelectedTime(), clamps it again and hands it to the callback.
 * The loop flag is read only in show() and the precise-time flag in show() and on OK, so both
 * should be set before show().
 */
package com.telmeto.hprinter.utils.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telmeto.hprinter.wheelview.WheelView;
import com.telmeto.hprinter.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年、月、日（可带时、分）滚轮选择对话框，可选范围为 beginTime 到 endTime（"yyyy-MM-dd HH:mm"），
 * 确定后回调所选时刻的时间戳
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Callback mCallback;
    private final Calendar mBeginTime = Calendar.getInstance();
    private final Calendar mEndTime = Calendar.getInstance();
    private final Dialog mPickerDialog;
    /**
     * Index 0 to 4 hold year, month, day, hour and minute; show() and getSelectedTime() both rely
     * on this order.
     */
    private final WheelView[] mWheels = new WheelView[5];
    private boolean mCanShowPreciseTime;
    private boolean mScrollLoop = true;

    public CustomDatePicker(Context context, Callback callback, String beginTime, String endTime) {
        mCallback = callback;
        // Both bounds are parsed with hours and minutes; a string that fails to parse becomes 0,
        // the epoch.
        mBeginTime.setTimeInMillis(DateFormatUtils.str2Long(beginTime, true));
        mEndTime.setTimeInMillis(DateFormatUtils.str2Long(endTime, true));

        mPickerDialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheelLayout = new LinearLayout(context);
        for (int i = 0; i < mWheels.length; i++) {
            mWheels[i] = new WheelView(context);
            // Width 0 with weight 1 gives each wheel an equal share of the row.
            wheelLayout.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelLayout);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> mPickerDialog.dismiss());
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            // The callback runs before the dialog closes and receives the already clamped time.
            mCallback.onTimeSelected(getSelectedTime());
            mPickerDialog.dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        mPickerDialog.setContentView(root);
    }

    public void setCancelable(boolean cancelable) {
        mPickerDialog.setCancelable(cancelable);
    }

    /**
     * 是否显示时和分
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
    }

    public void setScrollLoop(boolean canLoop) {
        mScrollLoop = canLoop;
    }

    /**
     * 滚轮自己在松手时滑到最近一项，这里没有别的动画可开关
     */
    public void setCanShowAnim(boolean canShowAnim) {
    }

    /**
     * 以 dateStr（"yyyy-MM-dd HH:mm"）为选中时间弹出；为空或解析不了时选中当前时间，
     * 超出范围时取最近的边界
     */
    public void show(String dateStr) {
        // An empty or unparseable string gives 0, which leaves the calendar at the current time.
        long time = TextUtils.isEmpty(dateStr) ? 0 : DateFormatUtils.str2Long(dateStr, true);
        Calendar selected = Calendar.getInstance();
        if (time != 0) {
            selected.setTimeInMillis(time);
        }
        if (selected.before(mBeginTime)) {
            selected.setTimeInMillis(mBeginTime.getTimeInMillis());
        } else if (selected.after(mEndTime)) {
            selected.setTimeInMillis(mEndTime.getTimeInMillis());
        }
        int firstYear = mBeginTime.get(Calendar.YEAR);
        // The year wheel starts at the range's first year, so its index is the offset from that
        // year: two years later is item 2.
        setWheel(0, firstYear, mEndTime.get(Calendar.YEAR), selected.get(Calendar.YEAR) - firstYear);
        // Calendar months count from 0, so the month is the item index directly while the labels
        // read 01 to 12.
        setWheel(1, 1, 12, selected.get(Calendar.MONTH));
        // Every month is offered 31 days here; the month's real length is applied only in
        // getSelectedTime.
        setWheel(2, 1, 31, selected.get(Calendar.DAY_OF_MONTH) - 1);
        setWheel(3, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        setWheel(4, 0, 59, selected.get(Calendar.MINUTE));
        mWheels[3].setVisibility(mCanShowPreciseTime ? View.VISIBLE : View.GONE);
        mWheels[4].setVisibility(mCanShowPreciseTime ? View.VISIBLE : View.GONE);
        mPickerDialog.show();
    }

    private void setWheel(int index, int from, int to, int current) {
        List<String> items = new ArrayList<>();
        for (int value = from; value <= to; value++) {
            items.add(value < 10 ? "0" + value : String.valueOf(value));
        }
        mWheels[index].setAdapter(new ArrayWheelAdapter<>(items));
        // The year wheel never loops; cyclic is set before the current item because clampOrWrap
        // reads it to wrap or clamp.
        mWheels[index].setCyclic(mScrollLoop && index > 0);
        mWheels[index].setCurrentItem(current);
    }

    /**
     * 日超出当月天数时取当月最后一天，结果限制在可选范围内
     */
    private long getSelectedTime() {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the time fields and leaves the day at 1, so without precise time the
        // result is midnight, and the maximum below is read for the chosen month.
        calendar.clear();
        calendar.set(Calendar.YEAR, mBeginTime.get(Calendar.YEAR) + mWheels[0].getCurrentItem());
        calendar.set(Calendar.MONTH, mWheels[1].getCurrentItem());
        // Item 30 means day 31; in a 30-day month it becomes day 30.
        int day = Math.min(mWheels[2].getCurrentItem() + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        if (mCanShowPreciseTime) {
            calendar.set(Calendar.HOUR_OF_DAY, mWheels[3].getCurrentItem());
            calendar.set(Calendar.MINUTE, mWheels[4].getCurrentItem());
        }
        long time = calendar.getTimeInMillis();
        // A date-only pick on the range's first day gives midnight, which lies before a later
        // begin time and is raised to it.
        return Math.max(mBeginTime.getTimeInMillis(), Math.min(mEndTime.getTimeInMillis(), time));
    }
}
