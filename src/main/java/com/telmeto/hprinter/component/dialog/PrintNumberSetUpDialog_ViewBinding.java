/*
 * Generated ButterKnife binding that links PrintNumberSetUpDialog's layout to its field and
 * handlers. The constructor finds the count field, stores it in mPrintNumber and adds a watcher
 * that forwards only onTextChanged. It then adds debounced click listeners on the add and subtract
 * icons that both call the dialog's single onClick. The private fields keep each view and the
 * watcher so unbind can detach exactly what was attached.
 */
package com.telmeto.hprinter.component.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class PrintNumberSetUpDialog_ViewBinding implements Unbinder {
  private PrintNumberSetUpDialog target;

  /**
   * Kept, along with the watcher below, so unbind can remove this same watcher instance.
   */
  private View view7f0801f4;

  private TextWatcher view7f0801f4TextWatcher;

  private View view7f0801f3;

  private View view7f0801f1;

  @UiThread
  public PrintNumberSetUpDialog_ViewBinding(PrintNumberSetUpDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.my_dialog_print_number_set_up_num_et, "field 'mPrintNumber' and method 'onTextChanged'");
    target.mPrintNumber = Utils.castView(view, R.id.my_dialog_print_number_set_up_num_et, "field 'mPrintNumber'", EditText.class);
    view7f0801f4 = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    view7f0801f4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0801f4TextWatcher);
    view = Utils.findRequiredView(source, R.id.my_dialog_print_number_set_up_add_iv, "method 'onClick'");
    view7f0801f3 = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap steps the count
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_print_number_set_up_subtract_iv, "method 'onClick'");
    view7f0801f1 = view;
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
    PrintNumberSetUpDialog target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's view reference so the destroyed view is not kept alive through it.
    target.mPrintNumber = null;

    ((TextView) view7f0801f4).removeTextChangedListener(view7f0801f4TextWatcher);
    view7f0801f4TextWatcher = null;
    view7f0801f4 = null;
    view7f0801f3.setOnClickListener(null);
    view7f0801f3 = null;
    view7f0801f1.setOnClickListener(null);
    view7f0801f1 = null;
  }
}
