/*
 * Connects DateFragment to its inflated layout. The constructor assigns the five wheel fields by
 * id and attaches check listeners to two radio buttons that forward to the fragment's
 * onCheckedChanged. unbind reverses this by nulling the fields and detaching both listeners, and a
 * second call throws IllegalStateException.
 */
package com.telmeto.hprinter.ui.home.fragment;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.wheelview.WheelView;

public class DateFragment_ViewBinding implements Unbinder {
    /**
     * The two button views are kept so unbind can remove their listeners.
     */
    private DateFragment target;
    private View view;
    private View view2;

    @UiThread
    public DateFragment_ViewBinding(final DateFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view is not a WheelView.
        target.mWvOptions1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'mWvOptions1'", WheelView.class);
        target.mWvOptions2 = Utils.findRequiredViewAsType(source, R.id.options2, "field 'mWvOptions2'", WheelView.class);
        target.mWvOptions3 = Utils.findRequiredViewAsType(source, R.id.options3, "field 'mWvOptions3'", WheelView.class);
        target.mWvOptions4 = Utils.findRequiredViewAsType(source, R.id.options4, "field 'mWvOptions4'", WheelView.class);
        target.mWvOptions5 = Utils.findRequiredViewAsType(source, R.id.options5, "field 'mWvOptions5'", WheelView.class);

        // Both buttons share one handler, and the fragment tells them apart by id.
        view = Utils.findRequiredView(source, R.id.my_fragment_date_date_rb, "method 'onCheckedChanged'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean b) {
                target.onCheckedChanged(button, b);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.my_fragment_date_format_rb, "method 'onCheckedChanged'");
        ((CompoundButton) view2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean b) {
                target.onCheckedChanged(button, b);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DateFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first is what makes a repeated unbind reach the exception above.
            this.target = null;

            // The fragment must not touch its wheel fields after this point, since they are nulled
            // here.
            target.mWvOptions1 = null;
            target.mWvOptions2 = null;
            target.mWvOptions3 = null;
            target.mWvOptions4 = null;
            target.mWvOptions5 = null;
            
            ((CompoundButton)view).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
            view = null;
            ((CompoundButton)view2).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
            view2 = null;
        }
    }
}
