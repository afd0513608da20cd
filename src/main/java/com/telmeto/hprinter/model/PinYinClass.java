/*
 * Groups one pinyin print template: a name, an image URL and the list of PinYinItem entries it
 * contains. The fields start as null, and the list getter returns the stored reference itself
 * rather than a copy.
 */
package com.telmeto.hprinter.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 拼音打印模板数据类
 */
public class PinYinClass implements Serializable {

    private static final long serialVersionUID = 5969498717864975231L;

    /**
     * 模板名称
     */
    private String Name;

    /**
     * 模板图片
     */
    private String ImageUrl;

    /**
     * 模板包含的拼音数据
     */
    private ArrayList<PinYinItem> PinyinItems;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public ArrayList<PinYinItem> getPinyinItems() {
        return PinyinItems;
    }

    public void setPinyinItems(ArrayList<PinYinItem> pinyinItems) {
        PinyinItems = pinyinItems;
    }
}
