package com.telmeto.hprinter.net;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求参数，按添加顺序保存，同一个 key 可以添加多次（如 Ids 列表），每次都会发送。
 */
public class UrlParameters {

	private final List<String> mKeys = new ArrayList<>();
	private final List<String> mValues = new ArrayList<>();
	/** Index last handed out by getKey, so getValue(key) answers that very entry of a repeated key. */
	private int mCurrent = -1;

	public void add(String key, String value) {
		mKeys.add(key);
		mValues.add(value);
	}

	public void add(String key, int value) {
		add(key, String.valueOf(value));
	}

	public int size() {
		return mKeys.size();
	}

	public String getKey(int index) {
		mCurrent = index;
		return mKeys.get(index);
	}

	/**
	 * The value of the entry that getKey last returned when it has this key, else the first entry
	 * with this key, else null.
	 */
	public String getValue(String key) {
		if (mCurrent >= 0 && mCurrent < mKeys.size() && mKeys.get(mCurrent).equals(key)) {
			return mValues.get(mCurrent);
		}
		int index = mKeys.indexOf(key);
		return index < 0 ? null : mValues.get(index);
	}
}
