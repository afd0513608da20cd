package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

/**
 * GetAndroidVersion 的结果：是否需要更新及新版本的下载地址。
 */
public class AndroidVersion {
    @SerializedName("NeedUpdate")
    private boolean needUpdate;
    @SerializedName("VersionNo")
    private String versionNo;
    @SerializedName("DownloadUrl")
    private String downloadUrl;

    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
