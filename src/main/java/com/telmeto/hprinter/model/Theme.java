package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

/**
 * 首页轮播主题图片。
 */
public class Theme {
    @SerializedName("ResourceURL")
    private String resourceURL;
    @SerializedName("Name")
    private String name;

    public String getResourceURL() {
        return resourceURL;
    }

    public void setResourceURL(String resourceURL) {
        this.resourceURL = resourceURL;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
