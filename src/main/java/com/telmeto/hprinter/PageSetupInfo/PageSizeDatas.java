/*
 * Holds a named page size in whole millimetres; length and width are both 0 until set.
 */
package com.telmeto.hprinter.PageSetupInfo;

//数据对象

public class PageSizeDatas
{
    private String _strName;

    // 标签长度
    private int _fLength = 0;
    // 标签宽度
    private int _fWidth = 0;

    public String getName()
    {
        return _strName;
    }

    public void SetName(String strName)
    {
        _strName = strName;
    }

    public PageSizeDatas()
    {
    }

    public PageSizeDatas(String strName, int fLength, int fWidth)
    {
        this._strName = strName;
        this._fLength = fLength;
        this._fWidth = fWidth;
    }

    public int getLength()
    {
        return _fLength;
    }

    public void SetLength(int fLength)
    {
        _fLength = fLength;
    }

    public int getWidth()
    {
        return _fWidth;
    }

    public void SetWidth(int fWidth)
    {
        _fWidth = fWidth;
    }

    /**
     * Copies the three fields into a new object; the name String is shared, and Strings cannot be
     * altered.
     */
    public PageSizeDatas Clone()
    {
        PageSizeDatas pageSizeDatas = new PageSizeDatas();
        pageSizeDatas._strName = _strName;
        pageSizeDatas._fLength = _fLength;
        pageSizeDatas._fWidth = _fWidth;
        return pageSizeDatas;
    }

    /**
     * Joins the name and both sizes with no separator between the numbers: name A, length 80 and
     * width 18 give A(80mm18mm). A name that was never set prints as null.
     */
    public String GetFullName()
    {
        return _strName + "(" + _fLength + "mm" + _fWidth + "mm)";
    }
}
