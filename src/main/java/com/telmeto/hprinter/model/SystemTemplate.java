/*
 * Holds one system label template as read from JSON: each field carries a Gson @SerializedName so
 * the capitalized keys in the payload fill the m-prefixed fields, and the public constants are id
 * strings that the two predicates at the end compare against mId. Data flows in through Gson or
 * the plain setters and out through the getters, with no field depending on another. The only
 * logic is the pair of id checks, which read mId alone, so an id set after construction changes
 * their answers at once. Serializable, with a fixed serialVersionUID, lets an instance travel
 * whole inside a Bundle or an Intent extra.
 */
package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SystemTemplate implements Serializable {
    /**
     * Template id values, matched exactly against mId by getByIdPaperProfessionType and
     * isByIdBackgroundSnFrame; ids in this block that neither method lists, such as 15024, 15027,
     * 15033, 15058, 15062, 15070 and 15037, make both methods return false.
     */
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15024 = "15024";
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15025 = "15025";
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15026 = "15026";
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15027 = "15027";
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15028 = "15028";
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15029 = "15029";
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15033 = "15033";

    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15058 = "15058";
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15059 = "15059";
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15060 = "15060";
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15061 = "15061";
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15062 = "15062";
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15063 = "15063";

    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15070 = "15070";
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15071 = "15071";
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15072 = "15072";

    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15041 = "15041";
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15042 = "15042";
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15043 = "15043";
    public static final String SYSTEM_TEMPLATE_JEWELRY_TAGS_15037 = "15037";

    /**
     * Fixed so serialized instances still read back after fields are added; changing it makes
     * earlier serialized copies fail to deserialize.
     */
    private static final long serialVersionUID = 8788616210086176194L;

    /**
     * Single background URL, kept apart from the list below; the two fields are never synchronized
     * here.
     */
    @SerializedName("BackgroundImageUrl")
    private String mBackgroundImageUrl = "";

    /**
     * Unlike the string fields, this list has no initializer, so it stays null when the JSON omits
     * the key and the setter is never called; callers must check for null before iterating.
     */
    @SerializedName("BackgroundImageUrls")
    private ArrayList<String> backgroundImageUrls;

    @SerializedName("DeviceType")
    private int mDeviceType;

    /**
     * String fields start as "" so a payload that omits a key leaves an empty string rather than
     * null, since Gson keeps initializer values when it builds the object through the implicit
     * no-arg constructor.
     */
    @SerializedName("ThumbnailUrl")
    private String mThumbnailUrl = "";

    @SerializedName("Name")
    private String mName = "";

    @SerializedName("Type")
    private String mType = "";

    @SerializedName("Width")
    private int mWidth = 0;

    @SerializedName("Height")
    private int mHeight = 0;

    @SerializedName("IsHot")
    private boolean mIsHot;

    @SerializedName("Content")
    private String mContent = "";

    /**
     * The JSON key ClassName1 lands in mGroupName, the same key name TemplateTypeGroupBean uses
     * for its group field.
     */
    @SerializedName("ClassName1")
    private String mGroupName = "";

    /**
     * The JSON key ClassName2 lands in mChildName, matching one entry of a group's ClassName2List.
     */
    @SerializedName("ClassName2")
    private String mChildName = "";

    /**
     * Read by both id predicates below; they call equals on it, so it must not be set to null.
     */
    @SerializedName("ID")
    private String mId = "";

    @SerializedName("PaperType")
    private int mPaperType;

    @SerializedName("Rotate")
    private int mRotate;

    @SerializedName("TailDirection")
    private int mTailDirection;

    @SerializedName("TailLength")
    private int mTailLength;

    /**
     * Field lacks the m prefix used elsewhere, but the isCabel/setCabel pair and the IsCabel key
     * still bind to it.
     */
    @SerializedName("IsCabel")
    private boolean cabel;

    @SerializedName("TerminalType")
    private int mTerminalType;

    @SerializedName("MaterialType")
    private int mMaterialType;

    @SerializedName("IsAuto")
    private boolean mIsAuto;

    @SerializedName("SceneImageUrl")
    private String mSceneImageUrl = "";

    @SerializedName("Description")
    private String mDescription = "";

    @SerializedName("ContentImageUrl")
    private String mContentImageUrl = "";

    /**
     * Not included in toString, nor are backgroundImageUrls and mContentImageUrl, so log output
     * does not show these three.
     */
    @SerializedName("ProductId")
    private String mProductId = "";

    public ArrayList<String> getBackgroundImageUrls() {
        return backgroundImageUrls;
    }

    public void setBackgroundImageUrls(ArrayList<String> backgroundImageUrls) {
        this.backgroundImageUrls = backgroundImageUrls;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(int deviceType) {
        mDeviceType = deviceType;
    }

    public String getBackgroundImageUrl() {
        return mBackgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        mBackgroundImageUrl = backgroundImageUrl;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        mThumbnailUrl = thumbnailUrl;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public boolean isHot() {
        return mIsHot;
    }

    public void setHot(boolean hot) {
        mIsHot = hot;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public String getChildName() {
        return mChildName;
    }

    public void setChildName(String childName) {
        mChildName = childName;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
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
        mRotate = rotate;
    }

    public int getTailDirection() {
        return mTailDirection;
    }

    public void setTailDirection(int tailDirection) {
        mTailDirection = tailDirection;
    }

    public int getTailLength() {
        return mTailLength;
    }

    public void setTailLength(int tailLength) {
        mTailLength = tailLength;
    }

    public boolean isCabel() {
        return cabel;
    }

    public void setCabel(boolean cabel) {
        this.cabel = cabel;
    }

    public int getTerminalType() {
        return mTerminalType;
    }

    public void setTerminalType(int terminalType) {
        mTerminalType = terminalType;
    }

    public int getMaterialType() {
        return mMaterialType;
    }

    public void setMaterialType(int materialType) {
        mMaterialType = materialType;
    }

    public boolean isAuto() {
        return mIsAuto;
    }

    public void setAuto(boolean auto) {
        mIsAuto = auto;
    }

    public String getSceneImageUrl() {
        return mSceneImageUrl;
    }

    public void setSceneImageUrl(String sceneImageUrl) {
        mSceneImageUrl = sceneImageUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }


    /**
     * The accessor names keep the m prefix, unlike every other getter and setter here, so callers
     * must use getmContentImageUrl and setmContentImageUrl.
     */
    public String getmContentImageUrl() {
        return mContentImageUrl;
    }

    public void setmContentImageUrl(String mContentImageUrl) {
        this.mContentImageUrl = mContentImageUrl;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    @Override
    public String toString() {
        return "SystemTemplate{" +
                "mDeviceType=" + mDeviceType +
                ", mBackgroundImageUrl='" + mBackgroundImageUrl + '\'' +
                ", mThumbnailUrl='" + mThumbnailUrl + '\'' +
                ", mName='" + mName + '\'' +
                ", mType='" + mType + '\'' +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mIsHot=" + mIsHot +
                ", mContent='" + mContent + '\'' +
                ", mGroupName='" + mGroupName + '\'' +
                ", mChildName='" + mChildName + '\'' +
                ", mId='" + mId + '\'' +
                ", mPaperType=" + mPaperType +
                ", mRotate=" + mRotate +
                ", mTailDirection=" + mTailDirection +
                ", mTailLength=" + mTailLength +
                ", cabel=" + cabel +
                ", mTerminalType=" + mTerminalType +
                ", mMaterialType=" + mMaterialType +
                ", mIsAuto=" + mIsAuto +
                ", mSceneImageUrl='" + mSceneImageUrl + '\'' +
                ", mDescription='" + mDescription + '\'' +
                '}';
    }

    /**
     * 根据id过滤纸张类型
     */
    public boolean getByIdPaperProfessionType(){
        
        // True only when mId equals one of 15041, 15042 or 15043 exactly; String.equals is case-
        // and whitespace-sensitive, so " 15041" gives false, and a null mId throws
        // NullPointerException because equals is invoked on it.
        return mId.equals(SYSTEM_TEMPLATE_JEWELRY_TAGS_15041)||mId.equals(SYSTEM_TEMPLATE_JEWELRY_TAGS_15042)
                ||mId.equals(SYSTEM_TEMPLATE_JEWELRY_TAGS_15043);
    }

    /**
     * Templates that use the SN frame background.
     */
    public boolean isByIdBackgroundSnFrame(){

        // True for exactly ten ids: 15025, 15026, 15028, 15029, 15059, 15060, 15061, 15063, 15071
        // and 15072; for example mId "15061" returns true while "15062" returns false, and this
        // set does not overlap the one in getByIdPaperProfessionType.
        return mId.equals(SYSTEM_TEMPLATE_JEWELRY_TAGS_15025) || mId.equals(SYSTEM_TEMPLATE_JEWELRY_TAGS_15026) || mId.equals(SYSTEM_TEMPLATE_JEWELRY_TAGS_15028) || mId.equals(SYSTEM_TEMPLATE_JEWELRY_TAGS_15029) ||
                mId.equals(SYSTEM_TEMPLATE_JEWELRY_TAGS_15059) || mId.equals(SYSTEM_TEMPLATE_JEWELRY_TAGS_15060) ||mId.equals(SYSTEM_TEMPLATE_JEWELRY_TAGS_15061) ||
                mId.equals(SYSTEM_TEMPLATE_JEWELRY_TAGS_15063)
                ||mId.equals(SYSTEM_TEMPLATE_JEWELRY_TAGS_15071) ||mId.equals(SYSTEM_TEMPLATE_JEWELRY_TAGS_15072);
    }

}
