package com.huawei.hms.ml.scan;

import com.google.zxing.BarcodeFormat;

/**
 * Stand-in for Huawei HMS scan kit's HmsScan (com.huawei.hms:scan, not served by any registry here):
 * only the scan-type constants the app passes to ScanUtil.buildBitmap, each naming the ZXing format it is
 * drawn with.
 */
public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int CODE39_SCAN_TYPE = 1 << 4;
    public static final int CODE93_SCAN_TYPE = 1 << 5;
    public static final int CODE128_SCAN_TYPE = 1 << 6;
    public static final int EAN13_SCAN_TYPE = 1 << 7;
    public static final int EAN8_SCAN_TYPE = 1 << 8;
    public static final int UPCCODE_A_SCAN_TYPE = 1 << 10;
    public static final int UPCCODE_E_SCAN_TYPE = 1 << 11;

    /** The ZXing format a scan type is encoded as; unknown types are refused. */
    public static BarcodeFormat toBarcodeFormat(int scanType) {
        switch (scanType) {
            case QRCODE_SCAN_TYPE: return BarcodeFormat.QR_CODE;
            case CODE39_SCAN_TYPE: return BarcodeFormat.CODE_39;
            case CODE93_SCAN_TYPE: return BarcodeFormat.CODE_93;
            case CODE128_SCAN_TYPE: return BarcodeFormat.CODE_128;
            case EAN13_SCAN_TYPE: return BarcodeFormat.EAN_13;
            case EAN8_SCAN_TYPE: return BarcodeFormat.EAN_8;
            case UPCCODE_A_SCAN_TYPE: return BarcodeFormat.UPC_A;
            case UPCCODE_E_SCAN_TYPE: return BarcodeFormat.UPC_E;
            default: throw new IllegalArgumentException("scan type " + scanType);
        }
    }
}
