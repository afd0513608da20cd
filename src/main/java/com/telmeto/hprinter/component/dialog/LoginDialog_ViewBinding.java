/*
 * Connects the LoginDialog code and phone fields to its text-change handlers. The one-argument
 * constructor finds the views in the dialog window's decor view. Each field is looked up with
 * Utils.findRequiredView, and an anonymous TextWatcher forwards only onTextChanged to the matching
 * handler. unbind removes both watchers and may run only once.
 */
package com.telmeto.hprinter.component.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class LoginDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private LoginDialog target;

  private View view2131296835;
  private TextWatcher view2131296835TextWatcher;
  private View view2131296832;
  private TextWatcher view2131296832TextWatcher;

  public LoginDialog_ViewBinding(LoginDialog target) {
    // The dialog's content must already be set, or the required views cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginDialog_ViewBinding(final LoginDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the text names the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.my_dialog_login_verify_code_et, "method 'onCodeTextChanged'");
    view2131296835 = view;
    view2131296835TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCodeTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296835TextWatcher);
    view = Utils.findRequiredView(source, R.id.my_dialog_login_phone_et, "method 'onPhoneTextChanged'");
    view2131296832 = view;
    view2131296832TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296832TextWatcher);
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of removing listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((TextView) view2131296835).removeTextChangedListener(view2131296835TextWatcher);
    view2131296835TextWatcher = null;
    view2131296835 = null;
    ((TextView) view2131296832).removeTextChangedListener(view2131296832TextWatcher);
    view2131296832TextWatcher = null;
    view2131296832 = null;
  }
}
