/*
 * Holds one 0/1 flag per bit of the third and fourth status bytes. PRINTER_FLAG.Refresh sets each
 * field from its bit, so after a refresh every field is 0 or 1.
 */
package com.telmeto.hprinter.example.PrintingControlInfo;

public class FSTA_REG_BITS {
    /**
     * 打印中
     */
    public int fB1Sta;
    /**
     * 蓝牙打印中
     */
    public int fB2Sta;
    /**
     *激光头温度低，请稍后再行打印
     */
    public int fB3Sta;
    /**
     *0:盖子关闭   1:盖子打开
     */
    public int CoverOpen;
    /**
     * 碳带末端到达
     */
    public int RibEnd;
    /**
     * 空白区末端到达（0）；加装成功，到达（1）
     */
    public int LabEnd;
    /**
     * 有打印内容
     */
    public int PrtSta;
    /**
     * 设备忙
     */
    public int sDevBusy;
    /**
     * 碳带电机堵转故障
     */
    public int LabFixErr;
    /**
     * 切刀堵转故障
     */
    public int qCutErr;
    /**
     *料仓电机堵转故障
     */
    public int STubeFixErr;
    /**
     * 1.料仓末端到达,0.料仓末端未到达
     */
    public int STubeEnd;

}
