/*
 * Public printer status fields; new instances start printable, without tip, battery 4, uncharged.
 */
package com.telmeto.hprinter.model;

public class PrinterStateInfo {
    public boolean IsCanPrint = true;//是否可打印
    public boolean IsNeedTip = false;//是否需要提示
    public int BatteryVal = 4;
    public boolean IsCharged=false;
    public int Message;
    public boolean IsReal=true;
}
