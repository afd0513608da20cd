/*
 * Links the price-tag template row's views into its holder: the end-of-list text, the two side
 * views and the thumbnail image. unbind sets all four fields to null and may run only once.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class PriceTagDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PriceTagDataAdapter.ViewHolder target;

  public PriceTagDataAdapter$ViewHolder_ViewBinding(PriceTagDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the layout lacks that id, so all four ids
    // must exist in the row layout.
    target.mTvNoMore = Utils.findRequiredView(source, R.id.my_item_price_tag_data_tv, "field 'mTvNoMore'");
    target.mVLeft = Utils.findRequiredView(source, R.id.my_item_price_tag_data_left_v, "field 'mVLeft'");
    target.mVRight = Utils.findRequiredView(source, R.id.my_item_price_tag_data_right_v, "field 'mVRight'");
    target.mIvPriceTag = Utils.findRequiredViewAsType(source, R.id.my_item_price_tag_data_iv, "field 'mIvPriceTag'", ImageView.class);
  }

  @Override
  public void unbind() {
    PriceTagDataAdapter.ViewHolder target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoMore = null;
    target.mVLeft = null;
    target.mVRight = null;
    target.mIvPriceTag = null;
  }
}
