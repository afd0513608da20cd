/*
 * Connects a StyleSizeDialog to its layout: the two lists and the ident text are looked up by id
 * and stored in its fields, and clicks on the ident text and the confirm button go to
 * StyleSizeDialog.onClick. unbind releases them and throws if called a second time.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class StyleSizeDialog_ViewBinding implements Unbinder {

    private StyleSizeDialog target;

    private View viewIdent;

    private View viewConfirm;

    @UiThread
    public StyleSizeDialog_ViewBinding(StyleSizeDialog target, View source) {
        this.target = target;

        View view;
        target.mRvSystem = Utils.findRequiredViewAsType(source, R.id.my_dialog_style_size_rv, "field 'mRvSystem'", RecyclerView.class);
        target.mRvClass = Utils.findRequiredViewAsType(source, R.id.my_dialog_style_size_class_rl, "field 'mRvClass'", RecyclerView.class);
        // The ident view is both a field and a click target, so one lookup serves both, and
        // castView checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.my_dialog_style_size_ident_tv, "field 'mTvIdent' and method 'onClick'");
        target.mTvIdent = Utils.castView(view, R.id.my_dialog_style_size_ident_tv, "field 'mTvIdent'", TextView.class);
        viewIdent = view;
        // Debounced, so a second tap that arrives before the first has been handled is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_dialog_style_size_confirm_iv, "method 'onClick'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StyleSizeDialog target = this.target;
        // A cleared target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSystem = null;
        target.mRvClass = null;
        target.mTvIdent = null;

        // Listeners are removed so the views no longer point back at the dialog.
        viewIdent.setOnClickListener(null);
        viewIdent = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
