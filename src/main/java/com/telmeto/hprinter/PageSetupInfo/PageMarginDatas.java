/*
 * Holds four public float page margins, which PageSetupInfo reads and writes directly.
 */
package com.telmeto.hprinter.PageSetupInfo;

//数据对象

public class PageMarginDatas
{
    public float fTop;

    public float fBottom;

    public float fLeft;

    public float fRight;

    public PageMarginDatas()
    {
    }

    /**
     * Arguments are taken in the order left, right, top, bottom.
     */
    public PageMarginDatas(float fLeft, float fRight, float fTop, float fBottom)
    {
        this.fLeft = fLeft;
        this.fTop = fTop;
        this.fRight = fRight;
        this.fBottom = fBottom;
    }
}
