/*
 * Turns an Android Bitmap into 1-bit column data: each pixel column becomes (height+7)/8 bytes,
 * with a bit set wherever the pixel's gray value is below a threshold. SetImg stores the bitmap
 * and converts all of it into btAll at threshold 125. The one-argument GetBytes slices a column
 * out of btAll, so SetImg must run first. The three-argument GetBytes ignores btAll and rereads
 * the bitmap with a threshold the caller passes in.
 */
package com.telmeto.hprinter.example.PrintingControlInfo;

import android.graphics.Bitmap;

public class ImgConverter {
	private int height = 0;
	private int width = 0;
	private int thresold = 125;  //灰度阈值，低于此值取黑色
	private Bitmap bmptemp = null;

	public byte[] btAll = null;

	public void SetImg(Bitmap img)
	{
		if (img == null)
			return;
		height = img.getHeight();
		width = img.getWidth();
		bmptemp = img;
		this.GetAllBytes();
	}

	public void GetAllBytes()
	{
		// Example: a height of 20 gives 3 bytes per column. Pixel (2, 13) lands in byte 2*3+13/8 =
		// 7, bit 13%8 = 5, so lower bits hold upper rows.
		int Bytesperline = (height + 7) / 8;
		int alllength = Bytesperline * width;
		btAll = new byte[alllength];

		try
		{
			for (int i = 0; i < width; i++)
			{
				for (int j = 0; j < height; j++)
				{
					int pix = bmptemp.getPixel(i, j);
					int red = (pix & 0x00FF0000) >> 16;
					int green = (pix & 0x0000FF00) >> 8;
					int blue = pix & 0x000000FF;
					// Alpha is ignored, so a fully transparent pixel whose RGB is black still
					// counts as black.
					int gray = (int) (((float) red) * 0.3 + ((float) green) * 0.59 + ((float) blue) * 0.11);

					if (gray < thresold)
					{
						btAll[i * Bytesperline + j / 8] |= 1 << (j % 8);
					}
				}
			}
		}
		catch (Exception ex)
		{
            // On failure the error is printed, and btAll keeps whatever bits were set before it.
            ex.printStackTrace();
		}
	}

	/**
	 * 从已转换的位图数据中取出startat列开始的一列数据
	 */
	public byte[] GetBytes(int startat)
	{
		// The length is capped at 1, so at most one column is returned. A startat at or past the
		// width gives null.
		int length = Math.min(this.width - startat, 1);
		if (length <= 0)
			return null;
		int hhh = (this.height + 7) / 8;
		int bytesfill = length * hhh;
		byte[] bs = new byte[bytesfill];

		System.arraycopy(this.btAll, startat * hhh, bs, 0, bytesfill);
		return bs;
	}

	public byte[] GetBytes(int heightvalue, int startAt, int length)
	{
		if (bmptemp == null) return null;

		// Clamps the run to the columns left in the image. Example: width 100, startAt 90 and
		// length 30 give 10 columns.
		int lengthMax = Math.min(this.width - startAt, length);
		if (lengthMax <= 0) return null;

		int lengthByte = ((this.height + 7) / 8) * lengthMax;

		byte[] btBytes = new byte[lengthByte];
		if(lengthByte != btBytes.length) return null;
		try
		{
			for (int i = 0; i < lengthMax; i++)
			for (int j = 0; j < height; j++)
			{
				int pix = bmptemp.getPixel(startAt + i, j);
				int red = (pix & 0x00FF0000) >> 16;
				int green = (pix & 0x0000FF00) >> 8;
				int blue = pix & 0x000000FF;
				int gray = (int) (((float) red) * 0.3 + ((float) green) * 0.59 + ((float) blue) * 0.11);

				if (gray < heightvalue)
				{
					btBytes[i * ((this.height + 7) / 8) + j/8] |= 1 << (j % 8);
				}
			}
		}
		catch (Exception ex)
		{
            ex.printStackTrace();
		}
		return btBytes;
	}
}
