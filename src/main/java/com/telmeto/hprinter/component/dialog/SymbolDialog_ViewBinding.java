/*
 * Wires SymbolDialog's view fields and its two button listeners to a layout, and undoes that in
 * unbind. The constructor fills five fields and routes both buttons to SymbolDialog.onClick.
 * unbind clears the same fields and listeners and may run only once.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telmeto.hprinter.R;

public class SymbolDialog_ViewBinding implements Unbinder {
  private SymbolDialog target;

  /**
   * Cancel button, kept so unbind can remove its listener.
   */
  private View viewSource;

  /**
   * Confirm button, kept for the same reason.
   */
  private View viewSource29;

  public SymbolDialog_ViewBinding(SymbolDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // type; the quoted text names the field in that error.
    target.mTlSymbol = Utils.findRequiredViewAsType(source, R.id.my_dialog_produce_symbol_tl, "field 'mTlSymbol'", TabLayout.class);
    target.mTlLabel = Utils.findRequiredViewAsType(source, R.id.my_dialog_produce_emoticon_tl, "field 'mTlLabel'", TabLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.my_dialog_label_produce_title_tv, "field 'mTvTitle'", TextView.class);
    target.mVDiv = Utils.findRequiredView(source, R.id.my_dialog_label_produce_div_v, "field 'mVDiv'");
    target.mVpLabel = Utils.findRequiredViewAsType(source, R.id.my_dialog_label_produce_vp, "field 'mVpLabel'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.my_dialog_produce_cancel_iv, "method 'onClick'");
    viewSource = view;
    // The debouncing listener drops a rapid repeat click, so one double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_produce_confirm_iv, "method 'onClick'");
    viewSource29 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SymbolDialog target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlSymbol = null;
    target.mTlLabel = null;
    target.mTvTitle = null;
    target.mVDiv = null;
    target.mVpLabel = null;

    // Clearing the listeners drops their reference to the dialog, so the views no longer hold it.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource29.setOnClickListener(null);
    viewSource29 = null;
  }
}
