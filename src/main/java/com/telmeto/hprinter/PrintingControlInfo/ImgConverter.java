/*
 * Turns a bitmap into column-major 1-bit print data. Each bitmap column is packed into
 * (height+7)/8 bytes, and row j sets bit j%8 of byte j/8 when its gray level (0.3R+0.59G+0.11B) is
 * below the threshold. SetImg stores the bitmap and threshold and builds the whole buffer, which
 * the one-argument GetBytes and GetNoZeroIndex read, so SetImg must run first. The three-argument
 * GetBytes reads pixels directly instead.
 */
package com.telmeto.hprinter.PrintingControlInfo;

import android.graphics.Bitmap;

public class ImgConverter {
	private Bitmap bmptemp;
	private int height = 0;
	private int width = 0;
	private byte[] btAll = null;
	private int mThreshold=125;

	public void SetImg(Bitmap myimg,int mThreshold) {
		this.mThreshold=mThreshold;
		if (myimg != null) {
			this.height = myimg.getHeight();
			this.width = myimg.getWidth();
			this.bmptemp = myimg;

			GetAllBytes();
		}
	}

	/**
	 * 计算出用于打印的所有数据
	 */
	public void GetAllBytes() {
		// E.g. height 20 gives 3 bytes per column, and row 10 lands in byte 1, bit 2.
		int validWidthAsB = (this.height + 7) / 8;
		this.btAll = new byte[this.width * validWidthAsB];

		try {
			for (int i = 0; i < this.width; i++) {
				for (int j = 0; j < this.height; j++) {
					// 获取rgb值
					int pix = bmptemp.getPixel(i, j);
					int r = (pix & 0xff0000) >> 16;
					int g = (pix & 0xff00) >> 8;
					int b = pix & 0xff;

					// 获取灰度值
					int gray = (int) (0.3 * r + 0.59 * g + 0.11 * b);
					if (gray < this.mThreshold) // 为黑色
					{
						btAll[i * validWidthAsB + j / 8] |= (byte) (1 << (j % 8));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public byte[] GetBytes(int StartLocation) {
		// Returns exactly one column, or null once StartLocation reaches the width.
		int ColumnRemaining = Math.min(this.width - StartLocation, 1);
		if (ColumnRemaining <= 0)
			return null;

		int validWidthAsB = (this.height + 7) / 8;
		byte[] btRet = new byte[ColumnRemaining * validWidthAsB];
		System.arraycopy(btAll, StartLocation * validWidthAsB, btRet, 0,
				btRet.length);
		return btRet;
	}

	/**
	 * Up to ColumnPerBuf columns from startLocation are read from the bitmap with the given threshold.
	 */
	public byte[] GetBytes(int threshold, int startLocation, int ColumnPerBuf) {
		if (bmptemp == null)
			return null;

		// Caps the chunk at ColumnPerBuf columns; the last chunk holds whatever remains.
		int ColumnRemaining = Math.min(this.width - startLocation,
				ColumnPerBuf);
		if (ColumnRemaining <= 0)
			return null;

		int validWidthAsB = (this.height + 7) / 8;
		byte[] btRet = new byte[ColumnRemaining * validWidthAsB];
		if (btRet.length != ColumnRemaining * validWidthAsB)
			return null;

		try {
			for (int c = 0; c < ColumnRemaining; c++) {
				int column = startLocation + c;

				for (int j = 0; j < this.height; j++) {
					// 获取rgb值
					int pix = bmptemp.getPixel(column, j);
					int r = (pix & 0xff0000) >> 16;
					int g = (pix & 0xff00) >> 8;
					int b = pix & 0xff;

					// 获取灰度值
					int gray = (int) (0.3 * r + 0.59 * g + 0.11 * b);
					if (gray < threshold) // 为黑色
					{
						btRet[c * validWidthAsB + j / 8] |= (byte) (1 << (j % 8));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return btRet;
	}

	public int GetNoZeroIndex(int startIndex, int endIndex) {
		int res = 0;
		// Scans from column 0 to the first column with any set bit, then steps back one: blank
		// columns 0 to 4 and ink at 5 give 4; no ink before endIndex 10 gives 9.
		while (res < endIndex) {
			try {
				byte[] d = GetBytes(res);
				if (!IsHasValue(d)) {
					res++;
					continue;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		if (res > 0 )
			res--;
		if (res >= endIndex) {
			res = endIndex - 1;
		}
		return res;
	}

	private boolean IsHasValue(byte[] d) {
		if (d != null) {
			for (int i = 0; i < d.length; i++) {
				if (d[i] != 0)
					return true;
			}
		}
		return false;
	}
}
