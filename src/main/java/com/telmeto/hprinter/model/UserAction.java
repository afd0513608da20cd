/*
 * Holds one record of printing activity: who printed, on which device, with which template and
 * consumables, and how many times each editor feature was used. Each field is bound to a
 * capitalized JSON key through Gson's @SerializedName. The feature counters are only stored here:
 * the class never increments them, and values arrive through the setters. clearData resets most
 * fields so one instance can be reused. setUserActionPortionData then fills the identity, device
 * and template fields in one call, and toString dumps every field for logging.
 */
package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

/**
 * <p>功能描述：打印动作收集</p>
 */
public class UserAction {
    @SerializedName("UserId")
    private String userId;//用户id

    /**
     * Kept as one String; nothing in this class splits, parses or validates it.
     */
    @SerializedName("LabelId")
    private String labelId;//标签Ids

    /**
     * A bare int; this class gives its values no meaning, and clearData sets it to 0.
     */
    @SerializedName("DeviceType")
    private int deviceType;//设备类型

    @SerializedName("DeviceSn")
    private String deviceSn;//设备唯一标识

    /**
     * Starts at 1 rather than 0, and clearData puts it back to 1. Gson builds the object through
     * the implicit no-argument constructor, so this initializer runs and JSON without a
     * MaterialType key also yields 1.
     */
    @SerializedName("MaterialType")
    private int materialType=1;//材料类型

    @SerializedName("RibSn")
    private String ribSn;//所用碳带信息

    /**
     * Separate from labelId. It has its own key LableSn and its own setter, and
     * setUserActionPortionData takes it as a separate argument right after templateSn.
     */
    @SerializedName("LableSn")
    private String lableSn;//所用标签信息

    @SerializedName("TemplateSn")
    private String templateSn;//所用模板信息

    /**
     * Width and height are plain ints with no unit or range check, and clearData zeroes both.
     */
    @SerializedName("TemplateWidth")
    private int templateWidth;//模板纸宽

    @SerializedName("TemplateHeight")
    private int templateHeight;//模板纸高

    /**
     * Serialized under the key IsAuto, while the Java accessors are isAuto and setAuto.
     */
    @SerializedName("IsAuto")
    private boolean auto;//是否自动打印

    /**
     * Every counter from here down to line690seCount is a plain int with no bounds or overflow
     * check. clearData sets each of them back to 0.
     */
    @SerializedName("TextUseCount")
    private int textUseCount;//文本使用次数

    @SerializedName("ImageUseCount")
    private int imageUseCount;//图片使用次数

    @SerializedName("BarCodeUseCount")
    private int barCodeUseCount;//条码使用次数

    @SerializedName("QrCodeUseCount")
    private int qrCodeUseCount;//二维码使用次数

    @SerializedName("SignsUseCount")
    private int signsUseCount;//符号使用次数

    @SerializedName("LabelUseCount")
    private int labelUseCount;//标签使用次数

    @SerializedName("DateUseCount")
    private int dateUseCount;//日期使用次数

    @SerializedName("PageFrameUseCount")
    private int pageFrameUseCount;//画框/下划线使用次数

    @SerializedName("LinkUseCount")
    private int linkUseCount;//链接使用次数

    @SerializedName("SerialNumberUseCount")
    private int serialNumberUseCount;//序列号使用次数

    @SerializedName("TableUseCount")
    private int tableUseCount;//表格使用次数

    @SerializedName("VoiceUseCount")
    private int voiceUseCount;//语音使用次数

    @SerializedName("ScanUseCount")
    private int scanUseCount;//扫描使用次数

    @SerializedName("CharacterUseCount")
    private int characterUseCount;//汉字使用次数

    @SerializedName("ExcelUseCount")
    private int excelUseCount;//Excel使用次数

    @SerializedName("ZoomOutUseCount")
    private int zoomOutUseCount;//缩小使用次数

    @SerializedName("ZoomInUseCount")
    private int zoomInUseCount;//放大使用次数

    @SerializedName("UndoUseCount")
    private int undoUseCount;//撤回使用次数

    @SerializedName("RedoUseCount")
    private int redoUseCount;//恢复使用次数

    @SerializedName("RotateUseCount")
    private int rotateUseCount;//旋转使用次数

    @SerializedName("AlignUseCount")
    private int alignUseCount;//对齐使用次数

    @SerializedName("DeleteUseCount")
    private int deleteUseCount;//删除使用次数

    @SerializedName("SetUseCount")
    private int setUseCount;//设置使用次数

    @SerializedName("HVUseCount")
    private int hVUseCount;//水平垂直居中使用次数

    @SerializedName("PrintLabelCount")
    private int printLabelCount;//打印标签次数

    @SerializedName("SuperscriptUseCount")
    private int superscriptUseCount;//上标使用次数

    @SerializedName("SubscriptUseCount")
    private int subscriptUseCount;//下标使用次数

    @SerializedName("SpaceUseCount")
    private int spaceUseCount;//空格使用次数

    @SerializedName("RepeatUseCount")
    private int repeatUseCount;//重复双面使用次数

    /**
     * The only field without an inline note. Like the other counters, it is serialized under its
     * own key (Line690seCount), reset to 0 by clearData and printed by toString.
     */
    @SerializedName("Line690seCount")
    private int line690seCount;

    /**
     * Reset to 0 by clearData; no unit is fixed in this class.
     */
    @SerializedName("PrintLength")
    private int printLength;//当前打印长度

    /**
     * Both coordinates are Strings, so they go out as JSON strings and no numeric range is
     * checked. clearData sets both to "" rather than null.
     */
    @SerializedName("LocationX")
    private String locationX;//经度

    @SerializedName("LocationY")
    private String locationY;//纬度

    /**
     * Free-form String whose format is not checked here; on a new instance it stays null until a
     * caller sets it.
     */
    @SerializedName("CreateTime")
    private String createTime;//创建时间

    /**
     * A bare int like deviceType; setUserActionPortionData sets it together with packageName.
     */
    @SerializedName("TerminalType")
    private int terminalType;//终端类型

    @SerializedName("PackageName")
    private String packageName;//安卓端包名

    /**
     * Gson reads and writes the fields directly by reflection, not through these accessors. Any
     * logic added to a getter or setter would therefore not change the JSON produced or read.
     */
    public int getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public int getLinkUseCount() {
        return linkUseCount;
    }

    public void setLinkUseCount(int linkUseCount) {
        this.linkUseCount = linkUseCount;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public String getRibSn() {
        return ribSn;
    }

    public void setRibSn(String ribSn) {
        this.ribSn = ribSn;
    }

    public String getLableSn() {
        return lableSn;
    }

    public void setLableSn(String lableSn) {
        this.lableSn = lableSn;
    }

    public String getTemplateSn() {
        return templateSn;
    }

    public void setTemplateSn(String templateSn) {
        this.templateSn = templateSn;
    }

    public int getTemplateWidth() {
        return templateWidth;
    }

    public void setTemplateWidth(int templateWidth) {
        this.templateWidth = templateWidth;
    }

    public int getTemplateHeight() {
        return templateHeight;
    }

    public void setTemplateHeight(int templateHeight) {
        this.templateHeight = templateHeight;
    }

    public int getTextUseCount() {
        return textUseCount;
    }

    public void setTextUseCount(int textUseCount) {
        this.textUseCount = textUseCount;
    }

    public int getImageUseCount() {
        return imageUseCount;
    }

    public void setImageUseCount(int imageUseCount) {
        this.imageUseCount = imageUseCount;
    }

    public int getBarCodeUseCount() {
        return barCodeUseCount;
    }

    public void setBarCodeUseCount(int barCodeUseCount) {
        this.barCodeUseCount = barCodeUseCount;
    }

    public int getQrCodeUseCount() {
        return qrCodeUseCount;
    }

    public void setQrCodeUseCount(int qrCodeUseCount) {
        this.qrCodeUseCount = qrCodeUseCount;
    }

    public int getSignsUseCount() {
        return signsUseCount;
    }

    public void setSignsUseCount(int signsUseCount) {
        this.signsUseCount = signsUseCount;
    }

    public int getLabelUseCount() {
        return labelUseCount;
    }

    public void setLabelUseCount(int labelUseCount) {
        this.labelUseCount = labelUseCount;
    }

    public int getDateUseCount() {
        return dateUseCount;
    }

    public void setDateUseCount(int dateUseCount) {
        this.dateUseCount = dateUseCount;
    }

    public int getPageFrameUseCount() {
        return pageFrameUseCount;
    }

    public void setPageFrameUseCount(int pageFrameUseCount) {
        this.pageFrameUseCount = pageFrameUseCount;
    }

    public int getSerialNumberUseCount() {
        return serialNumberUseCount;
    }

    public void setSerialNumberUseCount(int serialNumberUseCount) {
        this.serialNumberUseCount = serialNumberUseCount;
    }

    public int getTableUseCount() {
        return tableUseCount;
    }

    public void setTableUseCount(int tableUseCount) {
        this.tableUseCount = tableUseCount;
    }

    public int getVoiceUseCount() {
        return voiceUseCount;
    }

    public void setVoiceUseCount(int voiceUseCount) {
        this.voiceUseCount = voiceUseCount;
    }

    public int getScanUseCount() {
        return scanUseCount;
    }

    public void setScanUseCount(int scanUseCount) {
        this.scanUseCount = scanUseCount;
    }

    public int getCharacterUseCount() {
        return characterUseCount;
    }

    public void setCharacterUseCount(int characterUseCount) {
        this.characterUseCount = characterUseCount;
    }

    public int getExcelUseCount() {
        return excelUseCount;
    }

    public void setExcelUseCount(int excelUseCount) {
        this.excelUseCount = excelUseCount;
    }

    public int getZoomOutUseCount() {
        return zoomOutUseCount;
    }

    public void setZoomOutUseCount(int zoomOutUseCount) {
        this.zoomOutUseCount = zoomOutUseCount;
    }

    public int getZoomInUseCount() {
        return zoomInUseCount;
    }

    public void setZoomInUseCount(int zoomInUseCount) {
        this.zoomInUseCount = zoomInUseCount;
    }

    public int getUndoUseCount() {
        return undoUseCount;
    }

    public void setUndoUseCount(int undoUseCount) {
        this.undoUseCount = undoUseCount;
    }

    public int getRedoUseCount() {
        return redoUseCount;
    }

    public void setRedoUseCount(int redoUseCount) {
        this.redoUseCount = redoUseCount;
    }

    public int getRotateUseCount() {
        return rotateUseCount;
    }

    public void setRotateUseCount(int rotateUseCount) {
        this.rotateUseCount = rotateUseCount;
    }

    public int getAlignUseCount() {
        return alignUseCount;
    }

    public void setAlignUseCount(int alignUseCount) {
        this.alignUseCount = alignUseCount;
    }

    public int getDeleteUseCount() {
        return deleteUseCount;
    }

    public void setDeleteUseCount(int deleteUseCount) {
        this.deleteUseCount = deleteUseCount;
    }

    public int getSetUseCount() {
        return setUseCount;
    }

    public void setSetUseCount(int setUseCount) {
        this.setUseCount = setUseCount;
    }

    public int gethVUseCount() {
        return hVUseCount;
    }

    public void sethVUseCount(int hVUseCount) {
        this.hVUseCount = hVUseCount;
    }

    public int getPrintLabelCount() {
        return printLabelCount;
    }

    public void setPrintLabelCount(int printLabelCount) {
        this.printLabelCount = printLabelCount;
    }

    public int getSuperscriptUseCount() {
        return superscriptUseCount;
    }

    public void setSuperscriptUseCount(int superscriptUseCount) {
        this.superscriptUseCount = superscriptUseCount;
    }

    public int getSubscriptUseCount() {
        return subscriptUseCount;
    }

    public void setSubscriptUseCount(int subscriptUseCount) {
        this.subscriptUseCount = subscriptUseCount;
    }

    public int getSpaceUseCount() {
        return spaceUseCount;
    }

    public void setSpaceUseCount(int spaceUseCount) {
        this.spaceUseCount = spaceUseCount;
    }

    public int getRepeatUseCount() {
        return repeatUseCount;
    }

    public void setRepeatUseCount(int repeatUseCount) {
        this.repeatUseCount = repeatUseCount;
    }

    public int getLine690seCount() {
        return line690seCount;
    }

    public void setLine690seCount(int line690seCount) {
        this.line690seCount = line690seCount;
    }

    public int getPrintLength() {
        return printLength;
    }

    public void setPrintLength(int printLength) {
        this.printLength = printLength;
    }

    public String getLocationX() {
        return locationX;
    }

    public void setLocationX(String locationX) {
        this.locationX = locationX;
    }

    public String getLocationY() {
        return locationY;
    }

    public void setLocationY(String locationY) {
        this.locationY = locationY;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 清除数据
     */
    public void clearData(){
        // Restores the fresh-instance defaults for numbers and booleans (0, false, and
        // materialType 1). The String fields get "" instead of being left null, and Gson skips
        // null fields by default. So a cleared object serializes those keys as empty strings,
        // while a new one omits them. labelId, terminalType and packageName are not touched and
        // keep their previous values.
        setUserId("");
        setDeviceType(0);
        setDeviceSn("");
        // 1 matches the field initializer, so a cleared instance and a new one agree on
        // materialType.
        setMaterialType(1);
        setRibSn("");
        setLableSn("");
        setTemplateSn("");
        setTemplateWidth(0);
        setTemplateHeight(0);
        setAuto(false);
        setTextUseCount(0);
        setImageUseCount(0);
        setBarCodeUseCount(0);
        setQrCodeUseCount(0);
        setSignsUseCount(0);
        setLabelUseCount(0);
        setDateUseCount(0);
        setPageFrameUseCount(0);
        setSerialNumberUseCount(0);
        setTableUseCount(0);
        setVoiceUseCount(0);
        setScanUseCount(0);
        setCharacterUseCount(0);
        setExcelUseCount(0);
        setZoomOutUseCount(0);
        setZoomInUseCount(0);
        setUndoUseCount(0);
        setRedoUseCount(0);
        setRotateUseCount(0);
        setAlignUseCount(0);
        setDeleteUseCount(0);
        setSetUseCount(0);
        setLinkUseCount(0);
        sethVUseCount(0);
        setPrintLabelCount(0);
        setSuperscriptUseCount(0);
        setSubscriptUseCount(0);
        setSpaceUseCount(0);
        setRepeatUseCount(0);
        setLine690seCount(0);
        setPrintLength(0);
        setLocationX("");
        setLocationY("");
        setCreateTime("");
    }

    /**
     * 为部分字段赋值
     */
    public void setUserActionPortionData(String userId,int templateHeight, int templateWidth, String locationX, String locationY,
                                         int deviceType, String ribSn,String labelId,String  templateSn,String  lableSn,
                                         String  deviceSn,int  terminalType,String packageName) {
        // Stores 13 arguments as given, with no null or range checks. Counters, materialType,
        // auto, printLength and createTime are left as they are. After clearData, this call yields
        // a record with only these fields filled and every counter at zero. The parameters put
        // templateHeight before templateWidth, and several String and int parameters sit next to
        // each other. A swapped argument still compiles, so keep callers in this exact order.
        setUserId(userId);
        setTemplateHeight(templateHeight);
        setTemplateWidth(templateWidth);
        setLocationX(locationX);
        setLocationY(locationY);
        setDeviceType(deviceType);
        setRibSn(ribSn);
        setLabelId(labelId);
        setTemplateSn(templateSn);
        setLableSn(lableSn);
        setDeviceSn(deviceSn);
        setTerminalType(terminalType);
        setPackageName(packageName);
    }

    @Override
    public String toString() {
        // Lists every field under its Java name (for example auto, not IsAuto), so this text is
        // not the JSON form. String values are wrapped in single quotes, and a null String prints
        // as 'null', which looks the same as the literal text "null".
        return "UserAction{" +
                "userId='" + userId + '\'' +
                ", labelId='" + labelId + '\'' +
                ", deviceType=" + deviceType +
                ", deviceSn='" + deviceSn + '\'' +
                ", materialType=" + materialType +
                ", ribSn='" + ribSn + '\'' +
                ", lableSn='" + lableSn + '\'' +
                ", templateSn='" + templateSn + '\'' +
                ", templateWidth=" + templateWidth +
                ", templateHeight=" + templateHeight +
                ", auto=" + auto +
                ", textUseCount=" + textUseCount +
                ", imageUseCount=" + imageUseCount +
                ", barCodeUseCount=" + barCodeUseCount +
                ", qrCodeUseCount=" + qrCodeUseCount +
                ", signsUseCount=" + signsUseCount +
                ", labelUseCount=" + labelUseCount +
                ", dateUseCount=" + dateUseCount +
                ", pageFrameUseCount=" + pageFrameUseCount +
                ", linkUseCount=" + linkUseCount +
                ", serialNumberUseCount=" + serialNumberUseCount +
                ", tableUseCount=" + tableUseCount +
                ", voiceUseCount=" + voiceUseCount +
                ", scanUseCount=" + scanUseCount +
                ", characterUseCount=" + characterUseCount +
                ", excelUseCount=" + excelUseCount +
                ", zoomOutUseCount=" + zoomOutUseCount +
                ", zoomInUseCount=" + zoomInUseCount +
                ", undoUseCount=" + undoUseCount +
                ", redoUseCount=" + redoUseCount +
                ", rotateUseCount=" + rotateUseCount +
                ", alignUseCount=" + alignUseCount +
                ", deleteUseCount=" + deleteUseCount +
                ", setUseCount=" + setUseCount +
                ", hVUseCount=" + hVUseCount +
                ", printLabelCount=" + printLabelCount +
                ", superscriptUseCount=" + superscriptUseCount +
                ", subscriptUseCount=" + subscriptUseCount +
                ", spaceUseCount=" + spaceUseCount +
                ", repeatUseCount=" + repeatUseCount +
                ", line690seCount=" + line690seCount +
                ", printLength=" + printLength +
                ", locationX='" + locationX + '\'' +
                ", locationY='" + locationY + '\'' +
                ", createTime='" + createTime + '\'' +
                ", terminalType=" + terminalType +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
