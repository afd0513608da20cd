/*
 * Builds a code bitmap by encoding the content with ZXing's MultiFormatWriter and painting set
 * modules in the option's bitmap colour and the rest in its background colour.
 */
package com.huawei.hms.hmsscankit;

import android.graphics.Bitmap;

import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for Huawei HMS scan kit's ScanUtil (not served by any registry here): buildBitmap hands the
 * encoding on to ZXing and paints the modules in the option's colours.
 */
public class ScanUtil {

    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption options)
            throws WriterException {
        HmsBuildBitmapOption option = options != null ? options : new HmsBuildBitmapOption.Creator().create();
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, option.margin);
        BitMatrix matrix = new MultiFormatWriter().encode(content, HmsScan.toBarcodeFormat(type), width, height, hints);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? option.bitmapColor : option.backgroundColor;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
