/*
 * Connects a CustomOptionsAdapter.ViewHolder to its row view. The constructor finds the options
 * TextView, stores it in the holder's field and sends its clicks to the holder's onClick. unbind
 * later releases the field and the click listener, and it may run only once for each binding.
 */
package com.telmeto.hprinter.ui.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class CustomOptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomOptionsAdapter.ViewHolder target;

  private View view7f090314;

  @UiThread
  public CustomOptionsAdapter$ViewHolder_ViewBinding(final CustomOptionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing from source, the lookup throws an exception that names both the field
    // and the method. A row layout without this view therefore fails as soon as the holder is
    // bound.
    view = Utils.findRequiredView(source, R.id.my_item_options_tv, "field 'mTvOptions' and method 'onClick'");
    target.mTvOptions = Utils.castView(view, R.id.my_item_options_tv, "field 'mTvOptions'", TextView.class);
    view7f090314 = view;
    // The debouncing listener ignores extra clicks that arrive before the first one is handled, so
    // a double tap reaches onClick once.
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
    CustomOptionsAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOptions = null;

    view7f090314.setOnClickListener(null);
    view7f090314 = null;
  }
}
