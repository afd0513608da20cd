/*
 * Gson-mapped report record: each field is bound to a PascalCase JSON key through @SerializedName.
 * Java field names can be renamed freely, but the annotation strings must match the keys in the
 * JSON exactly. No field is parsed or validated here.
 */
package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AntiReport {
    @SerializedName("MatId")
    private String matId;
    @SerializedName("UserId")
    private String userId;
    @SerializedName("BuyWay")
    private String buyWay;
    /**
     * The purchase time is kept as a string in whatever format the JSON carries, and no date
     * parsing happens here.
     */
    @SerializedName("BuyTime")
    private String buyTime;
    /**
     * Read from a JSON array of strings; the field stays null when the key is missing.
     */
    @SerializedName("ImageUrls")
    private ArrayList<String> imageUrls;
    @SerializedName("Description")
    private String description;
    @SerializedName("CreateTime")
    private String createTime;

    public String getMatId() {
        return matId;
    }

    public void setMatId(String matId) {
        this.matId = matId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBuyWay() {
        return buyWay;
    }

    public void setBuyWay(String buyWay) {
        this.buyWay = buyWay;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    /**
     * Returns the stored list itself, so any change the caller makes is seen by this object.
     */
    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
