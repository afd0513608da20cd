/*
 * Binds the five password EditText fields and the back image view of an InputPasswordActivity
 * layout onto the activity, and sends back-view clicks to the activity's onClick. The one-argument
 * constructor searches the window's decor view. unbind may run only once: it clears the fields and
 * detaches the listener.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class InputPasswordActivity_ViewBinding implements Unbinder {
  private InputPasswordActivity target;

  /**
   * Held only so unbind can detach the click listener; it is not assigned to any field of the
   * target.
   */
  private View mBackIv;

  public InputPasswordActivity_ViewBinding(InputPasswordActivity target) {
    // The decor view is the search root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InputPasswordActivity_ViewBinding(final InputPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not an EditText, naming the quoted
    // field in the message.
    target.mFirst = Utils.findRequiredViewAsType(source, R.id.activity_input_password_first, "field 'mFirst'", EditText.class);
    target.mSecond = Utils.findRequiredViewAsType(source, R.id.activity_input_password_second, "field 'mSecond'", EditText.class);
    target.mThird = Utils.findRequiredViewAsType(source, R.id.activity_input_password_third, "field 'mThird'", EditText.class);
    target.mFourth = Utils.findRequiredViewAsType(source, R.id.activity_input_password_fourth, "field 'mFourth'", EditText.class);
    target.mFifth = Utils.findRequiredViewAsType(source, R.id.activity_input_password_fifth, "field 'mFifth'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_input_password_back_iv, "method 'onClick'");
    mBackIv = view;
    // The debouncing wrapper collapses rapid repeated clicks into a single call to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    InputPasswordActivity target = this.target;
    // target is nulled below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirst = null;
    target.mSecond = null;
    target.mThird = null;
    target.mFourth = null;
    target.mFifth = null;

    // The listener is removed so the anonymous class no longer references the activity.
    mBackIv.setOnClickListener(null);
    mBackIv = null;
  }
}
