/*
 * Static helpers for views, input checks and label data. The two tap helpers tell a single tap
 * from a double tap with a 350 ms window: a worker thread sends the single-click callback through
 * a Handler at once, then re-arms a per-listener flag after sleeping, and a second tap inside the
 * window fires the double-click callback instead. Other helpers render a view into a Bitmap, check
 * strings against patterns, deep-copy objects through Java serialization, look up running services
 * and write bytes to a temp file. The barcode helpers compute check digits; UPC-E is first
 * expanded to UPC-A and then goes through the same weighted sum.
 */
package com.telmeto.hprinter.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.telmeto.hprinter.app.MyApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class: CommonUtils.java
 */
public class CommonUtils {

    /**
     * 注册双击事件
     *
     * @param v v
     * @param listener listener
     */
    public static void registerDoubleClickListener(View v, final OnDoubleClickListener listener) {
        // With a null listener nothing is registered and the view keeps whatever click listener it
        // had.
        if (listener == null) {
            return;
        }
        v.setOnClickListener(new View.OnClickListener() {
            /**
             * 可以双击
             */
            private boolean waitDouble = true;
            /**
             * 双击时间间隔
             */
            private static final int DOUBLE_CLICK_TIME = 350;

            // The no-argument Handler binds to the Looper of the thread that registers the
            // listener, so OnSingleClick runs there and not on the worker thread below.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    listener.OnSingleClick((View) msg.obj);
                }
            };

            @Override
            public void onClick(final View v) {
                // A first tap clears the flag and starts the timer thread. The single-click
                // message is sent before the sleep, so OnSingleClick fires for every first tap,
                // including one that a second tap then turns into a double.
                if (waitDouble) {
                    waitDouble = false;
                    new Thread() {// 开启一个线程，如果在 DOUBLE_CLICK_TIME 内再次调用，
                        // 则执行双击方法
                        @Override
                        public void run() {
                            try {
                                // 单次点击需要传递 v，
                                Message message = handler.obtainMessage();
                                message.obj = v;
                                handler.sendMessage(message);
                                //判断是否双击
                                Thread.sleep(DOUBLE_CLICK_TIME); // 延迟
                            }
                            catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Once the 350 ms have passed, the flag is re-armed only if no second
                            // tap has already done so.
                            if (!waitDouble) {
                                waitDouble = true;// 置回初值
                            }
                        }
                    }.start();
                }
                else {
                    // A second tap inside the window re-arms the flag and reports a double.
                    // Example: taps at 0 ms and 200 ms give OnSingleClick at about 0 ms and
                    // OnDoubleClick at 200 ms. The thread waking at 350 ms then finds the flag
                    // already true.
                    waitDouble = true;
                    listener.OnDoubleClick(v);
                }
            }
        });
    }

    /**
     * 双击事件
     *
     * @param v v
     * @param listener listener
     */
    public static void registerDoubleTouchListener(View v, final OnDoubleClickListener listener) {
        if (listener == null) {
            return;
        }
        v.setOnTouchListener(new View.OnTouchListener() {

            /**
             * 可以双击
             */
            private boolean waitDouble = true;
            /**
             * 双击时间间隔
             */
            private static final int DOUBLE_CLICK_TIME = 350;

            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    listener.OnSingleClick((View) msg.obj);
                }
            };

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // Only ACTION_DOWN counts as a tap here; ACTION_UP and other actions are ignored.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (waitDouble) {
                            waitDouble = false;
                            new Thread() {// 开启一个线程，如果在 DOUBLE_CLICK_TIME 内再次调用，
                                // 则执行双击方法
                                @Override
                                public void run() {
                                    try {
                                        // 单次点击需要传递 v，
                                        Message message = handler.obtainMessage();
                                        message.obj = v;
                                        handler.sendMessage(message);
                                        //判断是否双击
                                        Thread.sleep(DOUBLE_CLICK_TIME);
                                    }
                                    catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    if (!waitDouble) {
                                        waitDouble = true;// 置回初值
                                    }
                                }
                            }.start();
                        }
                        else {
                            waitDouble = true;
                            listener.OnDoubleClick(v);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.e("BaseSprite", "ACTION_MOVE");
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own touch and click
                // handling still runs.
                return false;
            }
        });
    }

    public interface OnDoubleClickListener {
        void OnSingleClick(View v);

        void OnDoubleClick(View v);
    }

    /**
     * 生成控件bitMap
     * @param view v
     * @return v1
     */
    public static Bitmap getViewBitmap2(View view) {
        // Focus and pressed state are cleared first so the captured image does not show them.
        view.clearFocus();
        view.setPressed(false);

        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = view.getDrawingCacheBackgroundColor();
        // The cache background is set to transparent for this capture. A cache built with another
        // colour is destroyed so that the rebuild uses transparency.
        view.setDrawingCacheBackgroundColor(0);

        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // A copy is made because the cache bitmap is destroyed on the next line.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        // Restore the view
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * 校验电话号码是否正确
     * @param phoneNumber phoneNumber
     * @return v
     */
    public static boolean verifyPhoneNumber(String phoneNumber) {
        if (StringUtil.isEmpty(phoneNumber)) {
            return false;
        }

        // Accepts exactly 11 digits: 13, 14, 15, 17 or 18, any third digit, then eight more
        // digits.
        Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    /**
     * 校验邮箱是否正确
     * @param email email
     * @return v
     */
    public static boolean verifyEmail(String email) {
        if (StringUtil.isEmpty(email)) {
            // Email is optional, so a null or empty value counts as valid.
            return true;// 邮箱可以为空
        }
        return StringUtil.isEmail(email);
    }

    /**
     * 昵称
     * @param nickName
     * @return
     */
    public static boolean verifyText(String nickName) {
        if (StringUtil.isEmpty(nickName)) {
            return false;
        }
        // One or more characters, each a CJK ideograph from the given range, whitespace, a word
        // character, slash, backslash or hyphen. An empty string is rejected earlier.
        Pattern p = Pattern.compile("^[\u4e00-\u9fa5\\s\\w/\\\\-]+$");
        Matcher m = p.matcher(nickName);
        return m.matches();
    }

    /**
     * 克隆
     * @param obj obj
     * @param <T> T
     * @return v2
     * @throws RuntimeException RuntimeException
     */
    @SuppressWarnings("unchecked")
    public static <T> T cloneTo(T obj) throws RuntimeException {
        // The copy is deep: obj and everything it reaches must be Serializable, or the exception
        // from writeObject comes back wrapped in a RuntimeException. A null obj comes back as
        // null.
        ObjectOutputStream out = null;
        ObjectInputStream in = null;
        T t = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            out = new ObjectOutputStream(byteOut);
            out.writeObject(obj);
            out.flush();
            in = new ObjectInputStream(new ByteArrayInputStream(byteOut
                    .toByteArray()));
            t = (T) in.readObject();
        }
        catch (Exception e) {
            // Any failure while writing or reading is rethrown unchecked. An exception from close
            // in the finally block is thrown as well, and it takes the place of any exception
            // already in flight.
            throw new RuntimeException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                }
                catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                }
                catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

        }
        return t;
    }

    /**
     * 判断服务是否开启
     *
     * @param serviceName
     *            xxx.XXXService
     * @return true running, false not running
     */
    public static boolean isServiceRunning(String serviceName) {
        // Matches the fully qualified class name of each running service against the given name.
        ActivityManager manager = (ActivityManager) MyApp.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    public static Bitmap viewConversionBitmap(View v, int width,int height) {
        // The bitmap is filled white first, so transparent parts of the view come out white.
        // layout() forces the view to the given size at the origin before it draws.
        Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);// 创建指定大小的bitmap
        Canvas canvas = new Canvas(bitmap);// 创建一个canvas
        canvas.drawColor(Color.WHITE);
        v.layout(0, 0, width, height);// 设置布局宽高
        v.draw(canvas);// 将view的内容画到canvas上，也就是转换成bitmap
        return bitmap;
    }

    /**
     * EAN-13 校验位：12 位数字，奇数位权 1、偶数位权 3。
     */
    public static String getEAN13Result(String code) {
        // Example: "123456789012" gives a weighted sum of 1+6+3+12+5+18+7+24+9+0+1+6 = 92, so the
        // check digit is (10 − 2) % 10 = 8. Only the first 12 characters are read.
        return String.valueOf(checkDigit(code, 12, 1, 3));
    }

    /**
     * EAN-8 校验位：7 位数字，奇数位权 3、偶数位权 1。
     */
    public static String getEAN8Result(String code) {
        // Only the first 7 characters are read; a shorter code throws
        // StringIndexOutOfBoundsException.
        return String.valueOf(checkDigit(code, 7, 3, 1));
    }

    /**
     * UPC-A 校验位：11 位数字，奇数位权 3、偶数位权 1。
     */
    public static String getUPCAResult(String code) {
        return String.valueOf(checkDigit(code, 11, 3, 1));
    }

    /**
     * UPC-E 校验位：number system 加 6 位数字，展开为 UPC-A 后计算。
     */
    public static String getUPCEResult(String code) {
        // The code needs at least 7 characters: the number system and then six digits. Any later
        // character is ignored.
        String ns = code.substring(0, 1);
        String d = code.substring(1, 7);
        String manufacturer;
        String product;
        // The sixth digit decides how the six digits spread into a five-digit manufacturer code
        // and a five-digit product code. Example: "0123456" ends in 6, so the manufacturer is
        // "12345" and the product is "00006".
        char last = d.charAt(5);
        if (last <= '2') {
            manufacturer = d.substring(0, 2) + last + "00";
            product = "00" + d.substring(2, 5);
        } else if (last == '3') {
            manufacturer = d.substring(0, 3) + "00";
            product = "000" + d.substring(3, 5);
        } else if (last == '4') {
            manufacturer = d.substring(0, 4) + "0";
            product = "0000" + d.charAt(4);
        } else {
            manufacturer = d.substring(0, 5);
            product = "0000" + last;
        }
        // For "0123456" the expanded UPC-A is "01234500006". Its weighted sum is
        // 0+1+6+3+12+5+0+0+0+0+18 = 45, so the check digit is 5.
        return getUPCAResult(ns + manufacturer + product);
    }

    /**
     * Reads the first length characters as digits. Even indexes (the 1st, 3rd, … positions) take
     * oddWeight, and odd indexes take evenWeight.
     */
    private static int checkDigit(String code, int length, int oddWeight, int evenWeight) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            int digit = code.charAt(i) - '0';
            sum += digit * (i % 2 == 0 ? oddWeight : evenWeight);
        }
        // The outer % 10 turns a sum that is already a multiple of 10 into 0 instead of 10.
        return (10 - sum % 10) % 10;
    }

    /**
     * 把二进制数据写入临时文件，返回只含该文件的列表，供上传。
     */
    public static List<File> readBin2Image(byte[] bytes) throws IOException {
        // The temp directory is created if needed, and the file is named by the current time in
        // milliseconds.
        File dir = new File(GlobalConfig.TEMP_FILEPATH);
        GlobalConfig.createDir(dir.getPath());
        File file = new File(dir, System.currentTimeMillis() + ".bin");
        // try-with-resources closes the stream even if the write fails. An IOException reaches the
        // caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // The list holds only the file just written.
        List<File> files = new ArrayList<>(1);
        files.add(file);
        return files;
    }
}
