package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

/**
 * 帮助教程：标题、图片、地址，type 1 为软件、2 为硬件。
 */
public class Course {
    @SerializedName("Title")
    private String title;
    @SerializedName("Image")
    private String image;
    @SerializedName("Url")
    private String url;
    @SerializedName("Type")
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
