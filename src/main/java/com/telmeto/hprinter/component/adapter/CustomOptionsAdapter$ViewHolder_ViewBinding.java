/*
 * Binds a CustomOptionsAdapter.ViewHolder to its item view: it looks up the required options
 * TextView, assigns it to the holder, and sends clicks on it through a debouncing listener to the
 * holder's onClick. unbind clears the holder reference and field and removes the listener; calling
 * it a second time throws IllegalStateException.
 */
package com.telmeto.hprinter.component.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class CustomOptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomOptionsAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view7f090314;

  public CustomOptionsAdapter$ViewHolder_ViewBinding(CustomOptionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvOptions = Utils.castView(view = Utils.findRequiredView(source, R.id.my_item_options_tv, "field 'mTvOptions' and method 'onClick'"), R.id.my_item_options_tv, "field 'mTvOptions'", TextView.class);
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
    CustomOptionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOptions = null;

    view7f090314.setOnClickListener(null);
    view7f090314 = null;
  }
}
