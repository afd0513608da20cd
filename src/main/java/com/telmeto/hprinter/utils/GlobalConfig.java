/*
 * Holds the app's storage paths and small helpers for string escaping, emoji detection, float
 * arithmetic through decimal strings, and dp, millimetre and pixel conversions. Every path is a
 * string built from APP_FILEPATH at class load, which calls MyApp.getContext(), so the application
 * context must exist before this class is first used. The paths only name locations; createDir
 * makes a directory when a caller needs it.
 */
package com.telmeto.hprinter.utils;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.telmeto.hprinter.app.MyApp;

import java.io.File;
import java.math.BigDecimal;

public class GlobalConfig {
    //app文件目录
    public static String APP_FILEPATH = MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + File.separator + "telmeto";
    //APP_FILEPATH目录下创建保存文件的目录
    static public String PROJECT_FILEPATH = APP_FILEPATH + File.separator + "save";
    //字库 目录
    static public String PROJECT_FONT = PROJECT_FILEPATH + File.separator + "font";
    //截图 目录
    public static String PROJECT_SCREENSHOTS_FILEPATH = PROJECT_FILEPATH + File.separator + "screenshots";
    //打印过的标签文件 目录
    public static String PROJECT_PRINTRECORD_FILEPATH = PROJECT_FILEPATH + File.separator + "printrecords";
    //手写 目录
    public static String PROJECT_DRAW_FILEPATH = PROJECT_FILEPATH + File.separator + "draw";

    //APP_FILEPATH目录下创建临时文件的目录
    static public String TEMP_FILEPATH = APP_FILEPATH + File.separator + "temp";
    //APP_FILEPATH目录下创建任务类文件的目录
    static public String TASK_FILEPATH = APP_FILEPATH + File.separator + "task";
    //内核固件路径（直接放在 APP_FILEPATH 目录下）
    public static String FIRMWARE_FILEPATH = APP_FILEPATH + File.separator + "firmware.bin";
    //APP_FILEPATH目录下创建保存任务文件的目录
    public static String TASK_SAVED_LABEL_FILEPATH = TASK_FILEPATH + File.separator + "saved";
    //APP_FILEPATH目录下创建打印记录目录
    public static String TASK_PRINT_HISTORY_FILEPATH = TASK_FILEPATH + File.separator + "history";

    public static final String MEDIA_RECORD_VOICE_PATH = APP_FILEPATH + File.separator + "voice";
    public static String TEMP_PHOTOS_FILEPATH = APP_FILEPATH + File.separator + "photos";
    public static final int FONT_SIZE_CARDINAL_NUMBER_6 = 12;
    public static final int FONT_SIZE_CARDINAL_NUMBER_9 = 18;
    public static final int FONT_SIZE_CARDINAL_NUMBER_12 = 24;
    public static final int FONT_SIZE_CARDINAL_NUMBER_18 = 36;
    public static final int FONT_SIZE_CARDINAL_NUMBER_24 = 48;

    /**
     * Escapes each char as backslash-u followed by its hex value with no zero padding, e.g. 'A'
     * gives backslash-u 41; a character above U+FFFF comes out as two escapes, one per surrogate
     * half.
     */
    public static String stringToUnicode(String string) {
        StringBuffer unicode = new StringBuffer();
        for (int i = 0; i < string.length(); i++) {
            unicode.append("\\u" + Integer.toHexString(string.charAt(i)));
        }
        return unicode.toString();
    }

    /**
     * Splits on a literal backslash-u and parses each later piece as hex, so backslash-u 41 then
     * backslash-u 42 gives "AB". Text before the first marker is dropped, and a piece that is not
     * pure hex throws NumberFormatException.
     */
    public static String unicode2String(String unicode) {
        StringBuffer string = new StringBuffer();

        String[] hex = unicode.split("\\\\u");
        for (int i = 1; i < hex.length; i++) {
            int data = Integer.parseInt(hex[i], 16);
            string.append((char) data);
        }
        return string.toString();
    }

    /**
     * 判断是否包含表情符号
     *
     * @param source
     * @return
     */
    public static boolean containsEmoji(String source) {
        // Returns true at the first char outside isEmojiCharacter's ranges: a surrogate half (as
        // in any emoji above U+FFFF), a control char other than tab, LF or CR, or U+FFFE or
        // U+FFFF. An empty string gives false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    //仅仅是单纯的对两个浮点数进行相减,并不意味着在整个app中可以放心使用
    //直接这样使用 : 2.00-1.45=0.550~0000... 而不是 : 0.55
    public static float precisionFloat(float f1, float f2){
        // Float.toString yields the shortest decimal for each float, e.g. "2.0" and "1.45", so
        // BigDecimal subtracts exactly and the 0.55 result is rounded to a float only once.
        BigDecimal big1=new BigDecimal(Float.toString(f1));
        BigDecimal big2=new BigDecimal(Float.toString(f2));
        return big1.subtract(big2).floatValue();
    }

    public static float precisionAddFloat(float f1, float f2){
        BigDecimal big1=new BigDecimal(Float.toString(f1));
        BigDecimal big2=new BigDecimal(Float.toString(f2));
        return big1.add(big2).floatValue();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest integer, e.g.
        // 5 dp at density 1.5 gives 7.5 + 0.5, i.e. 8 px; negative results truncate toward zero
        // instead.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float mmTpx(float mm) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm,
                MyApp.getContext().getResources().getDisplayMetrics());
    }

    public static float pxTmm(float px) {
        DisplayMetrics dm = MyApp.getContext().getResources().getDisplayMetrics();
        // 0.03937008 is 1/25.4, so xdpi times it gives pixels per millimetre: with xdpi 254 that
        // is 10, and 50 px gives 5 mm. mmTpx scales by the same xdpi through TypedValue's
        // millimetre unit, so the two are inverses.
        float xdpi = dm.xdpi;
        //use xdpi to calculate,1 inch = 25.4 mm
        return px / (xdpi * 0.03937008F);
    }

    static public float getLPLabel(Context context, float mmDpi) {
        // Scales by densityDpi / 480, e.g. 96 with densityDpi 320 gives 96 / 480 * 320 = 64.
        return mmDpi / 480 * getDensityDpi(context);
    }

    static public float getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static void createDir(String path) {
        try {
            File dir = new File(path);
            // An existing directory is left alone; a failed mkdirs is only logged and any
            // exception only printed, so callers get no signal either way.
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    LogUtil.e("make dir failed:" + path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
