/*
 * Holds one user's label template as a Gson-mapped, Java-serializable object, with no behaviour
 * beyond storing values. Each field carries the JSON key it is read from and written to. The long
 * constructor and setPartOfVariable copy in only the arguments that are not placeholders: an
 * integer -1 or an empty string leaves the field's initial value in place, while booleans are
 * always taken. The list fields hand out and keep the caller's own ArrayList references, so a
 * change made through one reference is visible through the template.
 */
package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;
import com.telmeto.hprinter.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人模板
 */
public class PersonalTemplate implements Serializable {
    /**
     * Fixes the serialization identity; changing it makes previously serialized templates fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1890502092903450547L;
    @SerializedName("UserId")
    private String mUserId="";

    @SerializedName("DeviceType")
    private int mDeviceType;

    @SerializedName("BackgroundImageUrl")
    private String mBackgroundImageUrl="";

    /**
     * Unlike the string fields, the three list fields start as null, so callers must null-check
     * getBackgroundImageUrls, getThumbnailUrls and getPrintImageUrls after the no-argument
     * constructor or when the constructor got a null list.
     */
    @SerializedName("BackgroundImageUrls")
    private ArrayList<String> backgroundImageUrls;

    @SerializedName("ThumbnailUrl")
    private String mThumbnailUrl="";

    @SerializedName("ThumbnailUrls")
    private ArrayList<String> mThumbnailUrls;

    @SerializedName("Name")
    private String mName="";

    @SerializedName("Type")
    private String mType="";

    /**
     * Width and height start at 0, and the constructor keeps that 0 when passed -1, so a template
     * built with width -1 reports getWidth() == 0.
     */
    @SerializedName("Width")
    private int mWidth=0;
    @SerializedName("Height")
    private int mHeight=0;

    @SerializedName("IsHot")
    private boolean mIsHot;

    @SerializedName("Content")
    private String mContent="";

    @SerializedName("ClassName")
    private String mClassName="";

    @SerializedName("ID")
    private String mId="";

    @SerializedName("PaperType")
    private int mPaperType;
    @SerializedName("Rotate")
    private int mRotate;
    @SerializedName("TailDirection")
    private int mTailDirection;
    @SerializedName("TailLength")
    private int mTailLength;
    /**
     * The JSON key is IsCabel while the Java accessors are isCabel and setCabel; only the key
     * matters to Gson.
     */
    @SerializedName("IsCabel")
    private boolean cabel;
    @SerializedName("TerminalType")
    private int mTerminalType;
    @SerializedName("MaterialType")
    private int mMaterialType;
    @SerializedName("IsAuto")
    private boolean mIsAuto;

    @SerializedName("CreateTime")
    private String mCreateTime="";

    @SerializedName("UpdateTime")
    private String mUpdateTime="";

    @SerializedName("Address")
    private String mAddress="";

    @SerializedName("TipTime")
    private String mTipTime="";

    @SerializedName("TipContent")
    private String mTipContent="";

    /**
     * Stays empty for templates made with the no-argument constructor, but the full constructor
     * always overwrites it with a fixed package-name string, whatever the other arguments are.
     */
    @SerializedName("PackageName")
    private String packageName = "";

    @SerializedName("PrintImageUrls")
    private ArrayList<String> printImageUrls;

    /**
     * Leaves every field at its initializer: empty strings, zero numbers, false flags and null
     * lists. Gson uses this constructor when one exists, so JSON keys that are absent keep these
     * defaults.
     */
    public PersonalTemplate(){};

    /**
     * Skips each integer argument equal to -1, each string that StringUtil.isEmpty reports empty
     * and each null list, so the field keeps its initial value; for example, width -1 and height
     * 200 give getWidth() 0 and getHeight() 200. Because -1 is the skip marker, this constructor
     * can never store -1 in an integer field, though the setters can.
     */
    public PersonalTemplate(String userId, int deviceType, ArrayList<String> backgroundImageUrls, String backgroundImageUrl, String thumbnailUrl
            , ArrayList<String> thumbnailUrls, String name, String type, int width, int height, boolean isHot
            , String content, String className, String id, int paperType, int rotate
            , int tailDirection, int tailLength, boolean cabel, int terminalType, int materialType
            , boolean isAuto, String createTime, String updateTime, String address, String tipTime
            , String tipContent, ArrayList<String> printImageUrls) {
        if(!StringUtil.isEmpty(userId)){
            setUserId(userId);
        }
        if(deviceType != -1){
            setDeviceType(deviceType);
        }
        if(backgroundImageUrls != null){
            setBackgroundImageUrls(backgroundImageUrls);
        }
        if(!StringUtil.isEmpty(backgroundImageUrl)){
            setBackgroundImageUrl(backgroundImageUrl);
        }
        if(!StringUtil.isEmpty(thumbnailUrl)){
            setThumbnailUrl(thumbnailUrl);
        }
        if(thumbnailUrls != null){
            setThumbnailUrls(thumbnailUrls);
        }
        if(!StringUtil.isEmpty(name)){
            setName(name);
        }
        if(!StringUtil.isEmpty(type)){
            setType(type);
        }
        if(width != -1){
            setWidth(width);
        }
        if(height != -1){
            setHeight(height);
        }
        // Booleans have no skip marker, so isHot, cabel and isAuto are always taken from the
        // arguments.
        setIsHot(isHot);
        if(!StringUtil.isEmpty(content)){
            setContent(content);
        }
        if(!StringUtil.isEmpty(className)){
            setClassName(className);
        }
        if(!StringUtil.isEmpty(id)){
            setId(id);
        }
        if(paperType != -1){
            setPaperType(paperType);
        }
        if(rotate != -1){
            setRotate(rotate);
        }
        if(tailDirection != -1){
            setTailDirection(tailDirection);
        }
        if(tailLength != -1){
            setTailLength(tailLength);
        }

        setCabel(cabel);

        if(terminalType != -1){
            setTerminalType(terminalType);
        }
        if(materialType != -1){
            setMaterialType(materialType);
        }
        // Assigns the field directly instead of through setAuto, with the same result.
        mIsAuto = isAuto;

        if(!StringUtil.isEmpty(createTime)){
            setCreateTime(createTime);
        }
        if(!StringUtil.isEmpty(updateTime)){
            setUpdateTime(updateTime);
        }
        if(!StringUtil.isEmpty(address)){
            setAddress(address);
        }
        if(!StringUtil.isEmpty(tipTime)){
            setTipTime(tipTime);
        }
        if(!StringUtil.isEmpty(tipContent)){
            setTipContent(tipContent);
        }
        if(printImageUrls != null){
            setPrintImageUrls(printImageUrls);
        }
        // Runs last and unconditionally, so no argument controls packageName.
        setPackageName("com.telmeto.hprinter");
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns the stored list itself, not a copy; adding to it changes this template.
     */
    public ArrayList<String> getPrintImageUrls() {
        return printImageUrls;
    }

    /**
     * Keeps the caller's list reference, so later edits by the caller show up here too.
     */
    public void setPrintImageUrls(ArrayList<String> printImageUrls) {
        this.printImageUrls = printImageUrls;
    }

    public ArrayList<String> getBackgroundImageUrls() {
        return backgroundImageUrls;
    }

    public void setBackgroundImageUrls(ArrayList<String> backgroundImageUrls) {
        this.backgroundImageUrls = backgroundImageUrls;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public String getTipTime() {
        return mTipTime;
    }

    public void setTipTime(String mTipTime) {
        this.mTipTime = mTipTime;
    }

    public String getTipContent() {
        return mTipContent;
    }

    public void setTipContent(String mTipContent) {
        this.mTipContent = mTipContent;
    }

    public ArrayList<String> getThumbnailUrls() {
        return mThumbnailUrls;
    }

    public void setThumbnailUrls(ArrayList<String> mThumbnailUrls) {
        this.mThumbnailUrls = mThumbnailUrls;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(int mDeviceType) {
        this.mDeviceType = mDeviceType;
    }

    public String getBackgroundImageUrl() {
        return mBackgroundImageUrl;
    }

    public void setBackgroundImageUrl(String mBackgroundImageUrl) {
        this.mBackgroundImageUrl = mBackgroundImageUrl;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public void setThumbnailUrl(String mThumbnailUrl) {
        this.mThumbnailUrl = mThumbnailUrl;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public boolean isIsHot() {
        return mIsHot;
    }

    public void setIsHot(boolean mIsHot) {
        this.mIsHot = mIsHot;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public String getClassName() {
        return mClassName;
    }

    public void setClassName(String mClassName) {
        this.mClassName = mClassName;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public int getPaperType() {
        return mPaperType;
    }

    public void setPaperType(int mPaperType) {
        this.mPaperType = mPaperType;
    }

    public int getRotate() {
        return mRotate;
    }

    public void setRotate(int mRotate) {
        this.mRotate = mRotate;
    }

    public int getTailDirection() {
        return mTailDirection;
    }

    public void setTailDirection(int mTailDirection) {
        this.mTailDirection = mTailDirection;
    }

    public int getTailLength() {
        return mTailLength;
    }

    public void setTailLength(int mTailLength) {
        this.mTailLength = mTailLength;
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

    public void setTerminalType(int mTerminalType) {
        this.mTerminalType = mTerminalType;
    }

    public int getMaterialType() {
        return mMaterialType;
    }

    public void setMaterialType(int mMaterialType) {
        this.mMaterialType = mMaterialType;
    }

    public boolean isAuto() {
        return mIsAuto;
    }

    /**
     * Also called by setPartOfVariable, which sets the flag on every call.
     */
    public void setAuto(boolean auto) {
        mIsAuto = auto;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(String mUpdateTime) {
        this.mUpdateTime = mUpdateTime;
    }

    /**
     * Builds a debugging string of field values in declaration order. It leaves out
     * backgroundImageUrls, printImageUrls and packageName, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "PersonalTemplate{" +
                "mUserId='" + mUserId + '\'' +
                ", mDeviceType=" + mDeviceType +
                ", mBackgroundImageUrl='" + mBackgroundImageUrl + '\'' +
                ", mThumbnailUrl='" + mThumbnailUrl + '\'' +
                ", mThumbnailUrls=" + mThumbnailUrls +
                ", mName='" + mName + '\'' +
                ", mType='" + mType + '\'' +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mIsHot=" + mIsHot +
                ", mContent='" + mContent + '\'' +
                ", mClassName='" + mClassName + '\'' +
                ", mId='" + mId + '\'' +
                ", mPaperType=" + mPaperType +
                ", mRotate=" + mRotate +
                ", mTailDirection=" + mTailDirection +
                ", mTailLength=" + mTailLength +
                ", cabel=" + cabel +
                ", mTerminalType=" + mTerminalType +
                ", mMaterialType=" + mMaterialType +
                ", mIsAuto=" + mIsAuto +
                ", mCreateTime='" + mCreateTime + '\'' +
                ", mUpdateTime='" + mUpdateTime + '\'' +
                ", mAddress='" + mAddress + '\'' +
                ", mTipTime='" + mTipTime + '\'' +
                ", mTipContent='" + mTipContent + '\'' +
                '}';
    }

    /**
     * Updates only size, the auto flag, name and content, using the constructor's skip rules:
     * width or height -1 and an empty name or content leave the current value, while isAuto is
     * always applied. For example, (300, -1, true, "", "x") sets width 300, content x and auto on,
     * and keeps the current height and name.
     */
    public void setPartOfVariable(int width, int height, boolean isAuto, String name,String content) {
        if(width != -1){
            setWidth(width);
        }
        if(height != -1){
            setHeight(height);
        }
        setAuto(isAuto);

        if(!StringUtil.isEmpty(name)){
            setName(name);
        }
        if(!StringUtil.isEmpty(content)){
            setContent(content);
        }
    }
}
