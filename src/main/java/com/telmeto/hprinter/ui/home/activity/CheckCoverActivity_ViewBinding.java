/*
 * Links the three clickable views of the cover-check layout to CheckCoverActivity.onClick and
 * removes that link again on unbind. The constructor looks up each view by id in the given root
 * view and fails if any is missing. It keeps each view in a field so unbind can drop its listener.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class CheckCoverActivity_ViewBinding implements Unbinder {
    private CheckCoverActivity target;

    private View view7f090061;
    private View view7f090063;
    private View view7f090062;

    public CheckCoverActivity_ViewBinding(CheckCoverActivity target) {
        // The window's decor view serves as the root, so every view id in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public CheckCoverActivity_ViewBinding(final CheckCoverActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_check_cover_back_iv, "method 'onClick'");
        view7f090061 = view;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding to onClick, so a
        // quick double tap does not send two commands.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_check_cover_open, "method 'onClick'");
        view7f090063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_check_cover_close, "method 'onClick'");
        view7f090062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled on the first call, so a second unbind throws instead of clearing
        // already-released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f090061.setOnClickListener(null);
        view7f090061 = null;
        view7f090063.setOnClickListener(null);
        view7f090063 = null;
        view7f090062.setOnClickListener(null);
        view7f090062 = null;
    }
}
