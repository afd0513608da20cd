package com.telmeto.hprinter.PrintingControlInfo;

/**
 * 可控制打印
 */
public class PrintingControl
{
	/**
	 * Public state with no methods; every field starts at 0 or false.
	 */
	public int currentFrame = 0;			// 当前打印帧ID
	public int frameTransferred = 0;		// 已传送的帧数
	public int columnLeft = 0;						// 当前帧可打印的列数

	public boolean buf1Valid = false;		// 缓冲区一是否有有效数据
	public int bufWaitForPrint = 0;		// 等待打印的缓冲区数

	public int copy = 0;					// 当前执行的拷贝数
	public int pagePrinted = 0;			// 已经打印的页面数
}
