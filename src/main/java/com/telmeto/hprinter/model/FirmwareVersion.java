/*
 * Serializable, Gson-mapped description of a firmware release: a numeric device type, version
 * text, remark, download URL, a need-update flag and an ID, each bound to its PascalCase JSON key.
 */
package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FirmwareVersion implements Serializable {

    /**
     * Read from the JSON as a number, and 0 when the key is missing.
     */
    @SerializedName("DeviceType")
    private int deviceType;
    /**
     * The version is kept as text, so any comparison of versions is a string comparison unless a
     * caller parses it.
     */
    @SerializedName("FirmwareVersionNo")
    private String firmwareVersionNo;
    @SerializedName("FirmwareRemark")
    private String firmwareRemark;
    @SerializedName("DownLoadUrl")
    private String downLoadUrl;
    /**
     * A missing NeedUpdate key leaves this false.
     */
    @SerializedName("NeedUpdate")
    private boolean needUpdate;
    @SerializedName("ID")
    private String id;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getFirmwareVersionNo() {
        return firmwareVersionNo;
    }

    public void setFirmwareVersionNo(String firmwareVersionNo) {
        this.firmwareVersionNo = firmwareVersionNo;
    }

    public String getFirmwareRemark() {
        return firmwareRemark;
    }

    public void setFirmwareRemark(String firmwareRemark) {
        this.firmwareRemark = firmwareRemark;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
