/*
 * Connects TaskFragment's layout to its fields and handlers. The constructor finds each required
 * view by id and assigns seven typed views to the fragment. It sends check changes on the two
 * radio buttons to onCheckedChanged, and clicks on the one-key-print and empty-view buttons to
 * onClick. Views with listeners are also held here so unbind can detach them, and a second unbind
 * throws.
 */
package com.telmeto.hprinter.ui.home.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.view.HPaintView;
import com.telmeto.hprinter.ui.base.widget.LoadingLayout;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; set to null by unbind so a repeat call can be detected.
   */
  private TaskFragment target;

  private View memorandumRbView;

  private View historyRbView;

  private View oneKeyPrintView;

  private View emptyViewButtonView;

  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    // Views with no listener are found and cast in one call and not held here.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.my_fragment_task_loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSavedLabelListView = Utils.findRequiredViewAsType(source, R.id.fragment_task_select_saved_label_list_view, "field 'mSavedLabelListView'", ListView.class);
    target.mPrintHistoryListView = Utils.findRequiredViewAsType(source, R.id.fragment_task_select_print_history_list_view, "field 'mPrintHistoryListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.my_fragment_task_memorandum_rb, "field 'mRbMemorandum' and method 'onCheckedChanged'");
    target.mRbMemorandum = Utils.castView(view, R.id.my_fragment_task_memorandum_rb, "field 'mRbMemorandum'", RadioButton.class);
    memorandumRbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_task_print_his_rb, "field 'mRbHistory' and method 'onCheckedChanged'");
    target.mRbHistory = Utils.castView(view, R.id.my_fragment_task_print_his_rb, "field 'mRbHistory'", RadioButton.class);
    historyRbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // A wrong view type under any of these ids fails at construction, because every lookup here is
    // required.
    target.mPaintView = Utils.findRequiredViewAsType(source, R.id.my_fragment_h_task_pv, "field 'mPaintView'", HPaintView.class);
    target.mSaveLabelRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_task_select_saved_label_refresh, "field 'mSaveLabelRefresh'", SmartRefreshLayout.class);
    // This button and the empty view's button have no fragment fields; they are found only to
    // attach click handlers.
    view = Utils.findRequiredView(source, R.id.my_fragment_task_one_key_print, "method 'onClick'");
    oneKeyPrintView = view;
    // Debounced, so rapid repeat taps are filtered before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_empty_view_bt, "method 'onClick'");
    emptyViewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mSavedLabelListView = null;
    target.mPrintHistoryListView = null;
    target.mRbMemorandum = null;
    target.mRbHistory = null;
    target.mPaintView = null;
    target.mSaveLabelRefresh = null;

    ((CompoundButton) memorandumRbView).setOnCheckedChangeListener(null);
    memorandumRbView = null;
    ((CompoundButton) historyRbView).setOnCheckedChangeListener(null);
    historyRbView = null;
    oneKeyPrintView.setOnClickListener(null);
    oneKeyPrintView = null;
    emptyViewButtonView.setOnClickListener(null);
    emptyViewButtonView = null;
  }
}
