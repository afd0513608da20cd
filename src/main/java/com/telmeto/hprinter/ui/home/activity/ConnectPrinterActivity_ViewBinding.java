/*
 * Connects a ConnectPrinterActivity to its layout through ButterKnife. The constructor looks up
 * three views into the activity's fields and puts click listeners on three more, all of which call
 * onViewClicked. It keeps those three clickable views in fields so unbind can detach them later.
 * unbind reverses the work once; a second call throws because target has already been cleared.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class ConnectPrinterActivity_ViewBinding implements Unbinder {
  private ConnectPrinterActivity target;

  private View view7f090185;

  private View view7f0900da;

  private View view7f090181;

  public ConnectPrinterActivity_ViewBinding(ConnectPrinterActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView;
    // otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectPrinterActivity_ViewBinding(final ConnectPrinterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // string only names the member in that error.
    target.mEmptyModuleLl = Utils.findRequiredViewAsType(source, R.id.my_activity_connect_printer_empty_module, "field 'mEmptyModuleLl'", LinearLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_activity_connect_printer_recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mPbLoadBluetooth = Utils.findRequiredViewAsType(source, R.id.my_activity_connect_printer_load_pb, "field 'mPbLoadBluetooth'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.my_activity_connect_printer_refresh_iv, "method 'onViewClicked'");
    // The view is kept so unbind can remove this listener later.
    view7f090185 = view;
    // The debouncing listener drops taps that arrive while an earlier tap is still being handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three listeners share onViewClicked; the activity tells them apart by the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.connect_printer_search_device_bt, "method 'onViewClicked'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity_connect_printer_back, "method 'onViewClicked'");
    view7f090181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectPrinterActivity target = this.target;
    // target is nulled just below, which is how a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views; any later use of them in the activity will hit null.
    target.mEmptyModuleLl = null;
    target.mRecycleView = null;
    target.mPbLoadBluetooth = null;

    // Removing the listeners drops their reference to target.
    view7f090185.setOnClickListener(null);
    view7f090185 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f090181.setOnClickListener(null);
    view7f090181 = null;
  }
}
