/*
 * Wires a BarCodeDialog to its inflated layout with ButterKnife. The constructor looks up each
 * required view under source and stores it in the dialog's fields, then attaches debounced click
 * listeners that all forward to the dialog's single onClick(View), which tells controls apart by
 * view id. The view7f… fields keep the clickable views so unbind() can detach those listeners
 * later. unbind() may run only once; after it the dialog's view fields are null. A missing id or
 * wrong view type in the layout makes the constructor fail at once.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class BarCodeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the binding as already cleared.
   */
  private BarCodeDialog target;

  /**
   * Clickable views are kept here only so unbind() can remove their listeners; the dialog's own
   * fields for them are cleared separately.
   */
  private View view7f090254;

  private View view7f09025b;

  private View view7f090264;

  private View view7f090252;

  private View view7f090251;

  private View view7f090253;

  private View view7f090255;

  private View view7f090256;

  public BarCodeDialog_ViewBinding(BarCodeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent, and casts to the given class. A layout edit that removes one of these views or
    // changes its type therefore fails here rather than at first use.
    target.mEtWidth = Utils.findRequiredViewAsType(source, R.id.my_dialog_qr_produce_width_et, "field 'mEtWidth'", EditText.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.my_dialog_qr_produce_et_input, "field 'mEtInput'", EditText.class);
    // These five are bound as plain View, so any widget type may sit behind these ids.
    target.mVChars = Utils.findRequiredView(source, R.id.my_dialog_qr_produce_v_chars, "field 'mVChars'");
    target.mVAlignment = Utils.findRequiredView(source, R.id.my_dialog_qr_produce_v_alignment, "field 'mVAlignment'");
    target.mVFont = Utils.findRequiredView(source, R.id.my_dialog_qr_produce_font_v, "field 'mVFont'");
    target.mVWidth = Utils.findRequiredView(source, R.id.my_dialog_qr_produce_width_v, "field 'mVWidth'");
    target.mVChoose = Utils.findRequiredView(source, R.id.my_dialog_qr_produce_v_choose_type, "field 'mVChoose'");
    target.mTvWidth = Utils.findRequiredViewAsType(source, R.id.my_dialog_qr_produce_width_tv, "field 'mTvWidth'", TextView.class);
    target.mTvChars = Utils.findRequiredViewAsType(source, R.id.my_dialog_qr_produce_tv_chars, "field 'mTvChars'", TextView.class);
    target.mTvAlign = Utils.findRequiredViewAsType(source, R.id.my_dialog_qr_produce_tv_align, "field 'mTvAlign'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.my_dialog_qr_produce_tv_code, "field 'mTvCode'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.my_dialog_qr_produce_title_tv, "field 'mTvTitle'", TextView.class);
    target.mTvChoose = Utils.findRequiredViewAsType(source, R.id.my_dialog_qr_produce_tv_choose, "field 'mTvChoose'", TextView.class);
    // For a view that is both a field and a click target, it is looked up once, cast into the
    // field, then kept in a view7f… field. The description text names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.my_dialog_qr_produce_big_tv, "field 'mTvBig' and method 'onClick'");
    target.mTvBig = Utils.castView(view, R.id.my_dialog_qr_produce_big_tv, "field 'mTvBig'", TextView.class);
    view7f090254 = view;
    // The listener reaches the dialog through the constructor's target parameter, not the field,
    // so it keeps working until unbind() removes it. Debouncing drops further clicks until the
    // main thread runs the re-enable step the listener posts, so a rapid double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_qr_produce_small_tv, "field 'mTvSmall' and method 'onClick'");
    target.mTvSmall = Utils.castView(view, R.id.my_dialog_qr_produce_small_tv, "field 'mTvSmall'", TextView.class);
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_qr_produce_tv_sweep, "field 'mTvSweep' and method 'onClick'");
    target.mTvSweep = Utils.castView(view, R.id.my_dialog_qr_produce_tv_sweep, "field 'mTvSweep'", TextView.class);
    view7f090264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The preview, barcode image, switch and spinner get no click binding here; the dialog must
    // attach any other listeners itself.
    target.mIvPreview = Utils.findRequiredViewAsType(source, R.id.my_dialog_qr_produce_iv_preview, "field 'mIvPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_dialog_qr_produce_align_left_iv, "field 'mIvAlignLeft' and method 'onClick'");
    target.mIvAlignLeft = Utils.castView(view, R.id.my_dialog_qr_produce_align_left_iv, "field 'mIvAlignLeft'", ImageView.class);
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_qr_produce_align_center_iv, "field 'mIvAlignCenter' and method 'onClick'");
    target.mIvAlignCenter = Utils.castView(view, R.id.my_dialog_qr_produce_align_center_iv, "field 'mIvAlignCenter'", ImageView.class);
    view7f090251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_qr_produce_align_right_iv, "field 'mIvAlignRight' and method 'onClick'");
    target.mIvAlignRight = Utils.castView(view, R.id.my_dialog_qr_produce_align_right_iv, "field 'mIvAlignRight'", ImageView.class);
    view7f090253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvBarCode = Utils.findRequiredViewAsType(source, R.id.my_dialog_qr_iv_bar_code, "field 'mIvBarCode'", ImageView.class);
    target.mSwitchChars = Utils.findRequiredViewAsType(source, R.id.my_dialog_qr_produce_switch_chars, "field 'mSwitchChars'", Switch.class);
    target.mSpinnerChooseType = Utils.findRequiredViewAsType(source, R.id.my_dialog_qr_s_choose_type, "field 'mSpinnerChooseType'", Spinner.class);
    target.mLlFontType = Utils.findRequiredViewAsType(source, R.id.my_dialog_qr_produce_font_type_ll, "field 'mLlFontType'", LinearLayout.class);
    // Cancel and confirm are bound only for clicks and no dialog field receives them, so their
    // view7f… fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.my_dialog_qr_produce_cancel_iv, "method 'onClick'");
    view7f090255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_qr_produce_confirm_iv, "method 'onClick'");
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first, which marks the binding as cleared, while the
    // dialog is still reachable to clear. A second unbind() then throws instead of repeating the
    // work.
    BarCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields drops its references to the view tree, so the views can be freed
    // while the dialog object lives on. Dialog code that touches these fields after unbind() will
    // hit null.
    target.mEtWidth = null;
    target.mEtInput = null;
    target.mVChars = null;
    target.mVAlignment = null;
    target.mVFont = null;
    target.mVWidth = null;
    target.mVChoose = null;
    target.mTvWidth = null;
    target.mTvChars = null;
    target.mTvAlign = null;
    target.mTvCode = null;
    target.mTvTitle = null;
    target.mTvChoose = null;
    target.mTvBig = null;
    target.mTvSmall = null;
    target.mTvSweep = null;
    target.mIvPreview = null;
    target.mIvAlignLeft = null;
    target.mIvAlignCenter = null;
    target.mIvAlignRight = null;
    target.mIvBarCode = null;
    target.mSwitchChars = null;
    target.mSpinnerChooseType = null;
    target.mLlFontType = null;

    // Each listener holds the dialog, so it is removed before the view reference is dropped; the
    // order among the eight pairs does not matter.
    view7f090254.setOnClickListener(null);
    view7f090254 = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f090264.setOnClickListener(null);
    view7f090264 = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f090251.setOnClickListener(null);
    view7f090251 = null;
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
    view7f090255.setOnClickListener(null);
    view7f090255 = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
  }
}
