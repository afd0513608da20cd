/*
 * Binds CustomOptionsDialog to its layout with ButterKnife. The constructor fills mRvOptions and
 * gives the my_item_options_tv view a debounced listener that calls the dialog's onClick. unbind()
 * clears the field and removes the listener, and it throws IllegalStateException if called a
 * second time.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class CustomOptionsDialog_ViewBinding implements Unbinder {

  private CustomOptionsDialog target;

  private View view7f090314;

  public CustomOptionsDialog_ViewBinding(CustomOptionsDialog target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a RecyclerView, makes this throw with the quoted field
    // name.
    target.mRvOptions = Utils.findRequiredViewAsType(source, R.id.my_dialog_custom_options_rv, "field 'mRvOptions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.my_item_options_tv, "method 'onClick'");
    view7f090314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first, which marks the binding as cleared, while the
    // dialog's field is still reachable to clear.
    CustomOptionsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOptions = null;

    view7f090314.setOnClickListener(null);
    view7f090314 = null;
  }
}
