/*
 * Prepares images for two-tone printing. Grayscale, threshold, inversion and Floyd-Steinberg
 * dithering turn colour bitmaps into black and white pixels, and helpers decode images from a Uri
 * or file and write them back as PNG or JPEG. Most converters copy pixels into an int array,
 * rework each ARGB value and build a new bitmap, while invertBitmap and imageTransparentProcessing
 * change the bitmap passed in. Dithering reads shared static state: photoSpriteDataList must hold
 * the regions to process before dither is called, and PALETTE_COLOR fixes the two output colours.
 * File writers funnel into byPathSaveFile, which reports failure by returning null.
 */
package com.telmeto.hprinter.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.telmeto.hprinter.model.PhotoPosition;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Class: BitmapUtil.java
 */

public class BitmapUtil {
    /**
     * Shared, mutable list of regions that dither processes. Coordinates are truncated to int.
     * Each x range includes xEnd, while each y range stops before yEnd.
     */
    public static List<PhotoPosition> photoSpriteDataList = new ArrayList<>();

    private static final String SD_PATH = "/sdcard/iprinter/printimages/";
    private static final String IN_PATH = "/iprinter/printimages/";

    /**
     * 转换为灰度图
     * @param bmp
     * @return
     */
    public static Bitmap convertToBlackWhite(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);
                // Weighted luminance, truncated to int. For example, (200,100,50) gives 60 + 59 +
                // 5.5 = 124.5, stored as 124 in all three channels, with alpha forced opaque.
                grey = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        Bitmap newBmp = Bitmap.createBitmap(width, height, Config.RGB_565);
        newBmp.setPixels(pixels, 0, width, 0, 0, width, height);
        // The thumbnail is requested at the source's own width and height, so the grey image keeps
        // its size.
        return ThumbnailUtils.extractThumbnail(newBmp, width, height);
    }

    public static Bitmap invertBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                int index = i * w + j;
                int al = (pix[index] >> 24) & 0xff;
                // Colour is ignored and only alpha decides: fully transparent pixels become opaque
                // white and all others opaque black. setPixels writes into the argument, so it
                // must be a mutable bitmap.
                pix[index] = al == 0 ? 0xffffffff : 0xff000000;
            }
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 转换为黑白的
     * @param bmp
     * @param width
     * @param height
     * @return
     */
    public static Bitmap convertToBMW(Bitmap bmp, int width, int height) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                int grey = pixels[w * i + j];
                // 保留原像素的透明度
                int alpha = grey & 0xff000000;
                int redValue = (grey & 0x00ff0000) >> 16;
                int greenValue = (grey & 0x0000ff00) >> 8;
                int blueValue = grey & 0x000000ff;

                // Each channel is thresholded on its own, so only pixels whose three channels all
                // exceed 150 become pure white.
                redValue = redValue > 150 ? 255 : 0;
                greenValue = greenValue > 150 ? 255 : 0;
                blueValue = blueValue > 150 ? 255 : 0;
                pixels[w * i + j] = alpha | (redValue << 16) | (greenValue << 8) | blueValue;

                // -1 is opaque 0xFFFFFFFF, so only opaque pixels that thresholded to full white
                // stay white. For example, (200,200,100) becomes (255,255,0) and turns black, and
                // a transparent white pixel also turns black because its alpha is kept.
                if (pixels[w * i + j] == -1) {
                    pixels[w * i + j] = 0xffffffff;
                }
                else {
                    pixels[w * i + j] = 0xff000000;
                }
            }
        }
        Bitmap newBmp = Bitmap.createBitmap(w, h, Config.ARGB_8888);
        newBmp.setPixels(pixels, 0, w, 0, 0, w, h);
        // ThumbnailUtils centre-crops and scales the result to the caller's width and height.
        return ThumbnailUtils.extractThumbnail(newBmp, width, height);
    }

    /**
     * 按路径缩小解码图片后保存
     * @param uri
     * @param fileName
     */
    public static void filterTPFileByUri(Uri uri, String fileName) {
        Bitmap bm = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inJustDecodeBounds = false;
        // The bounds flag is off when decoding, so real pixels are returned at 1/8 of each
        // dimension. For example, a 4000x3000 file decodes to 500x375. If decoding fails, bm is
        // null and the save quietly does nothing.
        opts.inSampleSize = 8;
        bm = BitmapFactory.decodeFile(uri.getPath(), opts);
        saveFile(bm, fileName);
    }

    public static void saveFileByUri(Context context,
                                     Uri uri, String filePath) {
        Bitmap bmp = null;
        try {
            bmp = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);

            // JPEG at quality 10 keeps files small at a heavy loss of detail. IOException from
            // loading the Uri is only printed.
            saveFile(bmp, filePath, 10, CompressFormat.JPEG);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copyFileByUri(Context context,
                                     Uri uri, String filePath) {
        Bitmap bmp = null;
        try {
            bmp = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            saveFile(bmp, filePath, 10, CompressFormat.JPEG);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存bitmap到路径
     * @param file
     * @param bitmap
     */
    public static void saveBitmapFile(File file, Bitmap bitmap) {
        try {
            File tempDir = file.getParentFile();
            // A missing parent directory is created first, otherwise FileOutputStream would fail.
            if (!tempDir.exists()) {
                tempDir.mkdirs();
                file.createNewFile();
            }
            // Any existing file is removed, so the stream writes a fresh one. Errors, including a
            // path with no parent, are caught and printed.
            if (file.exists()) {
                file.delete();
            }
            OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
            // PNG is lossless, so the quality value 80 does not affect the output.
            bitmap.compress(CompressFormat.PNG, 80, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveFile(Bitmap bm, String path) {
        saveFile(bm, path, 80, CompressFormat.PNG);
    }

    /**
     * @param bm
     * @param filePackageName
     * @param pct
     * @param format
     * @return 保存文件所在目录，失败返回 null
     */
    public static File byPathSaveFile(Bitmap bm, String filePackageName, int pct, CompressFormat format) {
        if (bm == null) {
            return null;
        }
        try {
            File f = new File(filePackageName);
            // The path must include a parent directory, because getParentFile() is dereferenced
            // and only IOException is caught.
            File tempDir = f.getParentFile();
            if (!tempDir.exists()) {
                tempDir.mkdirs();
                f.createNewFile();
            }
            if (f.exists()) {
                f.delete();
            }
            OutputStream out = new BufferedOutputStream(new FileOutputStream(f));
            try {
                bm.compress(format, pct, out);
                out.flush();
            } finally {
                out.close();
            }

            // On success the caller gets the directory that holds the file. A null bitmap or an
            // IOException yields null instead.
            return tempDir;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void saveFile(Bitmap bm, String path, int quality, Bitmap.CompressFormat format) {
        byPathSaveFile(bm, path, quality, format);
    }

    public static Bitmap getCropBitmap(Bitmap background, int x, int y, int width, int height) {
        // A zero width or height means no crop, and the same instance is returned. Otherwise the
        // rectangle must lie inside background, or createBitmap throws.
        if (width == 0 || height == 0) {
            return background;
        }
        else {
            return Bitmap.createBitmap(background, x, y, width, height);
        }
    }

    /**
     * 图片透明处理 将白色背景渲染为透明
     * @param bitmap
     */
    public static void imageTransparentProcessing(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        for (int i = 0; i < bitmap.getWidth(); i++) {
            for (int j = 0; j < bitmap.getHeight(); j++) {
                // Only exact opaque white matches, so near-white pixels stay as they are. The
                // bitmap is changed in place and must be mutable.
                if (bitmap.getPixel(i, j) == Color.WHITE) {
                    bitmap.setPixel(i, j, Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * 黑白调色板
     */
    public static final int[][] PALETTE_COLOR = {
            {0, 0, 0},
            {255, 255, 255}
    };

    public static Bitmap dither(Bitmap src, int notUse, int notUse2, int notUse3) {
        // With no regions registered, the source is returned untouched. Pixels outside every
        // region are copied to the output unchanged.
        if (photoSpriteDataList.size() == 0) {
            return src;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        // Floyd-Steinberg 误差扩散：7/16, 5/16, 3/16, 1/16
        int pixel = 0;
        int oldColor = 0;

        for (int w = 0; w < photoSpriteDataList.size(); w++) {

            int xStart = (int) photoSpriteDataList.get(w).getxStart();
            int xEnd = (int) photoSpriteDataList.get(w).getxEnd();
            int yStart = (int) photoSpriteDataList.get(w).getyStart();
            int yEnd = (int) photoSpriteDataList.get(w).getyEnd();

            // Makes xEnd inclusive before clamping both x bounds to the image width.
            xEnd += 1;

            if (xStart < 0) {
                xStart = 0;
            }
            if (xEnd > width) {
                xEnd = width;
            }
            try {

                if (yEnd > height) {
                    yEnd = height;
                }
                if (yStart < 0) {
                    yStart = 0;
                }

                LogUtil.e("          2  " + xStart + "          2  " + xEnd + "          2  " + yStart + "          2  " + yEnd);
                for (int j = yStart; j < yEnd; j++) {
                    for (int i = xStart; i < xEnd; i++) {
                        pixel = (width * j) + i;

                        int red = (pixels[pixel] >> 16) & 0xff;
                        int green = (pixels[pixel] >> 8) & 0xff;
                        int blue = pixels[pixel] & 0xff;

                        // Each pixel snaps to black or white, then the leftover error is spread to
                        // the unvisited neighbours. Error can also spill one pixel past the
                        // region's edges into pixels the region never quantises.
                        int color = getNearestColor(red, green, blue);
                        oldColor = (0xFF << 24) | (PALETTE_COLOR[color][0] << 16) | (PALETTE_COLOR[color][1] << 8) | PALETTE_COLOR[color][2];
                        pixels[pixel] = oldColor;

                        // For example, grey 100 snaps to black with error 100. The right neighbour
                        // gains 100*7/16 = 43.75, truncated to 43.
                        int[] nextError = { red - PALETTE_COLOR[color][0], green - PALETTE_COLOR[color][1], blue - PALETTE_COLOR[color][2] };

                        // The four neighbours are all read before any is written, so each adjusted
                        // value comes from the pixel array as it stood before this step.
                        int[] factor1 = getPixel(pixels, width, height, i + 1, j, 7F / 16F, nextError);
                        int[] factor2 = getPixel(pixels, width, height, i, j + 1, 5F / 16F, nextError);
                        int[] factor3 = getPixel(pixels, width, height, i - 1, j + 1, 3F / 16F, nextError);
                        int[] factor4 = getPixel(pixels, width, height, i + 1, j + 1, 1F / 16F, nextError);

                        setPixel(pixels, width, height, i + 1, j, factor1);
                        setPixel(pixels, width, height, i, j + 1, factor2);
                        setPixel(pixels, width, height, i - 1, j + 1, factor3);
                        setPixel(pixels, width, height, i + 1, j + 1, factor4);

                    }
                }
            }catch (ArrayIndexOutOfBoundsException e){
                // Any out-of-range index abandons all dithering done so far and returns the
                // original bitmap.
                return src;
            }
        }

        // The output is a new opaque ARGB_8888 bitmap, and src itself is not modified.
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int getNearestColor(int r, int g, int b) {
        int bestColor = 0;
        // Starts just above the largest possible squared distance, 3*255², so the first palette
        // entry always becomes the initial best.
        int minimalDistance = 3 * 255 * 255 + 1;
        int distance;
        for (int a = 0; a < PALETTE_COLOR.length; a++) {
            distance = (int) Math.pow(r - PALETTE_COLOR[a][0], 2) + (int) Math.pow(g - PALETTE_COLOR[a][1], 2) + (int) Math.pow(b - PALETTE_COLOR[a][2], 2);
            // The strict < resolves ties to the earlier entry, black. For example, a channel value
            // of 127 gives 16129 to black against 16384 to white, so it becomes black.
            if (distance < minimalDistance) {
                minimalDistance = distance;
                bestColor = a;
            }
        }
        return bestColor;
    }

    private static void setPixel(int[] pixels, int width, int height, int ax, int ay, int[] color) {
        // Neighbours outside the image are skipped, which drops error at the image borders.
        // Written pixels are forced opaque and each channel is clamped to 0..255.
        if (ax < 0 || ax >= width || ay < 0 || ay >= height) {
            return;
        }
        int pixel = (ay * width) + ax;
        pixels[pixel] = 255 << 24 | clamp(color[0]) << 16 | clamp(color[1]) << 8 | clamp(color[2]);

    }

    private static int[] getPixel(int[] pixels, int width, int height, int ax, int ay, float factor, int[] error) {
        // Out-of-range coordinates read from column or row 0 instead. setPixel then discards that
        // value because it checks the original coordinates.
        if (ax < 0 || ax >= width) {
            ax = 0;
        }
        if (ay < 0 || ay >= height) {
            ay = 0;
        }
        int pixel = (ay * width) + ax;
        int red = (pixels[pixel] >> 16) & 0xff;
        int green = (pixels[pixel] >> 8) & 0xff;
        int blue = pixels[pixel] & 0xff;
        // Returns the neighbour's channels plus the weighted error, truncated and not clamped.
        // Clamping happens only when setPixel stores the value.
        return new int[] { (int) (float) (red + error[0] * factor), (int) (float) (green + error[1] * factor), (int) (float) (blue + error[2] * factor) };
    }

    public static int clamp(int value) {
        // Limits a channel to 0..255. For example, 300 becomes 255 and -20 becomes 0.
        value = value > 255 ? 255 : (value < 0 ? 0 : value);
        return value;
    }


}
