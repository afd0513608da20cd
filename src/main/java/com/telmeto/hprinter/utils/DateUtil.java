/*
 * Reads the current year, month, day of month and weekday from a new Calendar on each call, using
 * the default time zone.
 */
package com.telmeto.hprinter.utils;

import java.util.Calendar;

/**
 * 当前日期的年、月、日、星期
 */
public class DateUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1–12
     */
    public static int getMonth() {
        // Calendar.MONTH counts from 0, so January (0) is returned as 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 1 星期日 … 7 星期六（星期列表第 0 项为“无”）
     */
    public static int getWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }
}
