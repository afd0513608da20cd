/*
 * Carries the Gson-mapped report of a finished print under the JSON keys named in its annotations.
 * It holds a merchant code, a hashed code, the list of content IDs, a label ID, a print length and
 * a print count.
 */
package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PrinterFinish {

    @SerializedName("MerchantCode")
    private String merchantCode;
    /**
     * 这里上传参数是MD5加密值，不是源码
     */
    @SerializedName("MD5Code")
    private String md5Code;

    /**
     * The field is named contentId, but its key is ContentIds and it holds a list; the getter
     * returns the stored list itself, not a copy.
     */
    @SerializedName("ContentIds")
    private ArrayList<String> contentId;

    @SerializedName("LabelId")
    private String labelId;

    /**
     * Length and count read 0 until set, and Gson writes that 0 too.
     */
    @SerializedName("PrintLength")
    private int printLength;

    @SerializedName("PrintCount")
    private int printCount;


    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMd5Code() {
        return md5Code;
    }

    public void setMd5Code(String md5Code) {
        this.md5Code = md5Code;
    }

    public ArrayList<String> getContentId() {
        return contentId;
    }

    public void setContentId(ArrayList<String> contentId) {
        this.contentId = contentId;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public int getPrintLength() {
        return printLength;
    }

    public void setPrintLength(int printLength) {
        this.printLength = printLength;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }
}
