/*
 * Connects a CustomOptionsDialog to its inflated view. The RecyclerView field is found and
 * type-checked. The view with my_item_options_tv gets a click listener that forwards to the
 * dialog's onClick. unbind clears the field and the listener, and it may run only once.
 */
package com.telmeto.hprinter.ui.base.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class CustomOptionsDialog_ViewBinding implements Unbinder {
  private CustomOptionsDialog target;

  private View view7f090314;

  @UiThread
  public CustomOptionsDialog_ViewBinding(CustomOptionsDialog target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view is not a RecyclerView.
    target.mRvOptions = Utils.findRequiredViewAsType(source, R.id.my_dialog_custom_options_rv, "field 'mRvOptions'", RecyclerView.class);
    // This id must be present in the dialog's own layout, not only in the adapter rows, or the
    // bind in initView throws.
    view = Utils.findRequiredView(source, R.id.my_item_options_tv, "method 'onClick'");
    view7f090314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomOptionsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOptions = null;

    // Removing the listener drops its reference to the dialog.
    view7f090314.setOnClickListener(null);
    view7f090314 = null;
  }
}
