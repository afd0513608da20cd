/*
 * Lists the full-cut choices for SN printing: no cut, cut after every SN, or cut only after the
 * last.
 */
package com.telmeto.hprinter.example.PrintSetup;

public enum FullCutOption {
    /**
     * 不全切
     */
    None,
    /**
     * 每一个SN都全切
     */
    Every,
    /**
     *最后一个SN才全切
     */
    Last
}
