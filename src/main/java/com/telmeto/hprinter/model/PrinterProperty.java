/*
 * Describes one printer: display and Bluetooth names, Bluetooth address, serial number, alias, an
 * integer type, a selected flag and a long saveTime, all exposed through plain getters and
 * setters. String fields start as empty strings rather than null. The copy constructor duplicates
 * every field, so a stored entry can be edited without touching the original. Static members hold
 * string codes and two fixed type numbers.
 */
package com.telmeto.hprinter.model;

/**
 * 打印机属性
 */
public class PrinterProperty {

    /**
     * Because of these empty-string defaults, the getters return "" rather than null unless a
     * setter or the two-argument constructor is given null.
     */
    private String printerName = "";
    private String bluetoothName = "";
    private String bluetoothAddress = "";

    private String printerSerialNumber = "";
    private String printerAlias = "";

    private int printerType; // 打印机类型
    private boolean selected; // 是否被选中：-true 已选中；-false 未选中
    private long saveTime;


    /**
     * String codes kept as public constants; nothing in this class compares against them.
     */
    public static final String PRINTER_T15_NO_T0007 = "T0007";
    public static final String PRINTER_T15_NO_T0010 = "T0010";
    public static final String PRINTER_T15_NO_T0011 = "T0011";
    public static final String PRINTER_T15_NO_T0012 = "T0012";
    public static final String PRINTER_T15_NO_T0025 = "T0025";
    public static final String PRINTER_T15_NO_T0026 = "T0026";
    public static final String PRINTER_T15_NO_T0027 = "T0027";
    public static final String PRINTER_T15_NO_T0028 = "T0028";
    public static final String PRINTER_T15_NO_T0034 = "T0034";
    public static final String PRINTER_T15_NO_T0035 = "T0035";
    public static final String PRINTER_T15_NO_T0036 = "T0036";
    public static final String PRINTER_T15_NO_T0037 = "T0037";
    public static final String PRINTER_T15_NO_T0038 = "T0038";
    public static final String PRINTER_T15_NO_T0039 = "T0039";
    public static final String PRINTER_T15_NO_T0040 = "T0040";
    public static final String PRINTER_T15_NO_T0041 = "T0041";
    public static final String PRINTER_T15_NO_T0042 = "T0042";
    public static final String PRINTER_T15_NO_T0043 = "T0043";
    public static final String PRINTER_T15_NO_T0044 = "T0044";
    public static final String PRINTER_T15_NO_T0045 = "T0045";

    // 打印机固定类型号
    public static int PRINTER_TYPE_H = 8280;
    public static int PRINTER_TYPE_T_15 = 15;


    public PrinterProperty() {

    }

    /**
     * A null source leaves the new instance at its defaults (empty strings, type 0, unselected,
     * saveTime 0) instead of throwing. All eight fields are copied, and the String references are
     * shared, which needs no deep copy since Strings are immutable.
     */
    public PrinterProperty(PrinterProperty printerProperty) {
        if (printerProperty == null) return;
        printerName = printerProperty.printerName;
        bluetoothName = printerProperty.bluetoothName;
        bluetoothAddress = printerProperty.bluetoothAddress;
        printerType = printerProperty.printerType;
        selected = printerProperty.selected;
        saveTime = printerProperty.saveTime;

        printerSerialNumber = printerProperty.printerSerialNumber;
        printerAlias = printerProperty.printerAlias;
    }

    /**
     * Sets only name and type; the Bluetooth fields, serial number and alias stay empty, selected
     * is false and saveTime is 0.
     */
    public PrinterProperty(String printerName, int printerType) {
        this.printerName = printerName;
        this.printerType = printerType;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public int getPrinterType() {
        return printerType;
    }

    public void setPrinterType(int printerType) {
        this.printerType = printerType;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only a flag on this object; nothing here clears selection on other instances.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getPrinterAlias() {
        return printerAlias;
    }

    public void setPrinterAlias(String printerAlias) {
        this.printerAlias = printerAlias;
    }

    public String getPrinterSerialNumber() {
        return printerSerialNumber;
    }

    public void setPrinterSerialNumber(String printerSerialNumber) {
        this.printerSerialNumber = printerSerialNumber;
    }
}
