/*
 * Two sub-page layout choices, which PageSetupInfo stores and copies.
 */
package com.telmeto.hprinter.PageSetupInfo;

//数据对象

public enum PagesLayouts
{
    Horizontal, Vertical
}
