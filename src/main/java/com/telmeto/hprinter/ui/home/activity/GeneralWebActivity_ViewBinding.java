/*
 * Connects GeneralWebActivity's title, empty layout, and two web views, and its back-icon click,
 * when constructed, and releases them in unbind. Each view is looked up under the root and
 * assigned to the activity's field. The back click forwards to the activity's onClick through a
 * debouncing listener. The back view is kept so unbind can remove that listener, and a second
 * unbind throws.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.widget.WebViewEx;

public class GeneralWebActivity_ViewBinding implements Unbinder {
    private GeneralWebActivity target;

    /**
     * The back icon, kept only so unbind can clear its listener.
     */
    private View view7f0901cc;

    @UiThread
    public GeneralWebActivity_ViewBinding(GeneralWebActivity target) {
        // Uses the decor view as the root, so setContentView must already have run, as it does in
        // onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GeneralWebActivity_ViewBinding(final GeneralWebActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing or the
        // view has a different type.
        target.mWebView = Utils.findRequiredViewAsType(source,
                R.id.my_activity_general_wv, "field 'mWebView'", WebViewEx.class);
        target.mPictureWebView = Utils.findRequiredViewAsType(source,
                R.id.my_activity_general_picture_wv, "field 'mPictureWebView'", WebViewEx.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source,
                R.id.empty_ll, "field 'mLlEmpty'", LinearLayout.class);
        target.mtitle = Utils.findRequiredViewAsType(source,
                R.id.my_activity_general_title, "field 'mtitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.my_activity_general_back_iv, "method 'onClick'");
        view7f0901cc = view;
        // The debouncing listener collapses rapid repeated taps on the back icon into one onClick.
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
        GeneralWebActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mPictureWebView = null;
        target.mLlEmpty = null;
        target.mtitle = null;

        // Detaching the listener removes the reference this listener holds to the activity.
        view7f0901cc.setOnClickListener(null);
        view7f0901cc = null;
    }
}
