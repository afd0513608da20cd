/*
 * Pairs a drawable resource id with an item name, both set by the constructor and replaceable
 * through setters; toString prints both.
 */
package com.telmeto.hprinter.model;

public class HorizontalScrollViewItemBean {
	/**
	 * An Android resource id; 0 is never a valid resource id.
	 */
	private int mDrawableId;
	private String mItemName;

	public HorizontalScrollViewItemBean(int drawableId, String itemName) {
		mDrawableId = drawableId;
		mItemName = itemName;
	}

	public int getDrawableId() {
		return mDrawableId;
	}

	public void setDrawableId(int drawableId) {
		mDrawableId = drawableId;
	}

	public String getItemName() {
		return mItemName;
	}

	public void setItemName(String itemName) {
		mItemName = itemName;
	}

	@Override
	public String toString() {
		return "HorizontalScrollViewItemBean{" +
				"mDrawableId=" + mDrawableId +
				", mItemName='" + mItemName + '\'' +
				'}';
	}
}
