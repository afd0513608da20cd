/*
 * Names used as label kinds, each a Chinese display string; FoldedLabelSprite assigns FOLDED and
 * FrameSymbolSprite assigns BORDER to labelKind.
 */
package com.telmeto.hprinter.component.sprite;

/**
 * Fields declared in an interface are implicitly public, static and final, so each is a
 * compile-time constant.
 */
public interface LabelConstants {

    public static final String QRCODE = "二维码";
    public static final String TWINE = "缠绕";
    public static final String FOLDED = "对折";
    public static final String DATE = "日期时间";
    public static final String SERIALNUMBER = "序号";
    public static final String TEXT = "文本";
    public static final String RECT = "矩形"; // 矩形框
    public static final String BARCODE = "条形码";
    public static final String ROTATE = "旋转";
    public static final String ALIGN = "对齐";
    public static final String SYMBOL = "符号";
    public static final String BORDER = "边框";
    public static final String PHOTO = "照片";
    public static final String TABLE = "表格";
    public static final String PRINT_OPTIONS = "打印选项";
    public static final String MULTIPLE_TEXT = "多文本";
    public static final String TAG_LIBRARY = "标签库";

}
