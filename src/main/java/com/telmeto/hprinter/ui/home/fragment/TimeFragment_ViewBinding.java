/*
 * Binds TimeFragment's two wheel views by id and clears them on unbind. Neither wheel gets a
 * listener, and a second unbind throws because the target is already null.
 */
package com.telmeto.hprinter.ui.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.wheelview.WheelView;

public class TimeFragment_ViewBinding implements Unbinder {
  private TimeFragment target;

  public TimeFragment_ViewBinding(TimeFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails here.
    target.mHourOptions1 = Utils.findRequiredViewAsType(source, R.id.time_options1, "field 'mHourOptions1'", WheelView.class);
    target.mMinuteOptions2 = Utils.findRequiredViewAsType(source, R.id.time_options2, "field 'mMinuteOptions2'", WheelView.class);
  }

  @Override
  public void unbind() {
    TimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHourOptions1 = null;
    target.mMinuteOptions2 = null;
  }
}
