/*
 * Shows a list of strings in a Spinner with the platform's stock layouts for the closed item and
 * the dropdown rows.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 下拉框的文字选项
 */
public class CommonSpinnerAdapter extends ArrayAdapter<String> {

    public CommonSpinnerAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
