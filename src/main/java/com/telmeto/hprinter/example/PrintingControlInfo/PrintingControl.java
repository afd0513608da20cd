/*
 * Tracks the progress of streaming one job to the printer: current frame and page, columns sent
 * and left, checksum, which of three buffers are in use and valid, cut states, error code, and the
 * socket in use. All fields are public and are set by callers; this class changes none of them
 * itself.
 */
package com.telmeto.hprinter.example.PrintingControlInfo;

import java.net.Socket;

public class PrintingControl {
    /**
     *表示当前页数
     */
    public int CurrentFrame = 0;
    /**
     * 传输列数
     */
    public int FrameTransferred = 0;
    /**
     *每个SN的剩余列数
     */
    public int FrameLeft = 0;
    /**
     *一个缓存可以保存的最大列数
     */
    public int ColumnLeft = 0;
    /**
     *错误码
     */
    public int ErrorCode = 0;
    /**
     *是否已经开始图像数据的传输
     */
    public boolean PrintingStarted = false;
    /**
     *是否已经开始半切
     */
    public boolean HalfCutStarted = false;
    /**
     *是否已经开始切刀
     */
    public boolean FullCutStarted = false;
    /**
     *数据和
     */
    public int CheckSum = 0;
    /**
     *控制缓冲区(buf1,buf2,buf3)
     */
    public int CurrentBuf = 0;
    /**
     *内容缓冲区1是否有效
     */
    public boolean Buf1Valid = false;
    /**
     * These flag the second and third buffers, the same way Buf1Valid flags the first.
     */
    public boolean Buf2Valid = false;
    public boolean Buf3Valid = false;

    /**
     * 现在共有多少页要打印
     */
    public int BufWaitForPrint = 0;
    /**
     * 打印的份数
     */
    public int Copy = 0;
    /**
     * 已经传输完成的SN个数
     */
    public int SNCount = 0;
    /**
     * 已经传输完成的页数
     */
    public int PagePrinted = 0;
    /**
     *当前页是第几页
     */
    public int CurrentPage = 0;
    /**
     *当前SN的第几页
     */
    public int CurrentSubPage = 0;
    /**
     * Socket对象
     */
    public Socket DevSocket;

    /**
     * Copies every field into a new object. DevSocket is the same socket object in both, so
     * closing it through either copy closes it for both.
     */
    public PrintingControl Clone() {
        PrintingControl cls = new PrintingControl();
        cls.Buf1Valid = this.Buf1Valid;
        cls.Buf2Valid = this.Buf2Valid;
        cls.Buf3Valid = this.Buf3Valid;
        cls.HalfCutStarted = this.HalfCutStarted;
        cls.FullCutStarted = this.FullCutStarted;
        cls.BufWaitForPrint = this.BufWaitForPrint;
        cls.CheckSum = this.CheckSum;
        cls.ColumnLeft = this.ColumnLeft;
        cls.Copy = this.Copy;
        cls.CurrentBuf = this.CurrentBuf;
        cls.CurrentFrame = this.CurrentFrame;
        cls.CurrentPage = this.CurrentPage;
        cls.CurrentSubPage = this.CurrentSubPage;
        cls.DevSocket = this.DevSocket;
        cls.ErrorCode = this.ErrorCode;
        cls.FrameLeft = this.FrameLeft;
        cls.FrameTransferred = this.FrameTransferred;
        cls.PagePrinted = this.PagePrinted;
        cls.PrintingStarted = this.PrintingStarted;
        cls.SNCount = this.SNCount;
        return cls;
    }

    public static String FormatMessage(int errorCode) {
        return "";
    }
}
