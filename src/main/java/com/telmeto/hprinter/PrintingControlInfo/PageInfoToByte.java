package com.telmeto.hprinter.PrintingControlInfo;

/**
 * 页码信息类，在发送实体标签
 */
public class PageInfoToByte {
	/**
	 * Note: 1.连护打印时，此标志为1，代表打印起始页;   0 代表打印页　
	 */
	public int pageSt = 0;
	/**
	 * Note:  2.连护打印时，此标志为1，代表打印结束页　;    0 代表打印页　
	 */
	public int pageEnd = 0;
	/**
	 *Note：3.代表整张标签最后一次打印
	 */
	public int prtEnd = 0;
	/**
	 *Note：	4.打印时候切刀深度　００　不切，（裁切深度以底部卡纸板上的特征，作为对照，如孔深）年久的（紫色哑光）卡贴，不能切透；里面的白色背板也不能切透）；
			        0x01 >>浅切；可以切透粘粘性标签纸，但切到最后从后向前用手４５角拉起标签没有毛边
			        0x02　全切刀，可以切透标签以及底部卡纸，
			        0x03 可以全切断
	 *
	 */
	public int cut = 0;
	/**
	 *Note：5.涉及头走纸步长，不省纸0 时，头会多走颜色编织间距
	 */
	public int savePaper = 0;
	/**
	 *Note：6.第一次切刀不切标签
			 * 0 不切刀   1 半切  　2 全切   3 点阵刀（待测试）

	 */
	public int firstCut = 0;
	/**
 	 *Note：7.打印深度
	 */
	public int deepness = 0;
	/**
	 * Note：8.材料类型
	 */
	public int materialType = 0;

	/**
	 * Byte 0 holds bit1 page start, bit2 page end, bit3 print end, bits4-6 cut and bit7 savePaper.
	 * Byte 1 holds bits0-1 firstCut, bits2-3 deepness and bits4-7 materialType.
	 */
	public byte[] toByteArray() {
		byte[] res = new byte[2];
		if (pageSt > 0)
			res[0] |= 2;
		if (pageEnd > 0)
			res[0] |= 4;
		if (prtEnd > 0)
			res[0] |= 8;
		res[0] &= 0x0f;

		res[0] |= (byte) ((cut & 0x07) << 4);
		res[0] |= (byte) (savePaper << 7);

		res[1] |= (byte) (firstCut & 0x03);
		// deepness and materialType are shifted without a mask, so keep them within 0-3 and 0-15.
		res[1] |= (byte) (deepness << 2);
		res[1] |= (byte) (materialType << 4);
		return res;
	}
}
