/*
 * Attaches ButterKnife click handling for BarCodeTypeDialog. The constructor finds each of the
 * eight option views by id and gives it a debounced listener that passes the tapped view to the
 * dialog's onClick(View). No dialog fields are filled, so the view7f… fields exist only to let
 * unbind() take the listeners off again. The constructor throws IllegalStateException if the
 * layout lacks any of these ids, and unbind() may run only once.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class BarCodeTypeDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null value marks the binding as already cleared.
   */
  private BarCodeTypeDialog target;

  private View view7f0900f9;

  private View view7f0900f8;

  private View view7f0900fa;

  private View view7f0900fb;

  private View view7f0900f6;

  private View view7f0900f7;

  private View view7f0900f5;

  private View view7f0900f4;

  public BarCodeTypeDialog_ViewBinding(BarCodeTypeDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the bound method and appears in the error message if the id is
    // missing under source.
    view = Utils.findRequiredView(source, R.id.dialog_barcode_type_ean_8, "method 'onClick'");
    view7f0900f9 = view;
    // The listener reaches the dialog through the constructor's target parameter, not the field,
    // so it stays active until unbind() removes it. Debouncing drops a tap that lands before the
    // main thread re-enables clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_barcode_type_ean_13, "method 'onClick'");
    view7f0900f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_barcode_type_upc_a, "method 'onClick'");
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_barcode_type_upc_e, "method 'onClick'");
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_barcode_type_code_39, "method 'onClick'");
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_barcode_type_code_93, "method 'onClick'");
    view7f0900f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_barcode_type_code_128, "method 'onClick'");
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_barcode_type_cancel, "method 'onClick'");
    view7f0900f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No dialog fields need clearing here, so the field can be nulled directly without a local
    // copy; a second call still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the view's link back to the dialog, and then the view reference
    // itself is cleared.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f0900f8.setOnClickListener(null);
    view7f0900f8 = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
    view7f0900f7.setOnClickListener(null);
    view7f0900f7 = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
  }
}
