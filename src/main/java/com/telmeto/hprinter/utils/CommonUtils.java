package com.telmeto.hprinter.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 条码校验位计算，以及把打印机读出的数据写成文件上传。
 */
public class CommonUtils {

    /**
     * EAN-13 校验位：12 位数字，奇数位权 1、偶数位权 3。
     */
    public static String getEAN13Result(String code) {
        return String.valueOf(checkDigit(code, 12, 1, 3));
    }

    /**
     * EAN-8 校验位：7 位数字，奇数位权 3、偶数位权 1。
     */
    public static String getEAN8Result(String code) {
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
        String ns = code.substring(0, 1);
        String d = code.substring(1, 7);
        String manufacturer;
        String product;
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
        return getUPCAResult(ns + manufacturer + product);
    }

    private static int checkDigit(String code, int length, int oddWeight, int evenWeight) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            int digit = code.charAt(i) - '0';
            sum += digit * (i % 2 == 0 ? oddWeight : evenWeight);
        }
        return (10 - sum % 10) % 10;
    }

    /**
     * 把二进制数据写入临时文件，返回只含该文件的列表，供上传。
     */
    public static List<File> readBin2Image(byte[] bytes) throws IOException {
        File dir = new File(GlobalConfig.TEMP_FILEPATH);
        GlobalConfig.createDir(dir.getPath());
        File file = new File(dir, System.currentTimeMillis() + ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        List<File> files = new ArrayList<>(1);
        files.add(file);
        return files;
    }
}
