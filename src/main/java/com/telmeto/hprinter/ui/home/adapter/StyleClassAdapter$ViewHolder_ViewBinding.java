/*
 * Connects a StyleClassAdapter row holder to its layout by finding the required TextView and
 * storing it in mTvStyle; unbind nulls that field.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class StyleClassAdapter$ViewHolder_ViewBinding implements Unbinder {

    private StyleClassAdapter.ViewHolder target;

    public StyleClassAdapter$ViewHolder_ViewBinding(StyleClassAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvStyle = Utils.findRequiredViewAsType(source, R.id.my_item_style_class_tv, "field 'mTvStyle'", TextView.class);
    }

    @Override
    public void unbind() {
        StyleClassAdapter.ViewHolder target = this.target;
        // Calling unbind a second time throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvStyle = null;
    }

}
