/*
 * Gson-mapped container pairing a merchant code and a string under the key MD5Code with a nested
 * UserPrinter object, which Gson maps using that class's own fields; with default Gson settings a
 * null one is left out.
 */
package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

public class SaveUserPrinter {
    @SerializedName("MerchantCode")
    private String merchantCode;
    @SerializedName("MD5Code")
    private String md5Code;

    @SerializedName("UserPrinter")
    private UserPrinter userPrinter;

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

    public UserPrinter getUserPrinter() {
        return userPrinter;
    }

    public void setUserPrinter(UserPrinter userPrinter) {
        this.userPrinter = userPrinter;
    }
}
