package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

/**
 * 意见反馈。
 */
public class Feedback {
    @SerializedName("UserId")
    private String useId;
    @SerializedName("Question")
    private String question;
    @SerializedName("Remark")
    private String remark;

    public String getUseId() {
        return useId;
    }

    public void setUseId(String useId) {
        this.useId = useId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
