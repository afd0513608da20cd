/*
 * Serializable model of one label page. It holds the page size and padding, border and text
 * layout, and the list of SpriteJsonVO elements, plus image and content strings. It also holds
 * settings grouped for H printers (cable label, paper type, tail) and for T15 printers
 * (repetition, specifications, serial or table mode, label and tape numbers). State is plain
 * fields behind getters and setters; two methods write groups of them at once, and the copy
 * constructor transfers every field. A bare instance starts with these non-zero defaults: rotate
 * 1, supermarketOrHome 1, tail direction 1, repetition 1, applicable specifications 5 and
 * serialOrExcelNumber 1.
 */
package com.telmeto.hprinter.model;

import com.telmeto.hprinter.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class ProjectPageVO implements Serializable {
    /**
     * Fixed stream version id; Java serialization rejects stored data whose id differs, so
     * changing it makes previously serialized pages unreadable.
     */
    private static final long serialVersionUID = 593094475381169854L;
    /**
     * 默认画板的宽度
     */
    public static int DEFAULT_PAINTVIEW_WIDTH = 50;
    /**
     * 默认画板的高度
     */
    public static int DEFAULT_PAINTVIEW_HEIGHT = 50;

    /**
     * 标签类型
     */
    private int type;

    /**
     * 元素列表
     */
    private List<SpriteJsonVO> spriteJsonVOList;

    /**
     * Label name; setThermalData replaces it only with a non-empty value, and the copy constructor
     * copies it as is.
     */
    private String mLabelName;

    /**
     * "length": "标签纸的长度（毫米）",
     */
    private int length;
    /**
     * "height": "高度"
     */
    private int height;
    /**
     * 是否自动换行
     */
    private boolean mAuto = false;
    /**
     * "paddingLeft": "左内边距"
     */
    private int paddingLeft;
    /**
     * "paddingRight": "右内边距"
     */
    private int paddingRight;
    /**
     * 边框, 默认0
     */
    private int border = 0;
    /**
     * 边框的位置, 默认0
     */
    private int borderPosition = 0;
    /**
     * 纸张专业类型, 默认0
     */
    private int paperProfessionType = 0;
    /**
     * 标签显示类型, 默认1
     */
    private int supermarketOrHome = 1;
    /**
     * 文本方向, 默认0
     */
    private int textDirection = 0;
    /**
     * 旋转方式, 默认1
     */
    private int mRotate = 1;

    /**
     * 预览图地址
     */
    private String thumbnailUrl;

    /**
     * 背景图地址
     */
    private String backgroundImageUrl;

    /**
     * 标签内容
     */
    private String content;
    /**
     * 标签id
     */
    private String id;
    /**
     * 标签的宽度(MM)
     */
    private int realWidth;
    /**
     * 当前打印纸的dpi
     */
    private float dpi;

    /**
     * Tape paste pages wire frame mode, the default is 0
     */
    private int mTPShowWireFrame = 0;

    /**
     * Whether the flag shape is shown
     */
    private boolean isShowingFlagShape = false;

    /**
     * Whether the wrap film is shown
     */
    private boolean isShowingWrapFilm = false;

    /** 当前编辑的原材料类型 */
    private int materialType;
    // ——————————H——————————
    /**
     * 是否线缆标签
     */
    private boolean mCableLabel = false;
    /**
     * 纸张类型
     */
    private int mPaperType = 0;

    /**
     * 尾纸长度
     */
    private int mTailLength = 0;

    // 尾纸方向
    private int mTailDirection = 1;

    // -————————T15—————————
    /** 复制几份 */
    private int mRepetition = 1;
    /** 适用规格*/
    private int mApplicableSpecifications = 5;
    /** 序号or表格，0 无，1 序号 2 ，表格 （互斥，只能有一个）默认值：1*/
    private int serialOrExcelNumber = 1;
    /** 是否显示虚线背景, 默认不显示 */
    private boolean mIsShowDashedBg = false;
    /** 标签号 */
    private String labelNumber;
    /** 色带编号 */
    private String coloredTapeNumber;
    /** 对齐方式 */
    private int mAlign = 0;
    /**
     * 标签类型
     */
    private String labelType;

    // -————————————————————

    public List<SpriteJsonVO> getSpriteJsonVOList() {
        // Returns the list itself, not a copy, so edits made through the returned list change this
        // page; it is null when never set.
        return spriteJsonVOList;
    }

    public void setSpriteJsonVOList(List<SpriteJsonVO> spriteJsonVOList) {
        this.spriteJsonVOList = spriteJsonVOList;
    }

    /**
     * True both for a null list and for a list with no elements, so callers need no separate null
     * check before treating the page as blank.
     */
    public boolean isEmpty() {
        return spriteJsonVOList == null || spriteJsonVOList.size() == 0;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Auto-wrap flag, false by default; setProjectPageVOPortionData also writes it.
     */
    public boolean isAuto() {
        return mAuto;
    }

    public void setAuto(boolean isAuto) {
        this.mAuto = isAuto;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public int getBorder() {
        return border;
    }

    public void setBorder(int border) {
        this.border = border;
    }

    public int getBorderPosition() {
        return borderPosition;
    }

    public void setBorderPosition(int borderPosition) {
        this.borderPosition = borderPosition;
    }

    public int getPaperProfessionType() {
        return paperProfessionType;
    }

    public void setPaperProfessionType(int paperProfessionType) {
        this.paperProfessionType = paperProfessionType;
    }

    public int getSupermarketOrHome() {
        return supermarketOrHome;
    }

    public void setSupermarketOrHome(int supermarketOrHome) {
        this.supermarketOrHome = supermarketOrHome;
    }

    public int getTextDirection() {
        return textDirection;
    }

    public void setTextDirection(int textDirection) {
        this.textDirection = textDirection;
    }

    /**
     * Writes only length, height and the auto-wrap flag; every other field keeps its current
     * value.
     */
    public void setProjectPageVOPortionData(int length, int height, boolean auto) {
        setLength(length);
        setHeight(height);
        setAuto(auto);
    }

    /**
     * Leaves every field at its declared default; the element list starts null, which isEmpty
     * treats as empty.
     */
    public ProjectPageVO() {
    }

    public int getTPShowWireFrame() {
        return mTPShowWireFrame;
    }

    public void setTPShowWireFrame(int TPShowWireFrame) {
        this.mTPShowWireFrame = TPShowWireFrame;
    }

    public boolean isShowingFlagShape() {
        return isShowingFlagShape;
    }

    public void setShowingFlagShape(boolean isShowingFlagShape) {
        this.isShowingFlagShape = isShowingFlagShape;
    }

    public boolean isShowingWrapFilm() {
        return isShowingWrapFilm;
    }

    public void setShowingWrapFilm(boolean isShowingWrapFilm) {
        this.isShowingWrapFilm = isShowingWrapFilm;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabelName() {
        return mLabelName;
    }

    public void setLabelName(String labelName) {
        this.mLabelName = labelName;
    }

    public boolean isCableLabel() {
        return mCableLabel;
    }

    public void setCableLabel(boolean cableLabel) {
        mCableLabel = cableLabel;
    }

    public int getTailLength() {
        return mTailLength;
    }

    public void setTailLength(int tailLength) {
        mTailLength = tailLength;
    }

    public int getPaperType() {
        return mPaperType;
    }

    public void setPaperType(int paperType) {
        mPaperType = paperType;
    }

    public int getRotate() {
        return mRotate;
    }

    public void setRotate(int rotate) {
        this.mRotate = rotate;
    }

    public int getTailDirection() {
        return mTailDirection;
    }

    public void setTailDirection(int tailDirection) {
        this.mTailDirection = tailDirection;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Plain int; the MATERIAL_TYPE_* constants give the values 1 to 3, while a new page holds 0,
     * which matches none of them.
     */
    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    /**
     * 标签纸材料-标签
     */
    public static final int MATERIAL_TYPE_LABEL = 1;
    /**
     * 标签纸材料-热收缩管
     */
    public static final int MATERIAL_TYPE_HEAT_SHRINK = 2;
    /**
     * 标签纸材料-线号管
     */
    public static final int MATERIAL_TYPE_BUSHING = 3;


    public int getRepetition() {
        return mRepetition;
    }

    public void setRepetition(int repetition) {
        mRepetition = repetition;
    }

    /**
     * Starts at 5 in a fresh instance.
     */
    public int getApplicableSpecifications() {
        return mApplicableSpecifications;
    }

    public void setApplicableSpecifications(int applicableSpecifications) {
        mApplicableSpecifications = applicableSpecifications;
    }

    public int getSerialOrExcelNumber() {
        return serialOrExcelNumber;
    }

    /**
     * Stores the value unchecked, so keeping it to the three documented values is up to the
     * caller.
     */
    public void setSerialOrExcelNumber(int serialOrExcelNumber) {
        this.serialOrExcelNumber = serialOrExcelNumber;
    }

    public boolean isShowDashedBg() {
        return mIsShowDashedBg;
    }

    public void setIsShowDashedBg(boolean showDashedBg) {
        mIsShowDashedBg = showDashedBg;
    }

    public String getLabelNumber() {
        return labelNumber;
    }

    public void setLabelNumber(String labelNumber) {
        this.labelNumber = labelNumber;
    }

    public String getColoredTapeNumber() {
        return coloredTapeNumber;
    }

    public void setColoredTapeNumber(String coloredTapeNumber) {
        this.coloredTapeNumber = coloredTapeNumber;
    }

    public int getAlign() {
        return mAlign;
    }

    public void setAlign(int align) {
        mAlign = align;
    }

    /**
     * Copies every instance field through its setter; a field added to the class must also be
     * added here, or copies fall back to that field's default.
     */
    public ProjectPageVO(ProjectPageVO projectPageVO) {
        // A null source yields a page with only the declared defaults instead of throwing.
        if (projectPageVO == null) return;
        this.setContent(projectPageVO.getContent());
        // The element list is shared by reference: adding or removing sprites through either page
        // changes both, and the SpriteJsonVO objects themselves are not cloned.
        this.setSpriteJsonVOList(projectPageVO.getSpriteJsonVOList());
        this.setTPShowWireFrame(projectPageVO.getTPShowWireFrame());
        this.setTextDirection(projectPageVO.getTextDirection());
        this.setRotate(projectPageVO.getRotate());
        this.setSupermarketOrHome(projectPageVO.getSupermarketOrHome());
        this.setPaperProfessionType(projectPageVO.getPaperProfessionType());
        this.setBorderPosition(projectPageVO.getBorderPosition());
        this.setBorder(projectPageVO.getBorder());
        this.setAuto(projectPageVO.isAuto());
        this.setHeight(projectPageVO.getHeight());
        this.setLength(projectPageVO.getLength());
        this.setAlign(projectPageVO.getAlign());
        this.setApplicableSpecifications(projectPageVO.getApplicableSpecifications());
        this.setBackgroundImageUrl(projectPageVO.getBackgroundImageUrl());
        this.setCableLabel(projectPageVO.isCableLabel());
        this.setColoredTapeNumber(projectPageVO.getColoredTapeNumber());
        this.setDpi(projectPageVO.getDpi());
        this.setId(projectPageVO.getId());
        this.setIsShowDashedBg(projectPageVO.isShowDashedBg());
        this.setLabelName(projectPageVO.getLabelName());
        this.setLabelNumber(projectPageVO.getLabelNumber());
        this.setLabelType(projectPageVO.getLabelType());
        this.setMaterialType(projectPageVO.getMaterialType());
        this.setPaddingLeft(projectPageVO.getPaddingLeft());
        this.setPaddingRight(projectPageVO.getPaddingRight());
        this.setPaperType(projectPageVO.getPaperType());
        this.setRealWidth(projectPageVO.getRealWidth());
        this.setRepetition(projectPageVO.getRepetition());
        this.setSerialOrExcelNumber(projectPageVO.getSerialOrExcelNumber());
        this.setShowingFlagShape(projectPageVO.isShowingFlagShape());
        this.setShowingWrapFilm(projectPageVO.isShowingWrapFilm());
        this.setTailDirection(projectPageVO.getTailDirection());
        this.setTailLength(projectPageVO.getTailLength());
        this.setThumbnailUrl(projectPageVO.getThumbnailUrl());
        this.setType(projectPageVO.getType());
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    /**
     * Width in millimetres per the field comment, kept separate from length; neither
     * setThermalData nor setProjectPageVOPortionData writes it.
     */
    public int getRealWidth() {
        return realWidth;
    }

    public void setRealWidth(int realWidth) {
        this.realWidth = realWidth;
    }

    /**
     * A float that stays 0 until set; the copy constructor copies it, but setThermalData does not
     * write it.
     */
    public float getDpi() {
        return dpi;
    }

    public void setDpi(float dpi) {
        this.dpi = dpi;
    }

    /**
     * 设置热敏数据; 背景图、标签名、标签类型为空时保留原值
     */
    public void setThermalData(int length, int height, String thumbnailUrl, String content, String backgroundImageUrl, String labelName, String labelType, String id,
                               boolean cableLabel, int paperType, int rotate , int tailDirection, int tailLength) {
        // Size, thumbnail, content and id are overwritten unconditionally, so passing null for
        // thumbnailUrl clears an existing thumbnail.
        setLength(length);
        setHeight(height);
        this.setThumbnailUrl(thumbnailUrl);
        this.setContent(content);
        // Background, label name and label type are replaced only when StringUtil.isEmpty reports
        // the new value as non-empty. For example, calling with labelName "" keeps a name already
        // on the page, while "Box A" replaces it.
        if (!StringUtil.isEmpty(backgroundImageUrl)) {
            this.setBackgroundImageUrl(backgroundImageUrl);
        }
        if (!StringUtil.isEmpty(labelName)) {
            this.setLabelName(labelName);
        }
        if (!StringUtil.isEmpty(labelType)) {
            this.setLabelType(labelType);
        }
        // id is not guarded like the three strings above, so a null id here overwrites any earlier
        // one.
        this.setId(id);
        // The H-printer settings are all overwritten; rotate and tailDirection lose their default
        // of 1 if the caller passes 0.
        this.setCableLabel(cableLabel);
        this.setPaperType(paperType);
        this.setRotate(rotate);
        this.setTailDirection(tailDirection);
        this.setTailLength(tailLength);

    }

}
