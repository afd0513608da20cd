/*
 * Lists the paper modes: continuous label, gap label, roll, coated and tube.
 */
package com.telmeto.hprinter.example.PrintingControlInfo;

public enum MaterialTypes {
    /**
     *标签纸模式
     */
    ContinuumLabel,
    /**
     * 间隙纸模式
     */
    GapLabel,
    /**
     *卷纸模式
     */
    Twining,
    /**
     *涂层纸模式
     */
    Coating,
    /**
     * 管材纸模式
     */
    Tube
}
