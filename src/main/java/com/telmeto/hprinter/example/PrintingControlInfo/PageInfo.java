/*
 * Holds the computed page geometry for one print job, in dots and bytes. PrintInfo replaces these
 * defaults with values derived from the page setup.
 */
package com.telmeto.hprinter.example.PrintingControlInfo;

import android.graphics.Point;

import com.telmeto.hprinter.PageSetupInfo.SizeF;

public class PageInfo {
    public PageInfo() {
    }

    public SizeF PageSize = new SizeF(1, 1);
    public int Adjust = 0;
    /**
     * Once PrintInfo finishes, this holds dots (a multiple of 8), not the byte count it held in
     * between.
     */
    public int PointPerLine = 0;
    public int BufferSize = 0;
    public int ColumnCount = 0;
    public float Residue = 0;
    public Point Offset = new Point(0, 0);
    public int PointCount = 0;

    /**
     * byte，标签材料类型（1：标签纸；2：标签布；3：美标）
     */
    public int MatType = 1;

    /**
     * 页边距上边距
     */
    public int MarginTop = 0;
    /**
     * 页边距下边距
     */
    public int MarginBottom = 0;
    /**
     * 页边距左边距
     */
    public int MarginLeft = 0;


}
