/*
 * Binds FrameAdapter.ViewHolder's image field to the required symbol ImageView in the item view.
 * unbind nulls that field and the holder reference, and throws IllegalStateException if it was
 * already called.
 */
package com.telmeto.hprinter.component.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class FrameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FrameAdapter.ViewHolder target;

  public FrameAdapter$ViewHolder_ViewBinding(FrameAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.my_item_symbol_iv, "field 'mIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    FrameAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
  }
}
