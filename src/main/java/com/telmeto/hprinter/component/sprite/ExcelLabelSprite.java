/*
 * Fills a text label from one row of the spreadsheet held in MyApp.excel. refreshTPData stores the
 * row index in the sprite's data and seeds the shared Excel range bounds when both are still -1.
 * It then joins the cells of the chosen columns into newline-separated text, switches on auto size
 * and requests a new layout. The inner data class holds the sheet index, the list of column
 * indexes and the title flag that this method reads.
 */
package com.telmeto.hprinter.component.sprite;

import android.content.Context;

import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.model.Excel;

import java.util.ArrayList;
import java.util.List;

public class ExcelLabelSprite extends LabelSprite {


    public ExcelLabelSprite(Context context) {
        super(context);
    }


    /**
     * Preconditions: MyApp.excel is loaded, the sheet index and position are within its arrays,
     * and column positions have been set, since getColumnPositions returns null until then.
     * Position indexes the rows array directly.
     */
    public void refreshTPData(int position)
    {
        SpriteData spriteData = (SpriteData) getSpriteData();

        spriteData.setRowPosition(position);

        Excel tempExcel = null;
        tempExcel = MyApp.excel;
        int tableSize = MyApp.excel.getTableDatas()[spriteData.getSheetPosition()].getRows().length;

        // Both bounds at -1 on the shared Excel object are read as unset and become 1..tableSize;
        // for example, a 20-row sheet gives small 1 and large 20. The bounds on SpriteData are not
        // touched here.
        if(tempExcel.getExcelSmall() == -1 && tempExcel.getExcelLarge() == -1)
        {
            tempExcel.setExcelLarge(tableSize);
            tempExcel.setExcelSmall(1);
        }

        StringBuilder builder = new StringBuilder();

        List<Integer> columnPositionList = spriteData.getColumnPositions();
        String temp = null;
        for(int i=0;i<columnPositionList.size();i++)
        {
                temp = MyApp.excel.getTableDatas()[spriteData.getSheetPosition()].getRows()[position][columnPositionList.get(i)];
                if (spriteData.isShowFirstRowTitle()) {
                    temp = MyApp.excel.getTableDatas()[spriteData.getSheetPosition()].getColumnNames()[columnPositionList.get(i)] + ":" + temp;
                }
            // A newline is added only between two non-empty pieces: for columns [0,1,2] with cells
            // "A", "", "C" the text is "A\nC". With titles on, each piece holds at least the ":",
            // so every column after the first gets its own line.
            if(i!=0 && !builder.toString().equals("") && !"".equals(temp))
            {
                builder.append("\n");
            }
                builder.append(temp);
        }

        spriteData.setText(builder.toString());
        // Auto size is switched on each time, then requestLayout asks for a new measure with the
        // new text.
        getSpriteData().setAutoSize(true);
        requestLayout();
    }


    public static class SpriteData extends LabelSprite.SpriteData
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
        private List<Integer> columnPositions;

        /** 设置工作表信息  */
        private int excelSmall=0;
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

        public List<Integer> getColumnPositions() {
            return columnPositions;
        }

        /**
         * Copies the given items into this object's own list, created on first use, so later
         * changes to the caller's list do not reach it; passing null makes addAll throw.
         */
        public void setColumnPositions(List<Integer> columnPositions) {
            if(this.columnPositions==null)
            {
                this.columnPositions = new ArrayList<>();
            }
            this.columnPositions.clear();
            this.columnPositions.addAll(columnPositions);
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
