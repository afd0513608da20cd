/*
 * Holds printer status as 0/1 flags plus a print count, all decoded by Refresh from a status reply
 * whose first five bytes carry the bits.
 */
package com.telmeto.hprinter.PrintingControlInfo;

public class PrinterFlag {
    /*
     * 更新打印机状态标志量
	 *
	 */

    public int labelNotInstalled;
    public int labelReadWriteError;
    public int labelModeError;
    public int cutError;
    public int labelNoMore;
    public int pleaseCut;
    public int loamCakeOpen;
    public int insertUSB;
    public int deviceBusy;
    public int secondDeviceBusy;
    public int firmWareError;
    public int bufferStation;//request next buffer
    public int printingStation;
    public int lowBattery;
    public int charging;

    public int printNumber;
    public float valBattery;

    /**
     * 设备状态
     *
     * @param val
     */
    public void Refresh(byte[] val) {
        // Any exception, such as a null or shorter array, is swallowed: fields decoded before the
        // failing index keep their new values and the rest keep their previous ones.
        try {
            // Each flag is 1 when its mask bit is set, e.g. val[0] = 0x05 sets bufferStation and
            // labelNoMore and clears the other byte-0 flags.
            bufferStation = (val[0] & 1) > 0 ? 1 : 0;
            labelReadWriteError = (val[0] & 2) > 0 ? 1 : 0;
            labelNoMore = (val[0] & 4) > 0 ? 1 : 0;
            labelModeError = (val[0] & 8) > 0 ? 1 : 0;

            lowBattery = (val[0] & 0x40) > 0 ? 1 : 0;

            //2=FirmWare Erro;1=Hang up machine at once
            firmWareError = (val[1] & 3) > 0 ? 1 : 0;

            //1=sPP invoked;	0=Idle
            deviceBusy = (val[1] & 4) > 0 ? 1 : 0;
            pleaseCut = (val[1] & 0x10) > 0 ? 1 : 0;

            loamCakeOpen = (val[2] & 8) > 0 ? 1 : 0;
            insertUSB = (val[2] & 0x10) > 0 ? 1 : 0;
            //1=print	0=stop
            printingStation = (val[2] & 0x40) > 0 ? 1 : 0;

            //1=busy	0=idle
            secondDeviceBusy = (val[2] & 0x80) > 0 ? 1 : 0;

            labelNotInstalled = (val[3] & 1) > 0 ? 1 : 0;
            cutError = (val[3] & 2) > 0 ? 1 : 0;

            //1=charging	0=discharging
            charging = (val[3] & 0x80) > 0 ? 1 : 0;

            // Unsigned byte, so counts range from 0 to 255.
            printNumber = val[4] & 0xFF;
        } catch (Exception e) {

        }
    }
}
