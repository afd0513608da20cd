package com.huawei.hms.ml.scan;

import android.graphics.Color;

/**
 * Stand-in for Huawei HMS scan kit's HmsBuildBitmapOption (not served by any registry here): the colours
 * and margin ScanUtil.buildBitmap draws with, made through its Creator.
 */
public class HmsBuildBitmapOption {
    public final int bitmapColor;
    public final int backgroundColor;
    public final int margin;

    private HmsBuildBitmapOption(Creator creator) {
        bitmapColor = creator.bitmapColor;
        backgroundColor = creator.backgroundColor;
        margin = creator.margin;
    }

    public static class Creator {
        private int bitmapColor = Color.BLACK;
        private int backgroundColor = Color.WHITE;
        private int margin = 1;

        public Creator setBitmapColor(int color) {
            bitmapColor = color;
            return this;
        }

        public Creator setBitmapBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Creator setBitmapMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(this);
        }
    }
}
