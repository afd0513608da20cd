/*
 * Holds the string keys that name pieces of extra data, grouped by feature: common text, title and
 * image fields, TP print options, folded label settings, dialog text, template sharing, charging
 * state, Excel and recognition results, LP label size and border choices. Most values are the
 * field name in lower case; COMMON_TYPE is the exception and holds "picture". Each key string
 * should stay distinct from the others, since two fields with the same value would name the same
 * piece of data. Apart from the three final int share codes, the fields are non-final statics, so
 * they are not compile-time constants and cannot serve as switch case labels.
 */
package com.telmeto.hprinter.component.contant;

/**
 *的额外数据的K值常量
 */
public class Extras {

    /**图片的url地址*/
    public static String COMMON_URL = "common_url";
    /**图片的类型*/
    public static String COMMON_TYPE = "picture";

    /**文本内容*/
    public static String COMMON_TEXT = "common_text";

    /**标题内容*/
    public static String COMMON_TITLE = "common_title";

    /**通用图片数据*/
    public static String COMMON_SPRITE_DATA = "common_sprite_data";

    /**项目标识*/
    public static String OPTION_TYPE = "option_type";

    /**选项内容*/
    public static String CUSTOM_OPTIONS = "custom_options";

    /**修改的符号*/
    public static String ALTER_SYMBOL = "alter_symbol";

    /**栏目导航*/
    public static String COLUMN_NAVIGATION = "column_navigation";

    /**TP打印选择界面的重复打印份数*/
    public static String REPETITION_NUMBER = "repetition_number";

    /**TP选择界面的页号数字*/
    public static String TP_PAGE_NUMBER = "tp_page_number";

    /**TP打印选项*/
    public static String TP_PRINT_OPTION = "tp_print_option";

    /**TP标签长度是否自定义*/
    public static String TP_LABEL_LENGTH_AUTO = "tp_label_length_auto";
    /**当前的材料类型*/
    public static String TP_MATERIAL_TYPE = "tp_material_type";
    /**TP模版设置界面高度*/
    public static String TP_HEIGHT = "tp_height";


    /**对折标签双侧*/
    public static String FOLDED_LABEL_BOTH = "folded_label_both";
    /**对折标签线材*/
    public static String FOLDED_LABEL_WIRE = "folded_label_wire";
    /**对折标签长度*/
    public static String FOLDED_LABEL_LENGTH = "folded_label_length";
    /**对折标签左内容*/
    public static String FOLDED_LABEL_LEFT_CONTENT = "folded_label_left_content";
    /**对折标签左侧字号是否自动*/
    public static String FOLDED_LABEL_LEFT_FONT_SIZE_AUTO = "folded_label_left_font_size_auto";
    /**对折标签右侧字号是否自动*/
    public static String FOLDED_LABEL_RIGHT_FONT_SIZE_AUTO = "folded_label_right_font_size_auto";
    /**对折标签左侧字号*/
    public static String FOLDED_LABEL_LEFT_FONT_SIZE = "folded_label_left_font_size";
    /**对折标签右侧字号*/
    public static String FOLDED_LABEL_RIGHT_FONT_SIZE = "folded_label_right_font_size";
    /**对折标签右内容*/
    public static String FOLDED_LABEL_RIGHT_CONTENT = "folded_label_right_content";
    /**对折标签基数*/
    public static String FOLDED_LABEL_CARDINAL = "folded_label_cardinal";
    /**对折标签最大字符长度*/
    public static String FOLDED_LABEL_MAX_CHAR_LENGTH = "folded_label_max_char_length";

    /**常用编辑文本内容*/
    public static String COMMON_DIALOG_CONTENT = "common_dialog_content";
    /**副标题*/
    public static String COMMON_DIALOG_SUBCONTENT = "common_dialog_subcontent";

    /**常用编辑文本的标题*/
    public static String COMMON_DIALOG_TITLE = "common_dialog_title";

    /**是否为系统模板*/
    public static String LP_IS_SYSTEM_TEMPLATE = "lp_is_system_template";

    /**保存纪念语过程中传递的信息*/
    public static String SAVE_MEMORIAL_MESSAGE = "save_memorial_message";

    /**编辑模式*/
    public static String EDIT_MODE = "edit_mode";

    /**分享的系统模板ID*/
    public static String SHARE_SYSTEM_TEMPLATE_ID = "share_system_template_id";

    /**分享的用户模板ID*/
    public static String SHARE_USER_TEMPLATE_ID = "share_user_template_id";

    /**LabelPrint主页底部切换TAB*/
    public static String LABEL_TAB_INDEX = "label_tab_index";

    /**打印机管理历史Tab*/
    public static String PRINTER_MANAGEMENT_HISTORY_TAB = "printer_management_history_tab";

    /**
     * Share channel codes 1 to 3. As static final ints with literal values they are compile-time
     * constants that the compiler copies into any class using them, so a changed value only
     * reaches that class after it is rebuilt too; they also work as switch case labels, which the
     * String keys here do not.
     */
    public static final int SHARE_BY_WE_CHAT = 1;
    public static final int SHARE_BY_QQ = 2;
    public static final int SHARE_BY_MESSAGE = 3;

    /**分享的方式*/
    public static String SHARE_TYPE = "share_type";

    /**是否为充电状态*/
    public static String WHETHER_IT_IS_CHARGING_STATE = "whether_it_is_charging_state";

    /**充电状态值*/
    public static String WHETHER_IT_IS_CHARGING_STATE_VALUE = "whether_it_is_charging_state_value";

    /**Excel表使用的文件名*/
    public static String EXCEL_LIST_FILE_NAME = "excel_list_file_name";

    /**识别结果*/
    public static String DISCERN_RESULT = "discern_result";

    /**价签规格/重量*/
    public static String PRICE_SPEC_WEIGHT = "price_spec_weight";

    /**设置生效的机型*/
    public static String ACCORD_MODEL_SET_SETTING_UI = "accord_model_set_setting_ui";

    /**LP标签长度*/
    public static String LP_LABEL_LENGTH = "lp_label_length";
    /**LP标签长度是否自定义*/
    public static String LP_LABEL_LENGTH_AUTO = "lp_label_length_auto";


    /**LP标签高度*/
    public static String LP_LABEL_HEIGHT = "lp_label_height";

    /**
     * Key for the border being altered, with no note of its own; like most keys its value is the
     * field name in lower case, and it sits with ALTER_BORDER_POSITION, which holds the selected
     * border position.
     */
    public static String ALTER_BORDER = "alter_border";

    /**已选择的边框位置*/
    public static String ALTER_BORDER_POSITION = "alter_border_position";

    /**适用的纸张型号*/
    public static String APPLICABLE_SPECIFICATIONS = "applicable_specifications";


    /**蓝牙未开启*/
    public static String BLUETOOTH_NOT_ENABLED = "bluetooth_not_enabled";

    /**
     * 条码类型
     */
    public static String BAR_CODE_TYPE = "bar_code_type";

    /**
     * 连接打印机的来源界面
     */
    public static String CONNECT_PRINTER_BE_FORM = "connect_printer_be_form";;


}
