/*
 * Binds SingleChoiceFragment's RecyclerView field from its layout by id and clears it again on
 * unbind, which throws IllegalStateException if called a second time.
 */
package com.telmeto.hprinter.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class SingleChoiceFragment_ViewBinding implements Unbinder {
  private SingleChoiceFragment target;

  public SingleChoiceFragment_ViewBinding(SingleChoiceFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.mRvChoice = Utils.findRequiredViewAsType(source, R.id.my_fragment_single_choice_rv, "field 'mRvChoice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SingleChoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChoice = null;
  }
}
