/*
 * Serializable group of word entries with a Chinese name, an English name and an image URL. The
 * EnglishItem list is reachable both as a public field and through its getter and setter, which
 * return and replace the same reference.
 */
package com.telmeto.hprinter.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EnglishClass implements Serializable {

    /**
     * A fixed UID keeps serialized instances readable across rebuilds.
     */
    private static final long serialVersionUID = -6755053445165262247L;
    private String NameCN;
    private String NameEN;
    private String ImageUrl;
    /**
     * Public as well as exposed by accessors, so code that writes the field directly and code that
     * calls setEnglishItems change the same list reference.
     */
    public ArrayList<EnglishItem> EnglishItems;

    public EnglishClass() {
    }

    public String getNameCN() {
        return NameCN;
    }

    public void setNameCN(String nameCN) {
        NameCN = nameCN;
    }

    public String getNameEN() {
        return NameEN;
    }

    public void setNameEN(String nameEN) {
        NameEN = nameEN;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public ArrayList<EnglishItem> getEnglishItems() {
        return EnglishItems;
    }

    public void setEnglishItems(ArrayList<EnglishItem> englishItems) {
        EnglishItems = englishItems;
    }


}
