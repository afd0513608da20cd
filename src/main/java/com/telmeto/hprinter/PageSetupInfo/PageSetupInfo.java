/*
 * Holds the page settings for a label print job and derives canvas sizes and positions from them.
 * The settings cover paper size, margins, sub-page count and direction, joining of sub-pages,
 * material, and hole options. Paper length and width are whole millimetres and margins are float
 * millimetres; every point-based method multiplies millimetres by four. Whole-canvas sizes start
 * from GetPageSeizeInMM, while sub-page sizes and positions start from one _pageSize and
 * GetOffsetInPoint. Size and margin objects are held by reference and changed in place, and Clone
 * makes independent copies of both. The hole layout is checked against the hole style already
 * stored, so the style must be set first.
 */
package com.telmeto.hprinter.PageSetupInfo;

import android.graphics.PointF;

public class PageSetupInfo
{
    // 画布的页边距
    private PageMarginDatas _pageMargin = new PageMarginDatas();

    // 打印方向
    private Boolean _bPageDirection = false;

    // 画布个数(分页)
    private int _nSubPageCnt = 1;
    // 分页方向

    private PagesLayouts _pagesLayout = PagesLayouts.Horizontal;


    // 当前选择的纸尺寸
    private PageSizeDatas _pageSize = new PageSizeDatas();
    // 物料种类
    private MaterialTypes _materialType = MaterialTypes.ContinuumLabel;

    /**
     * Material number; getMat/setMat and getMaterial/setMaterial all read and write this one
     * field, which defaults to 1.
     */
    private int _nMat = 1;
    // 物料位孔属性
    private Boolean _bHasHoleOrSpace = false;
    // 具体位孔信息
    private HoleStyles _holeStyle = HoleStyles.Single;
    // 具体位孔信息
    private float _fHoleOrSpaceWidth = 0;

    /**
     * The default Left suits the default Single style; setHoleLayout changes this only when
     * SetHoleLayout accepts the new value.
     */
    private HoleLayouts _holeLayout = HoleLayouts.Left;

    /**
     * When true, GetPageSeizeInMM and GetSubPageLocation remove the inner margins and
     * _fUnitedWidth at every seam between sub-pages.
     */
    private boolean _bUniteSubPages = false;
    // 拼接纸宽度(mm)
    private float _fUnitedWidth = 2.0f;
    // 自动纸长度
    private boolean _bAutoLength = true;

    private int _nPrintAdjustY = 0;


    /**
     * Sets margins of 2 mm left and right and 1 mm top and bottom, and a page 18 mm wide and 80 mm
     * long; there is one sub-page and the direction is false.
     */
    public PageSetupInfo()
    {
        _pageMargin.fBottom = 1.0f;
        _pageMargin.fLeft = 2.0f;
        _pageMargin.fRight = 2.0f;
        _pageMargin.fTop = 1.0f;
        _pageSize.SetName("一般格式");
        _pageSize.SetLength(80);
        _pageSize.SetWidth(18);
    }

    /**
     * Keeps the given size and margin objects themselves, so later setLength or setTop calls also
     * change the caller's objects; every other setting keeps its field default.
     */
    public PageSetupInfo(PageSizeDatas pageSize, PageMarginDatas pageMargin, int subPageCount,
            Boolean pageDirection)
    {
        _pageMargin = pageMargin;
        _pageSize = pageSize;
        _nSubPageCnt = subPageCount;
        _bPageDirection = pageDirection;
    }

    public PageMarginDatas getPageMargin()
    {
        // Returns the live margin object, so changing it changes this setup's sizes and offsets.
        return _pageMargin;
    }

    public void setPageMargin(PageMarginDatas value)
    {
        _pageMargin = value;
    }

    public Boolean getPageDirection()
    {
        return _bPageDirection;
    }

    public void setPageDirection(Boolean value)
    {
        if (_bPageDirection == value)
        {
            return;
        }

        _bPageDirection = value;
    }

    public int getSubPageCount()
    {
        return _nSubPageCnt;
    }

    public void setSubPageCount(int value)
    {
        _nSubPageCnt = value;
    }

    public PagesLayouts getPagesLayout()
    {
        return _pagesLayout;
    }

    public void setPagesLayout(PagesLayouts value)
    {
        _pagesLayout = value;
    }

    public PageSizeDatas getPageSize()
    {
        // Returns the live page size object, which setLength and setWidth also write into.
        return _pageSize;
    }

    public void setPageSize(PageSizeDatas value)
    {
        _pageSize = value;
    }

    public MaterialTypes getMaterialType()
    {
        return _materialType;
    }

    public void setMaterialType(MaterialTypes value)
    {
        if (_materialType == value)
        {
            return;
        }

        _materialType = value;
    }

    public int getMat()
    {
        return _nMat;
    }

    public void setMat(int value)
    {
        _nMat = value;
    }

    public Boolean getHasHoleOrSpace()
    {
        return _bHasHoleOrSpace;
    }

    public void setHasHoleOrSpace(Boolean value)
    {
        if (_bHasHoleOrSpace == value)
        {
            return;
        }

        _bHasHoleOrSpace = value;
    }

    public HoleStyles getHoleStyle()
    {
        return _holeStyle;
    }

    public void setHoleStyle(HoleStyles value)
    {
        _holeStyle = value;
    }

    public float getHoleOrSpaceWidth()
    {
        return _fHoleOrSpaceWidth;
    }

    public void setHoleOrSpaceWidth(float value)
    {
        if (_fHoleOrSpaceWidth == value)
        {
            return;
        }

        _fHoleOrSpaceWidth = value;
    }

    public HoleLayouts getHoleLayout()
    {
        return _holeLayout;
    }

    public void setHoleLayout(HoleLayouts value)
    {
        // A value that SetHoleLayout rejects leaves the layout as it was and raises no error.
        _holeLayout = SetHoleLayout(value);
    }

    public boolean getUniteSubPages()
    {
        return _bUniteSubPages;
    }

    public void setUniteSubPages(boolean value)
    {
        _bUniteSubPages = value;
    }

    public float getUnitedWidth()
    {
        return _fUnitedWidth;
    }

    public void setUnitedWidth(float value)
    {
        _fUnitedWidth = value;
    }

    public boolean getAutoLength()
    {
        return _bAutoLength;
    }

    public void setAutoLength(boolean value)
    {
        _bAutoLength = value;
    }

    public int getPrintAdjustY()
    {
        return _nPrintAdjustY;
    }

    public void setPrintAdjustY(int nPrintAdjustY)
    {
        this._nPrintAdjustY = nPrintAdjustY;
    }

    // 标签长度、宽度（毫米），打印时由 TelmetoPrintUtils 设置
    public int getLength()
    {
        return _pageSize.getLength();
    }

    public void setLength(int value)
    {
        // Length and width are written into the current page size object, so any holder of that
        // same PageSizeDatas sees the change.
        _pageSize.SetLength(value);
    }

    public void setWidth(int value)
    {
        _pageSize.SetWidth(value);
    }

    // 材料类型编号，写入打印页头
    public int getMaterial()
    {
        return _nMat;
    }

    public void setMaterial(int value)
    {
        _nMat = value;
    }

    // 页边距（毫米）
    public float getTop()
    {
        return _pageMargin.fTop;
    }

    public void setTop(float value)
    {
        // Margin setters change the current margin object in place instead of replacing it.
        _pageMargin.fTop = value;
    }

    public float getBottom()
    {
        return _pageMargin.fBottom;
    }

    public void setBottom(float value)
    {
        _pageMargin.fBottom = value;
    }

    public float getLeft()
    {
        return _pageMargin.fLeft;
    }

    public void setLeft(float value)
    {
        _pageMargin.fLeft = value;
    }

    public float getRight()
    {
        return _pageMargin.fRight;
    }

    public void setRight(float value)
    {
        _pageMargin.fRight = value;
    }

    /**
     * Builds a default instance, then gives it new size and margin objects filled from this one,
     * so the copy shares neither object with the original. The remaining fields are primitives,
     * Booleans or enums and are assigned directly.
     */
    public PageSetupInfo Clone()
    {
        PageSetupInfo pageSetupInfo = new PageSetupInfo();
        pageSetupInfo._pageSize = new PageSizeDatas();
        pageSetupInfo._pageSize.SetName(_pageSize.getName());
        pageSetupInfo._pageSize.SetLength(_pageSize.getLength());
        pageSetupInfo._pageSize.SetWidth(_pageSize.getWidth());

        pageSetupInfo._nSubPageCnt = _nSubPageCnt;

        pageSetupInfo._pageMargin = new PageMarginDatas();
        pageSetupInfo._pageMargin.fTop = _pageMargin.fTop;
        pageSetupInfo._pageMargin.fBottom = _pageMargin.fBottom;
        pageSetupInfo._pageMargin.fLeft = _pageMargin.fLeft;
        pageSetupInfo._pageMargin.fRight = _pageMargin.fRight;

        pageSetupInfo._bPageDirection = _bPageDirection;// 方向

        pageSetupInfo._nSubPageCnt = _nSubPageCnt;// 子页面

        pageSetupInfo._pagesLayout = _pagesLayout;// 页面布局

        // 页面类型，带有打孔还是标签
        pageSetupInfo._materialType = _materialType;

        // 是否有页面打孔之类
        pageSetupInfo._bHasHoleOrSpace = _bHasHoleOrSpace;

        // 页面所打的孔统一样式
        pageSetupInfo._holeStyle = _holeStyle;

        // 页面所打的孔统一样式
        pageSetupInfo._holeLayout = _holeLayout;

        // 页面打孔或者空隙宽度
        pageSetupInfo._fHoleOrSpaceWidth = _fHoleOrSpaceWidth;

        pageSetupInfo._bUniteSubPages = _bUniteSubPages;

        pageSetupInfo._fUnitedWidth = _fUnitedWidth;

        pageSetupInfo._bAutoLength = _bAutoLength;

        pageSetupInfo._nMat = _nMat;

        pageSetupInfo._nPrintAdjustY = _nPrintAdjustY;

        return pageSetupInfo;
    }

    /**
     * Returns the whole canvas in millimetres, with sub-pages placed one after another. When
     * _bPageDirection is false they run along the width; when true, length and width swap and they
     * run along the height. Without joining, 3 sub-pages of 18 by 80 give 54 by 80 (false) or 80
     * by 54 (true). Each call returns a new SizeF, which the point and real-size methods then
     * scale in place.
     */
    public SizeF GetPageSeizeInMM()
    {
        SizeF size;

        if (!_bUniteSubPages)
        {
            if (_bPageDirection == false)
            {
                size = new SizeF(_pageSize.getWidth() * _nSubPageCnt, _pageSize.getLength());
            }
            else
            {
                size = new SizeF(_pageSize.getLength(), _pageSize.getWidth() * _nSubPageCnt);
            }
        }
        else
        {
            if (_bPageDirection == false)
            {
                size = new SizeF(_pageSize.getWidth() * _nSubPageCnt, _pageSize.getLength());

                // n sub-pages have n-1 seams, and each seam removes one left and one right margin
                // plus one joining strip. With n=3, margins of 2 and 2 and a strip of 2, the width
                // is 54 - 4*2 - 2*2 = 42 mm. With n=1 nothing is removed.
                size.width -= (_pageMargin.fLeft + _pageMargin.fRight) * (_nSubPageCnt - 1);// 讲两边的页边距去除掉

                size.width -= _fUnitedWidth * (_nSubPageCnt - 1);// 去除中间联合的预留空间
            }
            else
            {
                size = new SizeF(_pageSize.getLength(), _pageSize.getWidth() * _nSubPageCnt);

                // The same seam rule applies along the height using the top and bottom margins:
                // with defaults of 1 and 1, a strip of 2 and n=3, the height is 54 - 2*2 - 2*2 =
                // 46 mm.
                size.height -= (_pageMargin.fTop + _pageMargin.fBottom) * (_nSubPageCnt - 1);// 讲两边的页边距去除掉

                size.height -= _fUnitedWidth * (_nSubPageCnt - 1);// 去除中间联合的预留空间
            }
        }

        return size;
    }

    // 单位为point，1mm为4个point
    public SizeF GetPageSeizeInPoint()
    {
        // Scales the millimetre canvas by four, so 18 by 80 mm becomes 72 by 320 points.
        SizeF size = GetPageSeizeInMM();

        size.width = size.width * 4;
        size.height = size.height * 4;

        return size;
    }

    // 单位为毫米
    public SizeF GetRealPageSeizeInMM()
    {
        // Removes the margins once from the whole canvas, not once per sub-page: an 18 by 80 page
        // with default margins (2, 2, 1, 1) leaves 14 by 78 mm.
        SizeF size = GetPageSeizeInMM();

        float fWidth = size.width - _pageMargin.fLeft - _pageMargin.fRight;
        float fHeight = size.height - _pageMargin.fTop - _pageMargin.fBottom;

        size.width = fWidth;
        size.height = fHeight;

        return size;
    }

    // 单位为point
    public SizeF GetRealPageSeizeInPoint()
    {

        // The same usable area in points: 14 by 78 mm becomes 56 by 312.
        SizeF size = GetRealPageSeizeInMM();

        size.width = size.width * 4;
        size.height = size.height * 4;
        return size;
    }

    // -----------------用来处理用户选择的延伸信息------------------
    // 获得物料名字
    public String GetMaterialTypeName(MaterialTypes type)
    {
        // Compares the type against each listed value in turn; any value not listed, including
        // null, falls through to the empty string at the end.
        if (type == MaterialTypes.ContinuumLabel)
        {
            return "连续贴纸ֽ";
        }
        else if (type == MaterialTypes.GapLabel)
        {
            return "膜切贴纸ֽ";
        }
        else if (type == MaterialTypes.GapLabel_Hole)
        {
            return "带孔型膜切贴纸ֽ";
        }
        else if (type == MaterialTypes.Plate_1MM)
        {
            return "标牌_厚度1.0MM";
        }
        else if (type == MaterialTypes.Plate_2MM)
        {
            return "标牌_厚度2.0MM";
        }
        else if (type == MaterialTypes.Plate_3MM)
        {
            return "标牌_厚度3.0MM";
        }

        return "";
    }

    /**
     * Returns the display name of the material type currently stored.
     */
    public String GetMaterialTypeName()
    {
        return GetMaterialTypeName(_materialType);
    }

    /**
     * Checks a requested layout against the current _holeStyle. Single accepts only Left, Right,
     * Top or Bottom; Double accepts anything except TBLR; Four accepts only TopBottom, LeftRight
     * or TBLR. A rejected value returns the current layout, so nothing changes. Because the style
     * is read at call time, a later style change does not recheck the stored layout.
     */
    private HoleLayouts SetHoleLayout(HoleLayouts value)
    {
        if (_holeStyle == HoleStyles.Single)
        {
            if (value != HoleLayouts.Left && value != HoleLayouts.Right && value != HoleLayouts.Top && value != HoleLayouts.Bottom)
            {
                return _holeLayout;
            }
        }
        else if (_holeStyle == HoleStyles.Double)
        {
            if (value == HoleLayouts.TBLR)
            {
                return _holeLayout;
            }
        }
        else if (_holeStyle == HoleStyles.Four)
        {
            if (value == HoleLayouts.Left || value == HoleLayouts.Right || value == HoleLayouts.Top || value == HoleLayouts.Bottom)
            {
                return _holeLayout;
            }
        }

        return value;
    }

    /**
     * Returns the top-left margin corner in millimetres, where the first sub-page's content
     * starts; the default is (2, 1).
     */
    public PointF GetOffsetInMM()
    {
        float x = _pageMargin.fLeft;
        float y = _pageMargin.fTop;

        PointF offsetInMM = new PointF(x, y);
        return offsetInMM;
    }

    // 获得默认的偏移量，单位为point
    public PointF GetOffsetInPoint()
    {
        // Returns the same corner in points, (8, 4) by default; GetSubPageLocation builds every
        // sub-page position from it.
        float x = _pageMargin.fLeft;
        float y = _pageMargin.fTop;
        PointF offsetInPoint = new PointF(x * 4, y * 4);
        return offsetInPoint;
    }

    /**
     * Each margin in points is its millimetre value times four, so the default 1 mm top margin
     * gives 4.
     */
    public float GetRealTopMarginInPoint()
    {
        return _pageMargin.fTop * 4;
    }

    public float GetRealBottomMarginInPoint()
    {
        return _pageMargin.fBottom * 4;
    }

    public float GetRealLeftMarginInPoint()
    {
        return _pageMargin.fLeft * 4;
    }

    public float GetRealRightMarginInPoint()
    {
        return _pageMargin.fRight * 4;
    }

    // 获得子页面的偏移量
    public PointF GetSubPageLocation(int nIndex)
    {
        // A single-page setup returns the first sub-page's offset, as does index 0, a negative
        // index, or any index at or past the sub-page count.
        PointF offset = GetOffsetInPoint();

        if (_nSubPageCnt == 1)
        {
            return offset;
        }

        if (nIndex <= 0 || nIndex >= _nSubPageCnt)
        {
            return offset;
        }

        // This is a fresh size object, so shrinking it below for joining does not affect later
        // calls.
        SizeF subPageSize = GetSubPageSizeInPoint();

        if (_bPageDirection == false)
        {
            if (_bUniteSubPages)
            {
                // Joined sub-pages overlap by both margins plus the strip, and the cast cuts the
                // result to whole points: 2.1+2.1+2 = 6.2 mm gives 24.8, which becomes 24.
                int nUnitedWidth = (int) ((_pageMargin.fLeft + _pageMargin.fRight + _fUnitedWidth) * 4);
                subPageSize.width = subPageSize.width - nUnitedWidth;
            }

            // Sub-page nIndex starts nIndex steps after the first. With an 18 mm width (72 points)
            // and default joining (2+2+2 mm = 24 points), the step is 48, so index 2 sits at x = 8
            // + 96 = 104.
            return new PointF(offset.x + subPageSize.width * nIndex, offset.y);
        }
        else
        {
            if (_bUniteSubPages)
            {
                int nUnitedHeight = (int) ((_pageMargin.fTop + _pageMargin.fBottom + _fUnitedWidth) * 4);
                subPageSize.height = subPageSize.height - nUnitedHeight;
            }

            return new PointF(offset.x, offset.y + subPageSize.height * nIndex);
        }
    }

    // 单位为毫米
    public SizeF GetSubPageSizeInMM()
    {
        // Returns one sub-page in millimetres, with width and length swapped when _bPageDirection
        // is true, matching how GetPageSeizeInMM stacks them.
        if (_bPageDirection == false)
        {
            return new SizeF(_pageSize.getWidth(), _pageSize.getLength());
        }
        else
        {
            return new SizeF(_pageSize.getLength(), _pageSize.getWidth());
        }
    }

    /**
     * Usable area of one sub-page in millimetres: 18 by 80 less the default margins gives 14 by
     * 78.
     */
    public SizeF GetSubPageValidSizeInMM()
    {
        SizeF size = GetSubPageSizeInMM();

        size.width = size.width - _pageMargin.fLeft - _pageMargin.fRight;
        size.height = size.height - _pageMargin.fTop - _pageMargin.fBottom;

        return size;
    }

    /**
     * Computes points straight from the integer millimetre size instead of going through
     * GetSubPageSizeInMM; the values match, for example 72 by 320.
     */
    public SizeF GetSubPageSizeInPoint()
    {
        SizeF size = new SizeF();

        if (_bPageDirection == false)
        {
            size.width = _pageSize.getWidth() * 4;
            size.height = _pageSize.getLength() * 4;
        }
        else
        {
            size.width = _pageSize.getLength() * 4;
            size.height = _pageSize.getWidth() * 4;
        }

        return size;
    }

    // 子画布LOCAL的大小，指定子页面的大小
    public SizeF GetSubPageValidSize()
    {
        // Usable sub-page area in points with each margin removed: 72 by 320 less 8+8 and 4+4
        // gives 56 by 312.
        SizeF size2 = GetSubPageSizeInPoint();

        return new SizeF(size2.width - GetRealLeftMarginInPoint() - GetRealRightMarginInPoint(),
                size2.height - GetRealTopMarginInPoint() - GetRealBottomMarginInPoint());
    }
}
