/*
 * Pairs an integer event code with an optional payload of type T, and lists the codes as int
 * constants. A sender creates a DataEvent with one code and, where needed, data; getEventType and
 * getEventData hand both back. The listed codes run from 1111 to 1216 with no repeats, and 1175 to
 * 1180 are left unassigned. Events can be told apart only by their numeric value, so a new code
 * needs an unused number.
 */
package com.telmeto.hprinter.event;

/**
 * Instances are mutable: the code and the payload can both be replaced after construction, so
 * every holder of one instance sees any later change.
 */
public class DataEvent<T> {


    //长按中
    public static final int EVENT_LENGTH=1113;
    //更新图片
    public static final int EVENT_UPDATE=1112;
    //添加图片
    public static final int EVENT_ADD=1111;
    //左对齐
    public static final int EVENT_ALIGN_LEFT=1114;
    //剧中对齐
    public static final int EVENT_ALIGN_CENTER=1115;
    //右对齐
    public static final int EVENT_ALIGN_RIGHT=1116;
    //相册选图
    public static final int EVENT_ALBUM=1117;
    //拍照
    public static final int EVENT_CAMERA = 1118;
    //开始录音
    public static final int EVENT_VOICE = 1119;
    public static final int EVENT_ADD_FRAME=1120;
    //跳转到模板界面
    public static final int EVENT_MATERIAL = 1121;
    //保存模板
    public static final int EVENT_SAVE = 1122;
    //语音识别
    public static final int EVENT_CAMERA_ASR=1123;

    public static final int EVENT_PERSONAL_TEMPLATE=1124;
    //打印机链接状态
    public static final int EVENT_PRINTER_STATE=1125;
    //蓝牙连接
    public static final int EVENT_BLUETOOTH_CONNECT=1126;
    //蓝牙拔出
    public static final int EVENT_BLUETOOTH_DISCONNECT=1127;
    //首次选择字体
    public static final int EVENT_SELECT_FONT=1128;
    //首次选择物料
    public static final int EVENT_SELECT_LABEL_SPECIFICATION=1129;
    //设置标签纸长度
    public static final int EVENT_SET_LABEL_LENGTH=1130;
    //绘制连笔
    public static final int EVENT_ADD_SCRAWL=1131;
    //显示电池电量
    public static final int EVENT_BATTERY_LEVEL =1132;
    //确定选择的标签纸格式
    public static final int EVENT_DETERMINE_SELECTED_LABEL_SPECIFICATION=1133;
    //打印状态
    public static final int EVENT_PRINT_STATE_MESSAGE=1134;
    //关闭打印状态界面
    public static final int EVENT_PRINT_STATE_HIDE =1135;
    //确认文本类别
    public static final int EVENT_TEXT_CATEGORY_CONFIRM =1136;
    //传输打印的文本
    public static final int EVENT_TRANSMIT_TEXT =1137;
    //添加序列文本
    public static final int EVENT_ADD_SEQUENCE_TEXT =1138;
    //修改文本属性
    public static final int EVENT_ALTER_TEXT_PROPERTY=1139;
    //添加修改符
    public static final int EVENT_ADD_ALTER_SYMBOL =1140;
    //二维码条码对话框
    public static final int EVENT_ADD_BAR_CODE =1141;
    //添加二维码
    public static final int EVENT_ADD_QR_CODE =1142;
    public static final int EVENT_ADD_TEXT=1143;
    public static final int EVENT_PRINT_PROMPT=1144;
    //打印失败
    public static final int EVENT_PRINT_ERROR_PROMPT=1145;
    //画布宽度发生变化
    public static final int EVENT_PAINTVIEW_WIDTH_CHANGE=1146;

    //显示删除和移动提示
    public static final int EVENT_SHOW_DELETE_MOVE=1147;

    public static final int EVENT_NOT_SHOW_DELETE_MOVE=1148;
    //选择精灵
    public static final int EVENT_PAINT_SELECTED_SPRITE=1149;
    //是否显示文本对话框
    public static final int EVENT_PAINT_SHOW_TEXT_DIALOG=1150;
    /**
     * 传输图片路径
     */
    public static final int EVENT_TRANSMIT_IMAGE_URI=1151;
    //删除框
    public static final int EVENT_DELETE_FRAME=1152;
    //添加框
    public static final int EVENT_CONFIRM_ADD_FRAME=1153;
    //删除修饰符
    public static final int EVENT_DELETE_ADD_ALTER_SYMBOL =1154;
    //添加标记符号
    public static final int EVENT_CONFIRM_ADD_ALTER_SYMBOL =1155;

    public static final int EVENT_LOGIN_SUCCESS_REFRESH_MEMO=1156;
    //还原编辑
    public static final int EVENT_RESTORE_TEXT_SIZE_BEYOND_EDIT_SCOPE =1157;
    //保存工程
    public static final int EVENT_DO_SAVE_PROJECT =1158;
    //双击图标
    public static final int EVENT_DOUBLE_CLICK_SELECTED=1159;
    //清空字体下载
    public static final int EVENT_CANCEL_FONT_DOWNLOAD=1160;
    //字体下载完成
    public static final int EVENT_FONT_DOWNLOAD_FINISH=1161;
    //批量条码
    public static final int EVENT_ADD_EXCEL_QR_CODE =1162;
    //添加Excel条码
    public static final int EVENT_ADD_EXCEL_BAR_CODE=1163;
    //添加logo
    public static final int EVENT_ADD_LOGO=1164;
    //修改Excel文本
    public static final int EVENT_ALTER_SEQUENCE_TEXT=1165;
    //识别文本事件
    public static final int EVENT_TEXT_DISCERN =1166;
    //删除全部Excel
    public static final int EVENT_DELETE_ALL_EXCEL =1167;
    //添加Excel
    public static final int EVENT_ADD_EXCEL_TEXT=1168;
    //调整区域
    public static final int EVENT_ALTER_RECT=1169;
    //打印机打印成功
    public static final int EVENT_THERMAL_PRINT_SUCCESS=1170;
    //转印
    public static final int EVENT_TP_REPETITION=1171;
    //出框
    public static final int EVENT_TP_WIRE_FRAME=1172;
    //发送调节项目
    public static final int EVENT_PRINT_OPTION=1173;
    //调整文字空间
    public static final int EVENT_TEXT_SPACE=1174;

    /*
    * 打印Tab
     */
    //点标签尺寸
    public static final int EVENT_LP_LABEL_LENGTH=1181;
    //Add_MaterialFragment 选择或更换物料
    public static final int EVENT_LP_READ_MATERIAL = 1182;
    //Add TextSettingDialog 修改标签高度
    public static final int EVENT_LP_LABEL_HEIGHT=1183;
    //Add SymbolDialog 字符对话框
    public static final int EVENT_LP_SYMBOL_DIALOG_NULL=1189;
    /**
     * Numbered 1184 although declared after 1189; only the value counts, so declaration order has
     * no effect.
     */
    public static final int EVENT_LP_TEXT_CHANGE=1184;
    //Add TextSettingDialog 中文本更改时
    public static final int EVENT_LP_TEXT=1185;
    //Add TextSettingDialog 中文本对话框消失
    public static final int EVENT_LP_TEXT_DIALOG_DISMISS=1186;
    //Add_PrintSetUp 向每个对话框传递数据
    public static final int EVENT_LP_PRINT_SET_UP=1187;
    //Add SymbolDialog 字符对话框
    public static final int EVENT_LP_SYMBOL_DIALOG=1188;

    //序列号对话框消失
    public static final int EVENT_LP_DATE_DIALOG_DISMISS=1190;
    //显示序列号
    public static final int EVENT_SHOW_SERIAL_NUMBER =1191;
    //显示是否要添加
    public static final int EVENT_MOVE_ADD_RECORD=1192;


    /*
    * IntervalSerialNumberFragment -- start
     */
    //序列号Excel中没有数据
    public static final int EVENT_SERIAL_NUMBER_EXCEL_EMPTY=1193;
    //序列号Excel文件中是否存在已经选择的序列号
    public static final int EVENT_EXISTS_EXCEL_SER=1194;
    //显示左右滑动的按钮
    public static final int EVENT_THERMAL_LEFT_RIGHT_SLIDE_KEYS=1195;
    //封藏左右滑动按钮
    public static final int EVENT_THERMAL_FN_KEYS=1196;
    public static final int EVENT_DELETE_SEGMENT = 1197;
    //显示左右滑动按钮
    public static final int EVENT_SHOW_LEFT_RIGHT_MOVE=1198;
    /**
     * 1199 is the last code inside the IntervalSerialNumberFragment markers; 1200 follows outside
     * them.
     */
    public static final int EVENT_COMMON_SHOPPING_CART=1199;
    /*
    * IntervalSerialNumberFragment -- end
     */

    //打印成功回调
    public static final int EVENT_PRINT_SUCCESS_CALL_BACK = 1200;

    public static final int EVENT_ADD_SPRITE_CHANGE=1201;
    /*
    * 增加此精灵的更改事件
     */
    public static final int EVENT_ADD_SPRITE_EVENT=1202;

    public static final int EVENT_ADD_SPRITE_EVENT_DOUBLE_CLICK=1203;

    /*
    * 绘制场景四个序列号
     */
    public static final int EVENT_LP_SHOW_SERIAL_NUMBER=1204;

    /*
    * 删除精灵时注意执行
     */
    public static final int EVENT_LP_DELETE_SPRITE_CHANGE=1205;


    /*
    * 照片精灵
     */

    public static final int EVENT_LP_HANDLE_USE_ACTION_PHOTO=1206;

    public static final int EVENT_LP_HANDLE_USE_ACTION_PRINT_OPTIONS=1207;

    public static final int EVENT_LP_UPDATE_SIZE_INFO=1208;

    /*
    * 打印Tab -- 点标签 - 折叠打印 - 麻绳标签
    场景模式下刷新打印四个序列号解析
     */
    public static final int EVENT_LP_FOLDED_LABEL=1209;
    public static final int EVENT_LP_TWINE_LABEL=1210;
    /*
     * 删除当前页面
     */
    public static final int EVENT_DELETE_CURRENT_PAGE=1211;
    /*
    * 打开表格形式的宁洽
     */
    public static final int EVENT_OPEN_RECORD_PAGE=1212;
    /*
    * 拖动X Y 轴显示数值
     */
    public static final int EVENT_MOVE_X_Y_VALUE=1213;
    /*
    * 数字打印
     */
    public static final int EVENT_SET_PRINT_NUMBER=1214;

    /*
    * 多文本
     */
    public static final int  EVENT_ADD_MULTIPLE_TEXT=1215;
        /*
    * 拍照精灵
     */
    public static final int EVENT_READ_MATERIAL = 1216;

    /**
     * Both constructors set this field, so it holds whatever int the caller passed; nothing checks
     * it against the constants.
     */
    private int eventType;
    /**
     * Stays null when the one-argument constructor is used, until setEventData is called.
     */
    private  T eventData;

    public DataEvent(int eventType) {
        this.eventType = eventType;
    }



    /**
     * Takes the payload first, then the code. The annotation does not limit the value, because
     * DataEventType declares no members and is discarded after compiling.
     */
    public DataEvent(T eventData, @DataEventType int eventType) {
        this.eventData = eventData;
        this.eventType = eventType;
    }

    /**
     * Replaces the code in place but leaves the payload as it was, so a reused event keeps its old
     * data unless setEventData is also called.
     */
    public void setEvent(@DataEventType int eventEvent) {
        this.eventType = eventEvent;
    }

    public int getEventType() {
        return eventType;
    }

    /**
     * Returns the stored reference itself, so changing a mutable payload changes it for every
     * holder of this event.
     */
    public T getEventData() {
        return eventData;
    }


    /**
     * Replaces the payload, or clears it with null; the code is unchanged.
     */
    public void setEventData(T eventData) {
        this.eventData = eventData;
    }
}
