/*
 * Bundles the print settings for a job into one Java-serializable object. It has two flags named
 * showOtherSet and showSixEightLine, integer adjustments for range, offsets, copies, cutting,
 * concentration, depth, priority and mirroring, and two flags for paper saving and copy-style
 * output. It holds no logic: every value is set and read through its own accessor, and until set,
 * ints read 0 and booleans false.
 */
package com.telmeto.hprinter.model;

import java.io.Serializable;

public class PrintOption implements Serializable {
    /**
     * Changing this value makes previously serialized PrintOption objects unreadable by
     * ObjectInputStream.
     */
    private static final long serialVersionUID = -4324415929020305365L;

    /**
     * The two show flags are the only fields with explicit initializers, though false is already
     * the boolean default.
     */
    private boolean showOtherSet = false;
    private boolean showSixEightLine = false;//显示六八列
    /**
     * Range low and high are independent ints. Nothing checks that low stays below high, and no
     * numeric setting here is limited to any range.
     */
    private int printRangeLow;//打印范围调整-加大下限
    private int printRangeHigh;//打印范围调整-加大上限
    /**
     * printCopies starts at 0, not 1, so a caller that never sets it passes 0 copies on.
     */
    private int printCopies;//打印份数
    private int printHorizontalShift;//打印水平偏移调整
    private int printVerticalShift;//打印垂直偏移调整
    private int halfCutting;//半切
    private int concentration;//浓度
    private int depth;//深度
    private int priority;//优先级
    private int flipWay;//镜像
    private boolean economizePaper;//节省用纸
    private boolean copyPrint;//复印效果打印
    private int firstParagraphWhiteSpace;//首段空白

    public int getPrintRangeLow() {
        return printRangeLow;
    }

    public void setPrintRangeLow(int printRangeLow) {
        this.printRangeLow = printRangeLow;
    }

    public int getPrintRangeHigh() {
        return printRangeHigh;
    }

    public void setPrintRangeHigh(int printRangeHigh) {
        this.printRangeHigh = printRangeHigh;
    }

    public int getPrintCopies() {
        return printCopies;
    }

    public void setPrintCopies(int printCopies) {
        this.printCopies = printCopies;
    }

    public int getPrintHorizontalShift() {
        return printHorizontalShift;
    }

    public void setPrintHorizontalShift(int printHorizontalShift) {
        this.printHorizontalShift = printHorizontalShift;
    }

    public int getPrintVerticalShift() {
        return printVerticalShift;
    }

    public void setPrintVerticalShift(int printVerticalShift) {
        this.printVerticalShift = printVerticalShift;
    }

    public int getHalfCutting() {
        return halfCutting;
    }

    public void setHalfCutting(int halfCutting) {
        this.halfCutting = halfCutting;
    }

    public boolean isShowOtherSet() {
        return showOtherSet;
    }

    public void setShowOtherSet(boolean showOtherSet) {
        this.showOtherSet = showOtherSet;
    }

    public int getConcentration() {
        return concentration;
    }

    public void setConcentration(int concentration) {
        this.concentration = concentration;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isShowSixEightLine() {
        return showSixEightLine;
    }

    public void setShowSixEightLine(boolean showSixEightLine) {
        this.showSixEightLine = showSixEightLine;
    }

    public int getFlipWay() {
        return flipWay;
    }

    public void setFlipWay(int flipWay) {
        this.flipWay = flipWay;
    }

    public boolean isEconomizePaper() {
        return economizePaper;
    }

    public void setEconomizePaper(boolean economizePaper) {
        this.economizePaper = economizePaper;
    }

    public boolean isCopyPrint() {
        return copyPrint;
    }

    public void setCopyPrint(boolean copyPrint) {
        this.copyPrint = copyPrint;
    }

    public int getFirstParagraphWhiteSpace() {
        return firstParagraphWhiteSpace;
    }

    public void setFirstParagraphWhiteSpace(int firstParagraphWhiteSpace) {
        this.firstParagraphWhiteSpace = firstParagraphWhiteSpace;
    }
}
