/*
 * Connects a SequenceDialog to its layout. The constructor looks up the six input views by id,
 * stores them in the dialog's fields, and routes clicks on the cancel and confirm buttons to
 * SequenceDialog.onClick. unbind reverses this and may run only once for each binding.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.view.CustomSpinner;

public class SequenceDialog_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private SequenceDialog target;

    private View viewCancel;

    private View viewConfirm;

    @UiThread
    public SequenceDialog_ViewBinding(SequenceDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception if the layout has no view with that id or the view
        // has another type, so the layout and these ids must change together.
        target.mEtPrefix = Utils.findRequiredViewAsType(source, R.id.my_dialog_sequence_produce_et_prefix, "field 'mEtPrefix'", EditText.class);
        target.mEtSuffix = Utils.findRequiredViewAsType(source, R.id.my_dialog_sequence_produce_et_suffix, "field 'mEtSuffix'", EditText.class);
        target.mEtStart = Utils.findRequiredViewAsType(source, R.id.my_dialog_sequence_produce_et_start, "field 'mEtStart'", EditText.class);
        target.mEtEnd = Utils.findRequiredViewAsType(source, R.id.my_dialog_sequence_produce_et_end, "field 'mEtEnd'", EditText.class);
        target.mEtInterval = Utils.findRequiredViewAsType(source, R.id.my_dialog_sequence_et_interval, "field 'mEtInterval'", EditText.class);
        target.mSpinnerTheme = Utils.findRequiredViewAsType(source, R.id.my_dialog_sequence_s_theme, "field 'mSpinnerTheme'", CustomSpinner.class);
        view = Utils.findRequiredView(source, R.id.my_dialog_sequence_cancel_iv, "method 'onClick'");
        viewCancel = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap on confirm does not post twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_dialog_sequence_confirm_iv, "method 'onClick'");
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
        SequenceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPrefix = null;
        target.mEtSuffix = null;
        target.mEtStart = null;
        target.mEtEnd = null;
        target.mEtInterval = null;
        target.mSpinnerTheme = null;

        // Removing the listeners drops their references to the dialog, which they reach through
        // target.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
