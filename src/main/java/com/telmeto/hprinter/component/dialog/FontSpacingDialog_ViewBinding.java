/*
 * Connects a FontSpacingDialog to its layout. The constructor assigns the dialog's two
 * progress-bar fields and hooks eight buttons (cancel, confirm and three presets for each spacing)
 * to the dialog's onClick. unbind reverses all of this, once. The dialog's initView binds before
 * it calls initProgress, because initProgress reads the bar fields set here.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.widget.NumberProgressBar;

public class FontSpacingDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; it is null after unbind.
   */
  private FontSpacingDialog target;

  /**
   * Cancel icon, kept so unbind can clear its listener.
   */
  private View view2131296804;

  /**
   * Confirm icon.
   */
  private View view2131296801;

  /**
   * Letter-spacing contraction preset.
   */
  private View view2131296809;

  /**
   * Letter-spacing normal preset.
   */
  private View view2131296807;

  /**
   * Letter-spacing sparse preset.
   */
  private View view2131296805;

  /**
   * Line-spacing contraction preset.
   */
  private View view2131296803;

  /**
   * Line-spacing normal preset.
   */
  private View view2131296808;

  /**
   * Line-spacing sparse preset.
   */
  private View view2131296800;

  public FontSpacingDialog_ViewBinding(final FontSpacingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not a NumberProgressBar, so a
    // layout mismatch fails here instead of at first use.
    target.mPbWordSpace = Utils.findRequiredViewAsType(source, R.id.my_dialog_font_space_pb_word_space, "field 'mPbWordSpace'", NumberProgressBar.class);
    target.mPbLineSpace = Utils.findRequiredViewAsType(source, R.id.my_dialog_font_space_pb_line_space, "field 'mPbLineSpace'", NumberProgressBar.class);
    view = Utils.findRequiredView(source, R.id.my_dialog_font_space_iv_cancel, "method 'onClick'");
    view2131296804 = view;
    // Every button forwards to the same onClick, which tells the buttons apart by view id. The
    // debouncing listener drops a repeat tap that lands before it re-arms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_font_space_iv_affirm, "method 'onClick'");
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_font_space_pb_word_space_contraction, "method 'onClick'");
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_font_space_pb_word_space_normal, "method 'onClick'");
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_font_space_pb_word_space_sparse, "method 'onClick'");
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_font_space_pb_line_space_contraction, "method 'onClick'");
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_font_space_pb_line_space_normal, "method 'onClick'");
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_font_space_pb_line_space_sparse, "method 'onClick'");
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the dialog's fields can still be cleared after
    // this.target is nulled. A second unbind finds null and throws.
    FontSpacingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the dialog no longer keeps the old layout's progress bars
    // reachable.
    target.mPbWordSpace = null;
    target.mPbLineSpace = null;

    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
  }
}
