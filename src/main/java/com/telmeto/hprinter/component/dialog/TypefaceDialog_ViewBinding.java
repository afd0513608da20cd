/*
 * Connects a TypefaceDialog to its inflated layout. The constructor looks up the wheel and the two
 * clickable views, and sends clicks on both views to the dialog's single onClick. unbind clears
 * these links and may be called only once per binder.
 */
package com.telmeto.hprinter.component.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.home.view.FontWheelListView;

public class TypefaceDialog_ViewBinding implements Unbinder {
  private TypefaceDialog target;

  private View confirmView;
  private View cancelView;

  public TypefaceDialog_ViewBinding(final TypefaceDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent from source, so the layout must contain
    // all three views.
    target.mFontWheelListView = Utils.findRequiredViewAsType(source, R.id.my_dialog_typeface_list_view, "field 'mFontWheelListView'", FontWheelListView.class);
    view = Utils.findRequiredView(source, R.id.my_dialog_typeface_confirm_iv, "method 'onClick'");
    confirmView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has run.
    // This stops a rapid double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dialog_typeface_cancel_tv, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TypefaceDialog target = this.target;
    // target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFontWheelListView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
