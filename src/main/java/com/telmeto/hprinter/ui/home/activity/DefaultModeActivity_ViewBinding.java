/*
 * Connects a DefaultModeActivity to its layout through ButterKnife. The constructor fills the
 * mIvSuper and mIvHome fields and sends taps from four views (two rows, the complete button and
 * back) to the activity's single onClick. It keeps those four views in fields so unbind can remove
 * their listeners. unbind must follow construction once; calling it again throws.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class DefaultModeActivity_ViewBinding implements Unbinder {
  private DefaultModeActivity target;

  private View view7f090188;

  private View view7f09018a;

  private View view7f090187;

  private View view7f090186;

  public DefaultModeActivity_ViewBinding(DefaultModeActivity target) {
    // The decor view is searched, so the activity must already have called setContentView, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public DefaultModeActivity_ViewBinding(final DefaultModeActivity target, View source) {
    this.target = target;

    View view;
    // Both image lookups throw if their id is missing or the view is not an ImageView; the quoted
    // text only labels that error.
    target.mIvSuper = Utils.findRequiredViewAsType(source, R.id.my_activity_def_mode_super_iv, "field 'mIvSuper'", ImageView.class);
    target.mIvHome = Utils.findRequiredViewAsType(source, R.id.my_activity_def_mode_home_iv, "field 'mIvHome'", ImageView.class);
    // Each clickable view is stored in its own field so unbind can reach it after the local
    // variable is reused.
    view = Utils.findRequiredView(source, R.id.my_activity_def_mode_home_cl, "method 'onClick'");
    view7f090188 = view;
    // Debouncing drops quick repeated taps, so onClick does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity_def_mode_super_cl, "method 'onClick'");
    view7f09018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity_def_mode_complete_bt, "method 'onClick'");
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity_def_mode_back_tv, "method 'onClick'");
    view7f090186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DefaultModeActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the image views from the activity.
    target.mIvSuper = null;
    target.mIvHome = null;

    // Detaching each listener ends its reference to the activity.
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
    view7f090186.setOnClickListener(null);
    view7f090186 = null;
  }
}
