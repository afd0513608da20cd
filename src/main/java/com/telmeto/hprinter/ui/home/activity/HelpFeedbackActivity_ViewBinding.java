/*
 * Connects HelpFeedbackActivity to its layout. The constructor looks up four views into the
 * activity's fields and attaches listeners that forward the two radio buttons' checked changes to
 * onCheckedChanged and the feedback and back buttons' clicks to onClick. It keeps the target and
 * the four views that carry listeners so unbind can detach everything later, and unbind may
 * succeed only once.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.widget.LoadingLayout;

public class HelpFeedbackActivity_ViewBinding implements Unbinder {
    private HelpFeedbackActivity target;

    private View view7f0801b3;
    private View view7f0801b7;
    private View view7f080157;
    private View view7f08014f;

    @UiThread
    public HelpFeedbackActivity_ViewBinding(HelpFeedbackActivity target) {
        // Views are looked up from the window's decor view, so the activity's content view must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpFeedbackActivity_ViewBinding(final HelpFeedbackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted field in its
        // message, when the id is absent or the view has another type.
        target.mSoftwareHelp = Utils.findRequiredViewAsType(source, R.id.my_activity_help_software_rv, "field 'mSoftwareHelp'", RecyclerView.class);
        target.mTvUser = Utils.findRequiredViewAsType(source, R.id.my_activity_help_user_tv, "field 'mTvUser'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.my_activity_help_loading, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mHardwareHelp = Utils.findRequiredViewAsType(source, R.id.my_activity_help_hardware_rv, "field 'mHardwareHelp'", RecyclerView.class);
        // The radio and button views are held in fields only so that unbind can remove their
        // listeners.
        view = Utils.findRequiredView(source, R.id.my_activity_help_soft_rb, "method 'onCheckedChanged'");
        view7f0801b3 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_help_tutorial_rb, "method 'onCheckedChanged'");
        view7f0801b7 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_help_feedback_bt, "method 'onClick'");
        view7f080157 = view;
        // DebouncingOnClickListener drops further clicks on debounced views until the main thread
        // re-enables them, so a quick double tap opens FeedbackActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_activity_help_back_iv, "method 'onClick'");
        view7f08014f = view;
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
        // Clearing target first makes a second unbind throw instead of running again; removing the
        // listeners afterwards stops later events from calling into the unbound activity.
        HelpFeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSoftwareHelp = null;
        target.mTvUser = null;
        target.mLoadingLayout = null;
        target.mHardwareHelp = null;

        ((CompoundButton) view7f0801b3).setOnCheckedChangeListener(null);
        view7f0801b3 = null;
        ((CompoundButton) view7f0801b7).setOnCheckedChangeListener(null);
        view7f0801b7 = null;
        view7f080157.setOnClickListener(null);
        view7f080157 = null;
        view7f08014f.setOnClickListener(null);
        view7f08014f = null;
    }
}
