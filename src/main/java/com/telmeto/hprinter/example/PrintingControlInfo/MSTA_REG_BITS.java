package com.telmeto.hprinter.example.PrintingControlInfo;

/**
 * Filled by PRINTER_FLAG.Refresh from status byte 0 (bits 0-7) and byte 1 (bits 0-4). Each field
 * is 0 or 1.
 */
public class MSTA_REG_BITS {
    /**
     *空间足够（0），不足（1）
     */
    public int BufSta;
    /**
     *纸头错误
     */
    public int LabRwErr;
    /**
     *纸尾末端到达
     */
    public int LabEnd;
    /**
     * 纸的定位点调节错误
     */
    public int LabXhErr;
    /**
     *碳带头错位
     */
    public int RibRwErr;
    /**
     *碳带末端到达
     */
    public int RibEnd;
    /**
     *碳带信号错误
     */
    public int RibXhErr;
    /**
     *计算纸的长度和之前是否相等，
     *1.相等  0.不相等
     */
    public int ChkMatOk;
    /**
     *1.切纸错误   0:正常执行
     */
    public int SysErr;
    /**
     * 缝隙模式下，纸的长度大于孔宽
     */
    public int ComExeSta;
    /**
     *研磨式切刀
     */
    public int CutNeedClr;
    /**
     *切刀研磨功能
     */
    public int DevClrSta;
}
