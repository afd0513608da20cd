/*
 * Serializable pair of an image name and an image URL, with a toString that quotes both.
 */
package com.telmeto.hprinter.model;

import java.io.Serializable;

public class LogoResult implements Serializable {
    /**
     * A fixed UID keeps serialized instances readable across rebuilds.
     */
    private static final long serialVersionUID = 457985394971849031L;
    private String ImageName;
    private String ImageUrl;

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    /**
     * Null until setImageUrl or deserialization assigns it.
     */
    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "LogoResult{" +
                "ImageName='" + ImageName + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                '}';
    }
}
