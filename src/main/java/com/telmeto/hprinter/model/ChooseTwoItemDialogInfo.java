/*
 * Abstract model for a dialog with two choices: a subclass supplies both click handlers, and the
 * two labels stay null until their setters are called.
 */
package com.telmeto.hprinter.model;

import android.view.View;

public abstract class ChooseTwoItemDialogInfo {
    private String firstItemText;
    private String secondItemText;

    public ChooseTwoItemDialogInfo() {
    }

    /**
     * Receives the clicked view; subclasses must override both handlers.
     */
    public abstract void FirstItemClick(View v);

    public abstract void SecondItemClick(View v);

    public String getFirstItemText() {
        return firstItemText;
    }

    public void setFirstItemText(String firstItemText) {
        this.firstItemText = firstItemText;
    }

    public String getSecondItemText() {
        return secondItemText;
    }

    public void setSecondItemText(String secondItemText) {
        this.secondItemText = secondItemText;
    }
}
