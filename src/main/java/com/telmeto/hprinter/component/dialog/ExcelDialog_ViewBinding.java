/*
 * Connects an ExcelDialog to its inflated layout. The constructor looks up four clickable views
 * and sends each of their clicks to the dialog's single onClick method. unbind later detaches
 * those listeners and drops every reference, so the layout stops calling into the dialog. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class ExcelDialog_ViewBinding implements Unbinder {
  /**
   * Dialog that receives the clicks; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ExcelDialog target;

  private View view2131296956;

  private View view2131296957;

  private View view2131296963;

  private View view2131296964;

  public ExcelDialog_ViewBinding(final ExcelDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this view and names the click handler in the
    // message, so a missing view fails at bind time instead of silently.
    view = Utils.findRequiredView(source, R.id.my_dialog_excel_txt, "method 'onClick'");
    view2131296963 = view;
    // The debouncing listener drops a second tap that lands before it re-arms on the main thread,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_excel_qr_code, "method 'onClick'");
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_excel_bar_code, "method 'onClick'");
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_excel_cancel, "method 'onClick'");
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
  }
}
