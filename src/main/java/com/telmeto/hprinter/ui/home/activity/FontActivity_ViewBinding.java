/*
 * Connects FontActivity's loading layout, its grid, and its back and download-all clicks when
 * constructed, and releases them in unbind. Each view is looked up under the root and written into
 * the activity's field. Both click targets forward to the activity's single onClick through
 * debouncing listeners. The two clickable views are kept so unbind can detach them, and a second
 * unbind throws.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.widget.LoadingLayout;

public class FontActivity_ViewBinding implements Unbinder {
    private FontActivity target;

    /**
     * The back and download-all views, kept only so unbind can clear their listeners.
     */
    private View view7f0901c8;
    private View view7f0901c9;

    @UiThread
    public FontActivity_ViewBinding(FontActivity target) {
        // The decor view is the lookup root, so the layout must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FontActivity_ViewBinding(final FontActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has a different type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.my_activity_font_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source,
                R.id.my_activity_font_loading, "field 'mLoadingLayout'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.my_activity_font_back, "method 'onClick'");
        view7f0901c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_font_download, "method 'onClick'");
        view7f0901c9 = view;
        // The debouncing listener collapses rapid repeated taps, so one burst of taps reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FontActivity target = this.target;
        // Clearing target first makes a repeated unbind fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mLoadingLayout = null;

        view7f0901c8.setOnClickListener(null);
        view7f0901c8 = null;
        view7f0901c9.setOnClickListener(null);
        view7f0901c9 = null;
    }
}
