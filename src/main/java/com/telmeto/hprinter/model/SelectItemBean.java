/*
 * Selectable entry with an integer id, a display name, an optional length and a material type.
 * Each constructor sets only what it receives, leaving the length and material type at 0 and the
 * name null when not given.
 */
package com.telmeto.hprinter.model;

public class SelectItemBean {

    private int mId;
    private int mMaterialType;
    private String mName;
    private int mLength;

    public SelectItemBean() {
    }

    public SelectItemBean(int id, String name) {
        mId = id;
        mName = name;
    }

    public SelectItemBean(int id, String name, int length) {
        mId = id;
        mName = name;
        mLength = length;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getLength() {
        return mLength;
    }

    public void setLength(int length) {
        mLength = length;
    }

    public int getmMaterialType() {
        return mMaterialType;
    }

    /**
     * Material type can be set only through this setter; no constructor takes it.
     */
    public void setmMaterialType(int mMaterialType) {
        this.mMaterialType = mMaterialType;
    }
}
