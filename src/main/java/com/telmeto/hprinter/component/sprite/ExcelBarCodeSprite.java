/*
 * Extends the bar code sprite with a data class that records where its content comes from in a
 * spreadsheet: file name, sheet index, column, start row, row step, a title flag and a pair of
 * range bounds. The view itself only passes the context to BarCodeSprite, and the data class adds
 * plain getter and setter pairs. Reading a sheet and stepping through rows happens in whatever
 * code uses these fields.
 */
package com.telmeto.hprinter.component.sprite;

import android.content.Context;

public class ExcelBarCodeSprite extends BarCodeSprite {

    public ExcelBarCodeSprite(Context context) {
        super(context);
    }

    /**
     * Carries the spreadsheet fields alongside the inherited bar code data; no field here is
     * checked or clamped, so any index is stored as given.
     */
    public static class SpriteData extends BarCodeSprite.SpriteData
    {
        private String excelFileName;
        /** excel 文件中的工作表位置  */
        private int sheetPosition;
        /** 内容所在的列位置  int */
        private int columnPosition;
        /** 内容开始的坐标  int */
        private int rowPosition;
        /** 步进的行数  */
        private int rowCount;

        private boolean showFirstRowTitle;

        /** 设置工作表信息  */
        private int excelSmall=0;
        /**
         * Both range bounds start at 0.
         */
        private int excelLarge=0;


        public String getExcelFileName() {
            return excelFileName;
        }

        public void setExcelFileName(String excelFileName) {
            this.excelFileName = excelFileName;
        }

        public int getSheetPosition() {
            return sheetPosition;
        }

        public void setSheetPosition(int sheetPosition) {
            this.sheetPosition = sheetPosition;
        }

        public int getColumnPosition() {
            return columnPosition;
        }

        public void setColumnPosition(int columnPosition) {
            this.columnPosition = columnPosition;
        }

        public int getRowPosition() {
            return rowPosition;
        }

        public void setRowPosition(int rowPosition) {
            this.rowPosition = rowPosition;
        }

        public int getRowCount() {
            return rowCount;
        }

        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }

        public boolean isShowFirstRowTitle() {
            return showFirstRowTitle;
        }

        public void setShowFirstRowTitle(boolean showFirstRowTitle) {
            this.showFirstRowTitle = showFirstRowTitle;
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
    }
}
