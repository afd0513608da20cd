package com.telmeto.hprinter.component.contant;

/**
 * 存储额外值
 */
public class ExtraValues {

    /**热敏机型号*/
    public static int THERMAL_MACHINE_MODEL = 0;
    /**TP机型号*/
    public static int TP_MACHINE_MODEL = 1;
    /**连接打印机*/
    public static int CONNECT_PRINTER = 2;
    /**分享下载链接*/
    public static int SHARE_DOWNLOAD_URL = 3;
    /**分享模版*/
    public static int SHARE_TEMPLATE = 4;
}
