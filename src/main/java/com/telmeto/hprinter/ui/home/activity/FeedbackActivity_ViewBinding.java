/*
 * Connects FeedbackActivity's three views and its two click targets when constructed, and releases
 * them in unbind. The constructor looks each view up under the given root and writes it into the
 * activity's fields. It routes the submit and back clicks to the activity's onClick through
 * debouncing listeners. It keeps those two views so unbind can detach their listeners. unbind
 * works once; a second call throws.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * The submit button and the back icon, kept only so unbind can remove their listeners.
     */
    private View view7f0901c7;
    private View view7f0901c3;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // The window's decor view is used as the root, so setContentView must already have run, as
        // it does before ButterKnife.bind in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has a different type.
        target.mFeedbackEt = Utils.findRequiredViewAsType(source,
                R.id.my_activity_feedback_et, "field 'mFeedbackEt'", EditText.class);
        target.mContactEt = Utils.findRequiredViewAsType(source,
                R.id.my_activity_feedback_contact_et, "field 'mContactEt'", EditText.class);
        target.mCustomService = Utils.findRequiredViewAsType(source,
                R.id.my_activity_feedback_custom_service, "field 'mCustomService'", TextView.class);
        view = Utils.findRequiredView(source, R.id.my_activity_feedback_submit_bt, "method 'onClick'");
        view7f0901c7 = view;
        // ButterKnife's debouncing listener collapses rapid repeated taps, so a quick double tap
        // on submit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_feedback_back_iv, "method 'onClick'");
        view7f0901c3 = view;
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
        FeedbackActivity target = this.target;
        // target becomes null after the first unbind, which makes any later call fail loudly
        // instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFeedbackEt = null;
        target.mContactEt = null;
        target.mCustomService = null;

        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
        view7f0901c3.setOnClickListener(null);
        view7f0901c3 = null;
    }
}
