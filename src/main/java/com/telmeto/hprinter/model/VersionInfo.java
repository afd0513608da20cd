/*
 * Holds an app-version record whose fields Gson binds to capitalized JSON keys such as
 * AndroidVersionNo and NeedUpdate. The class only stores values and makes no version comparison or
 * update decision itself.
 */
package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {

    @SerializedName("ID")
    private String id;
    @SerializedName("PackageName")
    private String packageName;
    @SerializedName("AndroidVersionNo")
    private String androidVersionNo;
    @SerializedName("AndroidRemark")
    private String androidRemark;
    /**
     * Kept as a plain String; no URL parsing or check happens here.
     */
    @SerializedName("DownLoadUrl")
    private String downLoadUrl;
    /**
     * Has no initializer, so a missing NeedUpdate key leaves it at Java's boolean default, false.
     */
    @SerializedName("NeedUpdate")
    private boolean needUpdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAndroidVersionNo() {
        return androidVersionNo;
    }

    public void setAndroidVersionNo(String androidVersionNo) {
        this.androidVersionNo = androidVersionNo;
    }

    public String getAndroidRemark() {
        return androidRemark;
    }

    public void setAndroidRemark(String androidRemark) {
        this.androidRemark = androidRemark;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }


}
