/*
 * Connects a FrameDialog to its layout. It assigns the tab strip and pager fields and routes the
 * confirm and cancel taps to the dialog's onClick. unbind clears the fields and listeners exactly
 * once.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telmeto.hprinter.R;

public class FrameDialog_ViewBinding implements Unbinder {
  private FrameDialog target;

  /**
   * Confirm icon, held so unbind can remove its listener.
   */
  private View view2131296811;

  /**
   * Cancel icon, held for the same reason.
   */
  private View view2131296810;

  public FrameDialog_ViewBinding(final FrameDialog target, View source) {
    this.target = target;

    View view;
    // These calls throw if either view is missing or has another type, so the dialog's initData
    // can use both views directly.
    target.mTlLabel = Utils.findRequiredViewAsType(source, R.id.my_dialog_frame_tl, "field 'mTlLabel'", TabLayout.class);
    target.mVpLabel = Utils.findRequiredViewAsType(source, R.id.my_dialog_frame_vp, "field 'mVpLabel'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.my_dialog_frame_confirm_iv, "method 'onClick'");
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_frame_cancel_iv, "method 'onClick'");
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrameDialog target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlLabel = null;
    target.mVpLabel = null;

    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
  }
}
