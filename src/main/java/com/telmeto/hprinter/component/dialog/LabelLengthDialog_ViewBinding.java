/*
 * Connects a LabelLengthDialog to its layout. The text field, minus icon and plus icon are each
 * assigned to a dialog field and routed to its onClick. The switch is assigned and routed to
 * onCheckedChanged. The cancel and confirm icons are only routed to onClick. unbind clears the
 * four fields and six listeners, once.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class LabelLengthDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; it is null after unbind.
   */
  private LabelLengthDialog target;

  /**
   * Length text field.
   */
  private View view2131296825;

  /**
   * Cancel icon.
   */
  private View view2131296822;

  /**
   * Confirm icon.
   */
  private View view2131296819;

  /**
   * Automatic-length switch; the field is typed View, so unbind casts it back to CompoundButton.
   */
  private View view2131296826;

  /**
   * Minus icon.
   */
  private View view2131296824;

  /**
   * Plus icon.
   */
  private View view2131296823;

  public LabelLengthDialog_ViewBinding(final LabelLengthDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView throws if the view is not an
    // EditText.
    view = Utils.findRequiredView(source, R.id.my_dialog_length_et, "field 'mEtLength' and method 'onClick'");
    target.mEtLength = Utils.castView(view, R.id.my_dialog_length_et, "field 'mEtLength'", EditText.class);
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_length_switch, "field 'mSwitch' and method 'onCheckedChanged'");
    target.mSwitch = Utils.castView(view, R.id.my_dialog_length_switch, "field 'mSwitch'", Switch.class);
    view2131296826 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_length_sub_iv, "field 'mSubtract' and method 'onClick'");
    target.mSubtract = Utils.castView(view, R.id.my_dialog_length_sub_iv, "field 'mSubtract'", ImageView.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_length_add_iv, "field 'mAdd' and method 'onClick'");
    target.mAdd = Utils.castView(view, R.id.my_dialog_length_add_iv, "field 'mAdd'", ImageView.class);
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_length_cancel_iv, "method 'onClick'");
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_length_confirm_iv, "method 'onClick'");
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the dialog's fields be cleared after this.target is nulled; a second
    // call throws.
    LabelLengthDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtLength = null;
    target.mSwitch = null;
    target.mSubtract = null;
    target.mAdd = null;

    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    ((CompoundButton) view2131296826).setOnCheckedChangeListener(null);
    view2131296826 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
  }
}
