/*
 * Null-safe string checks: empty, blank after trimming, and whether a whole string matches a
 * simple email pattern.
 */
package com.telmeto.hprinter.utils;

import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Needs a local part, an @ and a domain with at least one dot; matches() below requires the
     * whole string to fit.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null、空串或只含空白字符
     */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * 是否为邮箱地址
     */
    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }
}
