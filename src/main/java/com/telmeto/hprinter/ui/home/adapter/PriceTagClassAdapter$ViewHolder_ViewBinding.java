/*
 * Links the price-tag class row's text view into its holder and clears it again on unbind.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class PriceTagClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PriceTagClassAdapter.ViewHolder target;

  public PriceTagClassAdapter$ViewHolder_ViewBinding(PriceTagClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout has no view with this id.
    target.mTvStyle = Utils.findRequiredViewAsType(source, R.id.my_item_price_tag_class_tv, "field 'mTvStyle'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceTagClassAdapter.ViewHolder target = this.target;
    // A second unbind throws because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStyle = null;
  }
}
