/*
 * Binds the two EditText fields of MultipleTextDialog into its package-visible fields and routes
 * clicks on the cancel and confirm views to its onClick. Both use DebouncingOnClickListener, which
 * drops repeated taps that arrive together. unbind clears the fields and listeners, and a second
 * call throws.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class MultipleTextDialog_ViewBinding implements Unbinder {
  private MultipleTextDialog target;

  private View view2131296836;
  private View view2131296837;

  public MultipleTextDialog_ViewBinding(final MultipleTextDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not an EditText; the text names the field.
    target.mFirstText = Utils.findRequiredViewAsType(source, R.id.my_dialog_multiple_text_first_text, "field 'mFirstText'", EditText.class);
    target.mSecondText = Utils.findRequiredViewAsType(source, R.id.my_dialog_multiple_text_second_text, "field 'mSecondText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.my_dialog_multiple_text_cancel_iv, "method 'onClick'");
    view2131296836 = view;
    // Both views share one handler, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_multiple_text_confirm_iv, "method 'onClick'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is cleared before the dialog's fields are reset.
    MultipleTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstText = null;
    target.mSecondText = null;

    // Removing the listeners releases the references the anonymous listeners hold to the dialog.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
  }
}
