package com.telmeto.hprinter.component.contant;

/**
 * 请求标识值
 */
public class RequestCodes {

    /**热敏选择模版和机型界面*/
    public static final int THERMAL_TEMPLATE_SET_UP = 100;

    /**TP扫码*/
    public static final int DISCERN_BAR_CODE_REQUEST = 1001;

    /**读写权限申请*/
    public static final int READ_WRITE_PERMISSION = 1002;

    /**位置信息权限申请*/
    public static final int ACCESS_COARSE_LOCATION_REQUEST = 1003;

    /**连接打印机*/
    public static final int CONNECT_PRINTER_REQUEST = 1004;

    /**快捷模版创建*/
    public static final int QUICK_TEMPLATE_CREATION = 1005;

    /**选择Excel文件*/
    public static final int DETERMINE_CHOICE_EXCEL = 1006;
}
