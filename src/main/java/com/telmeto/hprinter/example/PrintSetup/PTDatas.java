/*
 * Holds the print-job settings a caller fills in before printing: which pages, copies, density,
 * rotation, SN repeat count, full-cut choice, DPI and page offset. The constructor sets the
 * defaults (print all, one copy, one by one, density 3, no rotation, no SN, count 1). Each getter
 * and setter pair reads or writes one field, and no setter checks ranges. PrintInfo reads the page
 * list, copy count, SN flag, count and page offset from it to work out how large a job is.
 */
package com.telmeto.hprinter.example.PrintSetup;

import java.util.ArrayList;

public class PTDatas {
    /**
     * The list is raw and untyped, and PrintInfo keeps this same list object rather than a copy.
     */
    private ArrayList _aPageIndexs;//要打印的页码数组
    private boolean _bPrintAll;//是否打印全部
    private int _nCopy;//打印份数
    private boolean _bOneByOne;//是否一份一份打印
    private int _nDeepness;//打印浓度
    private PrintTurns _pTurn;//打印旋转(枚举)
    private boolean _bHasSN;//是否有SN
    private int _nCount;//SN打印次数

    /**
     * Kept as a plain int rather than a FullCutOption value, with a default of 1.
     */
    private int _fcOption;//全切
    private int _nDpi;//水平DPI
    private int _nPageOffset;//页面偏移

    public PTDatas() {
        this._aPageIndexs = new ArrayList();
        this._bPrintAll = true;
        this._nCopy = 1;
        this._bOneByOne = true;
        this._nDeepness = 3;
        this._pTurn = PrintTurns.None;
        this._bHasSN = false;
        this._nCount = 1;
        this._fcOption = 1;
        this._nDpi = 1;
        this._nPageOffset = 1;
    }

    public ArrayList getPageIndexs() {
        return this._aPageIndexs;
    }

    public void setPageIndexs(ArrayList value) {
        this._aPageIndexs = value;
    }

    /**
     * 是否全部打印
     */
    public boolean getPrintAll() {
        return this._bPrintAll;
    }
    public void setPrintAll(boolean value) {
        this._bPrintAll = value;
    }
    public int getCopy() {
        return this._nCopy;
    }
    public void setCopy(int value) {
        this._nCopy = value;
    }

    /**
     * 是否一份一份打印
     */
    public boolean getOneByOne() {
        return this._bOneByOne;
    }
    public void setOneByOne(boolean value) {
        this._bOneByOne = value;
    }
    public int getDeepness() {
        return this._nDeepness;
    }
    public void setDeepness(int value) {
        this._nDeepness = value;
    }
    public PrintTurns getTurn() {
        return this._pTurn;
    }
    public void setTurn(PrintTurns value) {
        this._pTurn = value;
    }
    public boolean getHasSN() {
        return this._bHasSN;
    }
    public void setHasSN(boolean value) {
        this._bHasSN = value;
    }
    public int getCount() {
        return this._nCount;
    }

    /**
     * Count only multiplies the page total in PrintInfo when HasSN is true.
     */
    public void setCount(int value) {
        this._nCount = value;
    }
    public int getFullCutOption() {
        return this._fcOption;
    }
    public void setFullCutOption(int value) {
        this._fcOption = value;
    }
    /**
     * 水平DPI
     */
    public int getDPI() {
        return this._nDpi;
    }
    public void setDPI(int value) {
        this._nDpi = value;
    }

    /**
     * 打印偏移
     */
    public int getPageOffset() {
        return this._nPageOffset;
    }
    public void setPageOffset(int value) {
        this._nPageOffset = value;
    }

    /**
     * Copies each field into a new object. The page list is shared with the original, so editing
     * that list through either object changes it for both. Every other field is a primitive or an
     * enum, so it is independent.
     */
    public PTDatas Clone() {
        PTDatas obj = new PTDatas();
        obj._aPageIndexs = this._aPageIndexs;
        obj._bPrintAll = this._bPrintAll;
        obj._nCopy = this._nCopy;
        obj._bOneByOne = this._bOneByOne;
        obj._nDeepness = this._nDeepness;
        obj._pTurn = this._pTurn;
        obj._bHasSN = this._bHasSN;
        obj._nCount = this._nCount;
        obj._nDpi = this._nDpi;
        obj._nPageOffset = this._nPageOffset;
        obj._fcOption = this._fcOption;
        return obj;
    }
}
