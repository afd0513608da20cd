/*
 * Derives print geometry in dots from a page setup in millimetres, then splits the job into
 * printer buffers. The constructor stores the dots-per-mm and buffer sizes before calling
 * CalculatePageInfo, which sets columnCount and the per-column size pointPerLine that
 * CalculatePrintInfo then divides by. When getPageDirection is false, columns run along the page
 * height and each column spans the width. When it is true the axes swap, and the span across each
 * column is capped at maxDotValue.
 */
package com.telmeto.hprinter.PrintingControlInfo;

import android.graphics.Point;

import com.telmeto.hprinter.PageSetupInfo.MaterialTypes;
import com.telmeto.hprinter.PageSetupInfo.PageSetupInfo;
import com.telmeto.hprinter.PageSetupInfo.SizeF;

public class PrintInfo {
	private int frameCnt = 0, bufNeeded = 0;
	private float maxDotValue = 160;
	private float dipValue = 8;
	private float dipValueY = 8;
	private int bufLength = 16000;// 打印时一次发送给打印机一次的物理内存
	private int headLength = 14;
	public int MAX_COLUMN_PER_BUF = 0;
	public SizeF pageSize = new SizeF(1F, 1F);// 打印区域实际大小
	public int pointPerLine;

	/**
	 * 点数总数量
	 */
	public int pointCount = 0; 
	public int bufferSize = 0;
	/**
	 * 打印总列数：每列是竖向的，高就是列的厚度，宽就是打印的列数
	 */
	public int columnCount = 0;
	/**
	 * 打印页面的偏移
	 */
	public Point offset = new Point(0, 0); 
	/**
	 * 上边白边（以列为单位）
	 */
	public int marginTop = 1;
	/**
	 * 下边白边（以列为单位）
	 */
	public int marginBottom = 1;
	/**
	 * 左边白边（以点）
	 */
	public int marginLeft = 1;

	/**
	 * 
	 * @param pageInfo
	 *            页面设置
	 * @param dip
	 *            每毫米点数
	 * @param maxDotValue
	 *            最大打印点数
	 * @param bufLength
	 *            缓存长度
	 * @param headLength
	 *            数据头长度
	 */
	public PrintInfo(PageSetupInfo pageInfo, float dip, float maxDotValue,
			int bufLength, int headLength) {

		this.dipValue = dip;
		this.maxDotValue = maxDotValue;
		this.bufLength = bufLength;
		this.headLength = headLength;
		CalculatePageInfo(pageInfo);
		CalculatePrintInfo(pageInfo);
	}

	/**
	 * 获取纸张共需要打印的列数
	 * 
	 * @return 需要打印的列数
	 */
	public int getFrameCount() {
		return frameCnt;
	}

	/**
	 * 获取需要的缓存数
	 * 
	 * @return int
	 */
	public int getBufNeeded() {
		return bufNeeded;
	}

	/**
	 * 计算每行、每列参数
	 * 
	 * @param pageInfo
	 */
	private void CalculatePageInfo(PageSetupInfo pageInfo) {
		SizeF vldSize = pageInfo.GetSubPageValidSizeInMM();
		pageSize.width = (int) (vldSize.width * dipValue + 0.5F);
		if (pageSize.width > maxDotValue && !pageInfo.getPageDirection())
			pageSize.width = maxDotValue;
		// Height in dots is set only for continuous labels; other materials keep the current
		// pageSize.height.
		if (pageInfo.getMaterialType() == MaterialTypes.ContinuumLabel)
			pageSize.height = (int) (vldSize.height * dipValue + 0.5F);
		if (pageSize.height > maxDotValue && pageInfo.getPageDirection())
			pageSize.height = maxDotValue;

		// 如果是横向打印：每字节位数占用高度测算；每列的字节数： f页边距缓冲数组大小；左侧无效空间字节数
		if (pageInfo.getPageDirection() == false) {
			// pointPerLine holds bytes per column here and is turned into dots after bufferSize
			// uses it.
			pointPerLine = (int) (pageSize.width + 7) / 8;
			columnCount = (int) (vldSize.height * dipValue + 0.5F);
			marginTop = (int) (pageInfo.getTop() * dipValue + 0.5F);
			marginBottom = (int) (pageInfo.getBottom() * dipValue + 0.5F);
			marginLeft = (int) (pageInfo.getLeft() * dipValue) / 8;
			// Left margin is in bytes, capped at half the head's unused bytes: maxDotValue 160 and
			// width 100 give 60/8/2 = 3.
			marginLeft = Math.min(
					marginLeft,
					(int) (maxDotValue - pageSize.width) / 8 / 2);
		} else
		// 如果是竖向打印：每字节位数占用高度测算；每列的字节数： f页边距缓冲数组大小；左侧无效空间字节数
		{
			pointPerLine = (int) (pageSize.height + 7) / 8;
			columnCount = (int) (vldSize.width * dipValue + 0.5F);
			marginTop = (int) (pageInfo.getLeft() * dipValue + 0.5F);
			marginBottom = (int) (pageInfo.getRight() * dipValue + 0.5F);
			marginLeft = (int) (pageInfo.getBottom() * dipValue) / 8;
			marginLeft = Math
					.min(marginLeft,
							(int) (maxDotValue - pageSize.height) / 8 / 2);
		}

		bufferSize = columnCount * pointPerLine;
		pointPerLine *= 8;// 每列点数

		offset = new Point((int) (pageInfo.getLeft() * 4 + 0.5F),
				(int) (pageInfo.getTop() * 4 + 0.5F));

		pointCount = (int) (pageSize.width * pageSize.height);
	}

	/**
	 * 计算每个缓存可放的列数及所需缓存数
	 * 
	 * @param pageInfo
	 */
	private void CalculatePrintInfo(PageSetupInfo pageInfo) {
		if (pageInfo.getPageDirection()) {
			offset.y += 1;
		}
		// Columns per buffer after the header: defaults 16000 and 14 with 160-dot columns (20
		// bytes) give 15986/20 = 799; a zero-dot column span makes this divide by zero and throw.
		MAX_COLUMN_PER_BUF = (bufLength - headLength) / (pointPerLine / 8);// 每个缓存放的数量
		// Ceiling division: 1000 columns at 799 per buffer need (1000+798)/799 = 2 buffers.
		bufNeeded = (columnCount + MAX_COLUMN_PER_BUF - 1) / MAX_COLUMN_PER_BUF;// 总列数/每个缓存列数=所需缓存数
		frameCnt = columnCount;// 总列数
	}
}
