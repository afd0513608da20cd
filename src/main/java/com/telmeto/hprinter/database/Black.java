package com.telmeto.hprinter.database;

/**
 * 黑名单耗材记录（Black 表），与 Unverified 同样的列，另有 enabled 列。
 */
public class Black extends Unverified {

	private int anble;

	public int getAnble() {
		return anble;
	}

	public void setAnble(int anble) {
		this.anble = anble;
	}
}
