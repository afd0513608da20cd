/*
 * Generated ButterKnife binding for ScrawlDialog that fills six fields and wires six click
 * listeners. The paint, eraser, undo and redo icons are both fields and click targets. The seek
 * bar and the DrawView are fields only, and cancel and confirm are click targets only. Every
 * listener forwards to the dialog's single onClick, which picks the action by view id. unbind
 * clears the six fields and removes the six listeners, and throws if called twice.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.view.DrawView;

public class ScrawlDialog_ViewBinding implements Unbinder {
  private ScrawlDialog target;

  /**
   * Each stored view is kept only so unbind can remove its click listener.
   */
  private View view7f080156;

  private View view7f080155;

  private View view7f080158;

  private View view7f080157;

  private View view7f08015b;

  private View view7f08015a;

  @UiThread
  public ScrawlDialog_ViewBinding(ScrawlDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout; the description string only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.my_dialog_scrawl_paint_iv, "field 'mIvPaint' and method 'onClick'");
    // Checks that the found view is an ImageView before assigning it.
    target.mIvPaint = Utils.castView(view, R.id.my_dialog_scrawl_paint_iv, "field 'mIvPaint'", ImageView.class);
    view7f080156 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_scrawl_eraser_iv, "field 'mIvEraser' and method 'onClick'");
    target.mIvEraser = Utils.castView(view, R.id.my_dialog_scrawl_eraser_iv, "field 'mIvEraser'", ImageView.class);
    view7f080155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_scrawl_revocation_iv, "field 'mIvUndo' and method 'onClick'");
    target.mIvUndo = Utils.castView(view, R.id.my_dialog_scrawl_revocation_iv, "field 'mIvUndo'", ImageView.class);
    view7f080158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_scrawl_recover_iv, "field 'mIvRedo' and method 'onClick'");
    target.mIvRedo = Utils.castView(view, R.id.my_dialog_scrawl_recover_iv, "field 'mIvRedo'", ImageView.class);
    view7f080157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookup and type check in one call; these two views get no click listener.
    target.mTbScrawl = Utils.findRequiredViewAsType(source, R.id.my_dialog_scrawl_pb, "field 'mTbScrawl'", SeekBar.class);
    target.mVpaint = Utils.findRequiredViewAsType(source, R.id.my_dialog_scrawl_paint, "field 'mVpaint'", DrawView.class);
    // Cancel and confirm are not stored on the dialog, only here for unbind.
    view = Utils.findRequiredView(source, R.id.my_dialog_scrawl_cancel_iv, "method 'onClick'");
    view7f08015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_scrawl_confirm_iv, "method 'onClick'");
    view7f08015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrawlDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's view references so destroyed views are not kept alive through the
    // fragment.
    target.mIvPaint = null;
    target.mIvEraser = null;
    target.mIvUndo = null;
    target.mIvRedo = null;
    target.mTbScrawl = null;
    target.mVpaint = null;

    // Removes each listener before dropping the view so no click reaches the unbound dialog.
    view7f080156.setOnClickListener(null);
    view7f080156 = null;
    view7f080155.setOnClickListener(null);
    view7f080155 = null;
    view7f080158.setOnClickListener(null);
    view7f080158 = null;
    view7f080157.setOnClickListener(null);
    view7f080157 = null;
    view7f08015b.setOnClickListener(null);
    view7f08015b = null;
    view7f08015a.setOnClickListener(null);
    view7f08015a = null;
  }
}
