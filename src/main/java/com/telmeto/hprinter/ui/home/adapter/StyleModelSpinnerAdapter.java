/*
 * Lists mode names in a Spinner with the platform layouts and centres the text only in the closed,
 * selected-item view. getDropDownView is inherited, so the dropdown rows keep their default
 * alignment.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 编辑页的模式（超市/家用）下拉框，选项文字居中；第 i 项的 id 即 i
 */
public class StyleModelSpinnerAdapter extends ArrayAdapter<String> {

    public StyleModelSpinnerAdapter(Context context, List<String> modules) {
        super(context, android.R.layout.simple_spinner_item, modules);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because simple_spinner_item's root is a TextView; a recycled convertView
        // gets centred again on each call.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
