/*
 * Connects a PrintPositionActivity to its views. It fills the two shift-number TextViews and
 * attaches click listeners to six views; every one of those listeners forwards the clicked view to
 * target.onCLick. unbind later detaches everything. The one-argument constructor searches the
 * activity's window decor view, so the content view must already be set when it runs. unbind may
 * run only once: it clears target first, and a second call then throws IllegalStateException.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class PrintPositionActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; becomes null in unbind, which is how a repeated unbind is
     * detected.
     */
    private PrintPositionActivity target;

    /**
     * Each of these six fields keeps one clicked view so unbind can remove its listener; the names
     * are used as they stand.
     */
    private View view2131296743;
    private View view2131296738;
    private View view2131296745;
    private View view2131296740;
    private View view2131296739;
    private View view2131296744;

    public PrintPositionActivity_ViewBinding(PrintPositionActivity target) {
        // The decor view is the root of the whole window, so a lookup finds any id in the layout
        // set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public PrintPositionActivity_ViewBinding(final PrintPositionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted text only names the field in that error message.
        target.mTvHorizontal = Utils.findRequiredViewAsType(source, R.id.my_activity_position_horizontal_shift_num_tv, "field 'mTvHorizontal'", TextView.class);
        target.mTvVertical = Utils.findRequiredViewAsType(source, R.id.my_activity_position_vertical_shift_num_tv, "field 'mTvVertical'", TextView.class);
        // The same local variable is reused for each clickable view, and each result is copied
        // into its own field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.my_activity_position_subtract_iv, "method 'onCLick'");
        view2131296743 = view;
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // has run on the main thread, so a quick double tap reaches onCLick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_position_add_iv, "method 'onCLick'");
        view2131296738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_position_up_iv, "method 'onCLick'");
        view2131296745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_position_down_iv, "method 'onCLick'");
        view2131296740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_position_back_iv, "method 'onCLick'");
        view2131296739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_position_test_bt, "method 'onCLick'");
        view2131296744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PrintPositionActivity target = this.target;
        // Check and clear target before touching any views, so a second call fails fast instead of
        // dereferencing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHorizontal = null;
        target.mTvVertical = null;

        // Removing each listener releases the anonymous listener objects, which hold the final
        // target parameter captured by the constructor.
        view2131296743.setOnClickListener(null);
        view2131296743 = null;
        view2131296738.setOnClickListener(null);
        view2131296738 = null;
        view2131296745.setOnClickListener(null);
        view2131296745 = null;
        view2131296740.setOnClickListener(null);
        view2131296740 = null;
        view2131296739.setOnClickListener(null);
        view2131296739 = null;
        view2131296744.setOnClickListener(null);
        view2131296744 = null;
    }
}
