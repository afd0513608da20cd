/*
 * Connects a SingleChoiceAdapter row holder to its layout: the constructor finds the required
 * TextView by id and stores it in the holder's mTvChoice field, and unbind clears that field
 * again.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class SingleChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SingleChoiceAdapter.ViewHolder target;

  public SingleChoiceAdapter$ViewHolder_ViewBinding(SingleChoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvChoice = Utils.findRequiredViewAsType(source, R.id.my_item_single_choice_tv, "field 'mTvChoice'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleChoiceAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChoice = null;
  }
}
