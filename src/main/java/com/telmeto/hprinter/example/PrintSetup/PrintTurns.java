/*
 * Names the flip applied to printed output: none, horizontal, vertical, or both at once.
 */
package com.telmeto.hprinter.example.PrintSetup;

public enum PrintTurns {
    None,        //不旋转打印

    /**
     * 水平翻转打印
     */
    Horizontal,

    /**
     * 垂直翻转打印
     */
    Vertical,

    /**
     * 水平、垂直同时翻转打印
     */
    HorizontalAndVertical
}
