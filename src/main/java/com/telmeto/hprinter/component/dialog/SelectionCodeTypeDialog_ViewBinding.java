/*
 * Generated ButterKnife binding for SelectionCodeTypeDialog that adds debounced click listeners to
 * four views: the bar code row, the QR row, confirm and cancel. Each listener calls the dialog's
 * single onClick, which tells them apart by view id. No dialog fields are assigned, because the
 * dialog binds no views. The private fields keep the four views so unbind can remove their
 * listeners.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class SelectionCodeTypeDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while non-null the click listeners still reach this dialog.
   */
  private SelectionCodeTypeDialog target;

  /**
   * Stored only so unbind can detach its click listener.
   */
  private View view7f0801f6;

  private View view7f0801f9;

  private View view7f0801f8;

  private View view7f0801f7;

  @UiThread
  public SelectionCodeTypeDialog_ViewBinding(SelectionCodeTypeDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.my_dialog_selection_bar_code_rl, "method 'onClick'");
    view7f0801f6 = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap opens one
    // BarCodeDialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_selection_qr_code_rl, "method 'onClick'");
    view7f0801f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_selection_code_confirm_iv, "method 'onClick'");
    view7f0801f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_selection_code_cancel_iv, "method 'onClick'");
    view7f0801f7 = view;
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
    // With no target fields to clear, unbind checks the field directly; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removes every listener so clicks after unbinding reach nothing.
    view7f0801f6.setOnClickListener(null);
    view7f0801f6 = null;
    view7f0801f9.setOnClickListener(null);
    view7f0801f9 = null;
    view7f0801f8.setOnClickListener(null);
    view7f0801f8 = null;
    view7f0801f7.setOnClickListener(null);
    view7f0801f7 = null;
  }
}
