package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 画板上一个元素的保存形式：元素类名与其 SpriteData 的 JSON。
 */
public class SpriteJsonVO implements Serializable {
    @SerializedName("ClassName")
    private String className;
    @SerializedName("Json")
    private String json;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
