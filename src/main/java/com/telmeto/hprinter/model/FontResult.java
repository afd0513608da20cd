/*
 * Serializable, Gson-mapped font entry holding a category name, a font name, a font file URL and a
 * preview image value. Each field is bound to an exact JSON key, and toString prints all four.
 */
package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FontResult implements Serializable {
    /**
     * A fixed UID keeps serialized instances readable across rebuilds.
     */
    private static final long serialVersionUID = 5992802236938814831L;
    @SerializedName("ClassName")
    private String className; //类别名
	@SerializedName("FontName")
    private String fontName;
    /**
     * The JSON key is FontURL, with URL in capitals, and the annotation must keep that exact case
     * for the field to be filled.
     */
    @SerializedName("FontURL")
    private String fontUrl;
    @SerializedName("FontImage")
    private String fontImage;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public String getFontImage() {
        return fontImage;
    }

    public void setFontImage(String fontImage) {
        this.fontImage = fontImage;
    }

    @Override
    public String toString() {
        // Each field is quoted, so a null field prints as 'null' inside quotes.
        return "FontResult{" +
                "className='" + className + '\'' +
                ", fontName='" + fontName + '\'' +
                ", fontUrl='" + fontUrl + '\'' +
                ", fontImage='" + fontImage + '\'' +
                '}';
    }
}
