/*
 * Response envelope that Gson fills from the ResultCode and ErrorMsg keys shown in the example
 * above.
 */
package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

/**
 * 网络请求返回结果基类 JSON例子:
 * {
 *      "ResultCode": 0,
 *      "ErrorMsg": null
 * }
 */
public class Base {
    /**返回码*/
    @SerializedName("ResultCode")
    private int mResultCode;
    /**错误信息*/
    @SerializedName("ErrorMsg")
    private String mErrorMessage;

    /**
     * Zero when the ResultCode key is missing, because the int field keeps its default value.
     */
    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }

    /**
     * Null when ErrorMsg is null in the JSON, as in the example.
     */
    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "Base{" +
                "mResultCode=" + mResultCode +
                ", mErrorMessage='" + mErrorMessage + '\'' +
                '}';
    }
}
