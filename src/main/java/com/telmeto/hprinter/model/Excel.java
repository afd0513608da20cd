/*
 * Gson-mapped spreadsheet: a file name and an array of table data read from FileName and
 * TableDatas, plus three int settings. Each int setting starts at -1 and is changed only through
 * its setter or by a matching JSON key.
 */
package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

public class Excel {

    @SerializedName("FileName")
    private String fileName;//文件名
    @SerializedName("TableDatas")
    private ExcelTableDatas[] tableDatas;
    /**
     * Gson creates the object through the implicit no-arg constructor, so these -1 initial values
     * stay in place when the JSON has no matching keys.
     */
    private int excelSmall = -1;//最小显示第几张excel,默认-1不起作用
    private int excelLarge = -1;//最大显示第几张excel,默认-1不起作用
    private int segmentPosition = -1;//segment位置，默认为-1

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Returns the stored array itself, which is null if no table data was read or set.
     */
    public ExcelTableDatas[] getTableDatas() {
        return tableDatas;
    }

    public void setTableDatas(ExcelTableDatas[] tableDatas) {
        this.tableDatas = tableDatas;
    }

    public int getExcelSmall() {
        return excelSmall;
    }

    public void setExcelSmall(int excelSmall) {
        this.excelSmall = excelSmall;
    }

    public int getExcelLarge() {
        return excelLarge;
    }

    public void setExcelLarge(int excelLarge) {
        this.excelLarge = excelLarge;
    }

    public int getSegmentPosition() {
        return segmentPosition;
    }

    public void setSegmentPosition(int segmentPosition) {
        this.segmentPosition = segmentPosition;
    }
}
