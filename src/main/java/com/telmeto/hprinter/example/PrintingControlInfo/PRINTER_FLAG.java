/*
 * Collects printer status: two register objects decoded from a status reply, plus separate fields
 * for busy, paper, cover, battery and USB state. Refresh fills only the two register objects, from
 * the first four bytes of a reply, turning each bit into a 0 or 1 field. It leaves the other
 * fields as they were. The register objects are created once here and refreshed in place, so code
 * holding a reference to MSTA_REG or FSTA_REG sees the new values.
 */
package com.telmeto.hprinter.example.PrintingControlInfo;

public class PRINTER_FLAG {

    public MSTA_REG_BITS MSTA_REG = new MSTA_REG_BITS();
    public FSTA_REG_BITS FSTA_REG = new FSTA_REG_BITS();

    /**
     *设备忙
     */
    public int deviceBusy;
    /**
     *第二设备忙
     */
    public int secondDeviceBusy;
    /**
     *纸张耗尽
     */
    public int labelNoMore;
    /**
     * 不是标签卷纸模式
     */
    public int labelModeError;
    /**
     *纸张读写错误
     */
    public int labelReadWriteError;
    /**
     *是否安装标签
     */
    public int labelNotInstalled;
    /**
     *料仓门打开
     */
    public int loamCakeOpen;
    /**
     * 电池电量低
     */
    public int lowBattery;
    /**
     *打印站状态
     */
    public int printingStation;
    /**
     *电池电压
     */
    public float valBattery;
    /**
     *充电标志
     */
    public int charging;
    /**
     *插入USB
     */
    public int insertUSB;

    /**
     * 置未发送过数据
     */
    public int SendData = 0;

    /**
     * Needs at least 4 bytes. A short or null array throws inside the try and the exception is
     * swallowed, so fields decoded before the failing byte change while later ones keep their old
     * values.
     */
    public void Refresh(byte[] bStatus)
    {
        try
        {
            this.MSTA_REG.BufSta = (bStatus[0] & 0x01) > 0 ? 1 : 0;
            this.MSTA_REG.LabRwErr = (bStatus[0] & 0x02) > 0 ? 1 : 0;
            this.MSTA_REG.LabEnd = (bStatus[0] & 0x04) > 0 ? 1 : 0;
            this.MSTA_REG.LabXhErr = (bStatus[0] & 0x08) > 0 ? 1 : 0;
            this.MSTA_REG.RibRwErr = (bStatus[0] & 0x10) > 0 ? 1 : 0;
            this.MSTA_REG.RibEnd = (bStatus[0] & 0x20) > 0 ? 1 : 0;
            this.MSTA_REG.RibXhErr = (bStatus[0] & 0x40) > 0 ? 1 : 0;
            this.MSTA_REG.ChkMatOk = (bStatus[0] & 0x80) > 0 ? 1 : 0;

            // Either of the two low bits sets SysErr. Example: 0x01, 0x02 and 0x03 all give 1.
            this.MSTA_REG.SysErr = (bStatus[1] & 0x03) > 0 ? 1 : 0;
            this.MSTA_REG.ComExeSta = (bStatus[1] & 0x04) > 0 ? 1 : 0;
            this.MSTA_REG.CutNeedClr = (bStatus[1] & 0x08) > 0 ? 1 : 0;
            this.MSTA_REG.DevClrSta = (bStatus[1] & 0x10) > 0 ? 1 : 0;

            this.FSTA_REG.fB1Sta = (bStatus[2] & 0x01) > 0 ? 1 : 0;
            this.FSTA_REG.fB2Sta = (bStatus[2] & 0x02) > 0 ? 1 : 0;
            this.FSTA_REG.fB3Sta = (bStatus[2] & 0x04) > 0 ? 1 : 0;
            this.FSTA_REG.CoverOpen = (bStatus[2] & 0x08) > 0 ? 1 : 0;
            this.FSTA_REG.RibEnd = (bStatus[2] & 0x10) > 0 ? 1 : 0;
            this.FSTA_REG.LabEnd = (bStatus[2] & 0x20) > 0 ? 1 : 0;
            this.FSTA_REG.PrtSta = (bStatus[2] & 0x40) > 0 ? 1 : 0;
            this.FSTA_REG.sDevBusy = (bStatus[2] & 0x80) > 0 ? 1 : 0;

            this.FSTA_REG.LabFixErr = (bStatus[3] & 0x01) > 0 ? 1 : 0;
            this.FSTA_REG.qCutErr = (bStatus[3] & 0x02) > 0 ? 1 : 0;
            this.FSTA_REG.STubeFixErr = (bStatus[3] & 0x04) > 0 ? 1 : 0;
            this.FSTA_REG.STubeEnd = (bStatus[3] & 0x08) > 0 ? 1 : 0;
        }
        catch(Exception ex) { }
    }
}
