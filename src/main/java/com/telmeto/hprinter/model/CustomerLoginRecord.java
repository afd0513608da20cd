package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

/**
 * 客户登录记录。
 */
public class CustomerLoginRecord {
    @SerializedName("UserId")
    private String userId;
    @SerializedName("TerminalType")
    private int terminalType;
    @SerializedName("Online")
    private boolean online;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
