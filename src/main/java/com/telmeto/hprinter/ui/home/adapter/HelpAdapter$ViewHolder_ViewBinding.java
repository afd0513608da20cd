/*
 * Binds the mName and mVideoPicture fields of HelpAdapter.ViewHolder to views in the row and
 * clears them again, in the Unbinder form that ButterKnife.bind returns. The constructor looks up
 * the required views, and unbind sets the fields back to null.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class HelpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelpAdapter.ViewHolder target;

  @UiThread
  public HelpAdapter$ViewHolder_ViewBinding(HelpAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The string names the field in that error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.my_item_h_help_name, "field 'mName'", TextView.class);
    target.mVideoPicture = Utils.findRequiredViewAsType(source, R.id.my_item_h_help_video_picture, "field 'mVideoPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAdapter.ViewHolder target = this.target;
    // A second call to unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mVideoPicture = null;
  }
}
