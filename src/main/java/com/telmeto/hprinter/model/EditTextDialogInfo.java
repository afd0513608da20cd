/*
 * Abstract model for a dialog with a text input. The constructor sets the title, the input prompt
 * and both button labels, and a subclass handles the left click, which receives the view, and the
 * right click, which receives a String.
 */
package com.telmeto.hprinter.model;

import android.view.View;

public abstract class EditTextDialogInfo {
    private String title;  //标题
    private String inputTitle;       //输入框标题
    private String leftBtnInfo;
    private String rightBtnInfo;

    /**
     * Every text is required at construction; there is no no-arg constructor.
     */
    public EditTextDialogInfo(String title,String inputTitle,String leftBtnInfo,String rightBtnInfo) {
        this.title = title;
        this.inputTitle = inputTitle;
        this.leftBtnInfo = leftBtnInfo;
        this.rightBtnInfo = rightBtnInfo;
    }

    public abstract void LeftBtnClick(View v);

    /**
     * Unlike LeftBtnClick, this handler takes a String instead of the View. Its parameter has the
     * same name as the inputTitle field but is a separate value.
     */
    public abstract void RightBtnClick(String inputTitle);

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInputTitle() {
        return inputTitle;
    }

    public void setInputTitle(String inputTitle) {
        this.inputTitle = inputTitle;
    }

    public String getLeftBtnInfo() {
        return leftBtnInfo;
    }

    public void setLeftBtnInfo(String leftBtnInfo) {
        this.leftBtnInfo = leftBtnInfo;
    }

    public String getRightBtnInfo() {
        return rightBtnInfo;
    }

    public void setRightBtnInfo(String rightBtnInfo) {
        this.rightBtnInfo = rightBtnInfo;
    }
}
