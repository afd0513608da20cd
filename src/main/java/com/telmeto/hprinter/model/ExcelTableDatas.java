package com.telmeto.hprinter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Excel 中的一张表：列名与各行数据。
 */
public class ExcelTableDatas implements Serializable {
    @SerializedName("ColumnNames")
    private String[] columnNames;
    @SerializedName("Rows")
    private String[][] rows;

    public String[] getColumnNames() {
        return columnNames;
    }

    public void setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
    }

    public String[][] getRows() {
        return rows;
    }

    public void setRows(String[][] rows) {
        this.rows = rows;
    }
}
