package com.telmeto.hprinter.model;

/**
 * 图片元素在画板上的范围（像素），打印前用于图片区域的处理。
 */
public class PhotoPosition {
    private float xStart;
    private float xEnd;
    private float yStart;
    private float yEnd;

    public float getxStart() {
        return xStart;
    }

    public void setxStart(float xStart) {
        this.xStart = xStart;
    }

    public float getxEnd() {
        return xEnd;
    }

    public void setxEnd(float xEnd) {
        this.xEnd = xEnd;
    }

    public float getyStart() {
        return yStart;
    }

    public void setyStart(float yStart) {
        this.yStart = yStart;
    }

    public float getyEnd() {
        return yEnd;
    }

    public void setyEnd(float yEnd) {
        this.yEnd = yEnd;
    }
}
