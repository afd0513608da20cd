/*
 * Turns a page setup and print settings into the sizes needed to stream raster data: page size in
 * dots, bytes per line, column count, page total and how many buffers one page needs. The
 * constructor runs three steps in a fixed order. Page geometry comes first, because the print
 * totals divide by the bytes per line and add to the Offset it creates. The margin comes last.
 */
package com.telmeto.hprinter.example.PrintingControlInfo;

import android.graphics.Point;

import com.telmeto.hprinter.PageSetupInfo.PageSetupInfo;
import com.telmeto.hprinter.PageSetupInfo.SizeF;
import com.telmeto.hprinter.example.PrintSetup.PTDatas;

import java.util.ArrayList;

public class PrintInfo {
    private PageInfo _pgInfo = new PageInfo();
    private int _nFrameCnt = 0;
    private ArrayList _aPageIndexs = new ArrayList();
    private int _nPagesCount = 0;
    private int _nBufNeeded = 0;
    private short _nMargin = 0;
    private short _nSpace = 0;
    public short _nPtAdjust = 0;
    /**
     * The most dots the head can print across; width or height is clamped to it, depending on
     * direction.
     */
    private float _fMaxDotValue = 160;

    private float _fDipValue = 8f;//自定义的,用来计算
    private float _fDipValueY = 8f;//自定义的,用来计算
    public int MAX_COLUMN_PER_BUF = 0;

    /**
     * CalculatePrintInfo uses bufLength minus headlength as the room left per buffer.
     */
    private int headlength = 14;
    private int bufLength = 16000;

    public PrintInfo(PageSetupInfo psInfo, PTDatas ptData, short ptAdjust, float dipValue, float dipValueY, float maxDotValue, int bufLength, int headlength) {
        this._nPtAdjust = ptAdjust;

        this._fDipValue = dipValue;
        this._fDipValueY = dipValueY;
        this._fMaxDotValue = maxDotValue;
        this.bufLength = bufLength;
        this.headlength = headlength;

        this.CalculatePageInfo(psInfo);
        this.CalculatePrintInfo(ptData, psInfo);
        this.CalculateMarginSpace(psInfo);
    }

    public PageInfo getPageInfo() {
        return this._pgInfo;
    }

    public int getFrameCount() {
        return this._nFrameCnt;
    }

    public void setFrameCount(int value) {
        this._nFrameCnt = value;
    }

    public ArrayList getPageIndexs() {
        return this._aPageIndexs;
    }

    public int getPagesCount() {
        return this._nPagesCount;
    }

    public int getBufNeeded() {
        return this._nBufNeeded;
    }

    public void setBufNeeded(int value) {
        this._nBufNeeded = value;
    }

    public short getMargin() {
        return this._nMargin;
    }

    public short getSpace() {
        return this._nSpace;
    }

    public short getPtAdjust() {
        return this._nPtAdjust;
    }

    private void CalculateMarginSpace(PageSetupInfo psInfo) {
        this._nMargin = (short) (12);
    }

    private void CalculatePageInfo(PageSetupInfo psInfo) {
        this._pgInfo.MatType = 1;

        SizeF sizef = psInfo.GetSubPageValidSizeInMM();
        // Example: 40 mm at 8 dots per mm gives 320 dots. An unrotated page with a 160 limit is
        // clamped to 160.
        this._pgInfo.PageSize.width = (int) (sizef.width * this._fDipValue + 0.5f);
        if (this._pgInfo.PageSize.width > this._fMaxDotValue && !psInfo.getPageDirection())
            this._pgInfo.PageSize.width = this._fMaxDotValue;

        // Only continuous and heat-shrink tube material set the height here. For any other type,
        // the height keeps the value PageSize already held.
        if (psInfo.getMaterialType() == com.telmeto.hprinter.PageSetupInfo.MaterialTypes.ContinuumLabel) {//连续纸

            this._pgInfo.PageSize.height = (int) (sizef.height * this._fDipValueY + 0.5f) + Math.abs(this._nPtAdjust);

        } else if (psInfo.getMaterialType() == com.telmeto.hprinter.PageSetupInfo.MaterialTypes.HotTub) {
            this._pgInfo.PageSize.height = (int) (sizef.height * this._fDipValue + 0.5f);
            //热缩管,切掉的部分不要再找补回来,否则上下会丢点,所以左右每边只使用一半
            this._nSpace = (short) ((int) (this._fMaxDotValue - this._nPtAdjust - this._pgInfo.PageSize.height) / 2 / 8);
        }
        if (this._pgInfo.PageSize.height > this._fMaxDotValue && psInfo.getPageDirection()) this._pgInfo.PageSize.height = this._fMaxDotValue;


        // A rotated page spans the head with its height, so bytes per line come from the height,
        // columns from the width, and the margins from the left, right and bottom.
        if (psInfo.getPageDirection()) {
            this._pgInfo.PointPerLine = (int) (this._pgInfo.PageSize.height + 7) / 8;
            this._pgInfo.ColumnCount = (int) (sizef.width * this._fDipValue + 0.5f);
            this._pgInfo.MarginTop = (int) (psInfo.getPageMargin().fLeft * this._fDipValue + 0.5f);
            this._pgInfo.MarginBottom = (int) (psInfo.getPageMargin().fRight * this._fDipValue + 0.5f);
            this._pgInfo.MarginLeft = (int) (psInfo.getPageMargin().fBottom * this._fDipValue) / 8;
            // MarginLeft is in bytes and is capped at half the head bytes the page leaves unused.
            this._pgInfo.MarginLeft = Math.min(this._pgInfo.MarginLeft, (int) (this._fMaxDotValue - this._pgInfo.PageSize.height) / 8 / 2);
        } else {
            this._pgInfo.PointPerLine = (int) (this._pgInfo.PageSize.width + 7) / 8;
            this._pgInfo.ColumnCount = (int) (sizef.height * this._fDipValue + 0.5f);
            this._pgInfo.MarginTop = (int) (psInfo.getPageMargin().fTop * this._fDipValue + 0.5f);
            this._pgInfo.MarginBottom = (int) (psInfo.getPageMargin().fBottom * this._fDipValue + 0.5f);
            this._pgInfo.MarginLeft = (int) (psInfo.getPageMargin().fLeft * this._fDipValue) / 8;
            this._pgInfo.MarginLeft = Math.min(this._pgInfo.MarginLeft, (int) (this._fMaxDotValue - this._pgInfo.PageSize.width) / 8 / 2);
        }

        // BufferSize must be taken while PointPerLine still counts bytes; the next line turns it
        // into dots. Example: a width of 100 dots gives 13 bytes, so PointPerLine ends as 104.
        this._pgInfo.BufferSize = this._pgInfo.ColumnCount * this._pgInfo.PointPerLine;
        this._pgInfo.PointPerLine = this._pgInfo.PointPerLine * 8;
        this._pgInfo.Offset = new Point((int) (psInfo.getPageMargin().fLeft * 4 + 0.5f), (int) (psInfo.getPageMargin().fTop * 4 + 0.5f));
        this._pgInfo.PointCount = (int) (this._pgInfo.PageSize.width * this._pgInfo.PageSize.height);
    }

    private void CalculatePrintInfo(PTDatas ptData, PageSetupInfo psInfo) {
        if (psInfo.getPageDirection()) {
            this._pgInfo.Offset.y += ptData.getPageOffset();
        }
        this._aPageIndexs = ptData.getPageIndexs();
        // Example: 3 page indexes, 2 copies and 1 sub-page give 6 pages. With SN on and a count of
        // 4, that becomes 24. An empty list gives 0.
        if (!ptData.getHasSN())
            this._nPagesCount = this._aPageIndexs.size() * ptData.getCopy() * psInfo.getSubPageCount();
        else {
            this._nPagesCount = this._aPageIndexs.size() * ptData.getCopy() * psInfo.getSubPageCount() * ptData.getCount();
        }

        // Columns that fit in one buffer after the header: (16000-14)/20 = 799 for 20-byte lines.
        // A PointPerLine below 8 makes this divide by zero.
        this.MAX_COLUMN_PER_BUF = (this.bufLength - this.headlength) / (this._pgInfo.PointPerLine / 8);

        // Ceiling division: 1000 columns at 799 per buffer need 2 buffers.
        this._nBufNeeded = (this._pgInfo.ColumnCount + this.MAX_COLUMN_PER_BUF - 1) / this.MAX_COLUMN_PER_BUF;
        this._nFrameCnt = this._pgInfo.ColumnCount;
    }
}
