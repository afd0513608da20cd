/*
 * Places where holes sit on a label: one side, two sides, or TBLR.
 */
package com.telmeto.hprinter.PageSetupInfo;

//数据对象

public enum HoleLayouts
{
    Top, Bottom, Left, Right, TopBottom, LeftRight, TBLR
}
