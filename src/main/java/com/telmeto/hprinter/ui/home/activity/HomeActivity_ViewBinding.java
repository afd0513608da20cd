/*
 * Binds HomeActivity's tab strip and pager fields from the window's decor view, which must exist
 * when the constructor runs, and clears both fields on unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.widget.PagerSlidingTabStrip;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, with the quoted field name in its message, if
        // the id is missing or the view has another type.
        target.mHomePsts = Utils.findRequiredViewAsType(source, R.id.my_activity_home_psts, "field 'mHomePsts'", PagerSlidingTabStrip.class);
        target.mHomeVp = Utils.findRequiredViewAsType(source, R.id.my_activity_home_vp, "field 'mHomeVp'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHomePsts = null;
        target.mHomeVp = null;
    }
}
