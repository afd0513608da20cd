/*
 * Binds PriceTagActivity's views and clicks. The constructor looks up the two RecyclerViews and
 * the LoadingLayout by id into the activity's fields, and sends clicks on the back view and the
 * empty-view button to the activity's onClick. unbind undoes all of this and can succeed only
 * once.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.widget.LoadingLayout;

public class PriceTagActivity_ViewBinding implements Unbinder {
  private PriceTagActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener.
   */
  private View view7f0901f3;

  /**
   * Kept only so unbind can remove the empty-view button's click listener.
   */
  private View view7f0900d5;

  public PriceTagActivity_ViewBinding(PriceTagActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PriceTagActivity_ViewBinding(final PriceTagActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail if a view is missing or of the wrong type, and the description
    // names the field in that error.
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.my_activity_price_tag_class_rl, "field 'mRvClass'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.my_activity_price_loading, "field 'mLlEmpty'", LoadingLayout.class);
    target.mRvClassData = Utils.findRequiredViewAsType(source, R.id.my_activity_price_tag_rv, "field 'mRvClassData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.my_activity_price_tag_back, "method 'onClick'");
    view7f0901f3 = view;
    // DebouncingOnClickListener forwards through doClick and ignores further clicks until the
    // current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_empty_view_bt, "method 'onClick'");
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PriceTagActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields so the activity no longer holds the views after unbinding.
    target.mRvClass = null;
    target.mLlEmpty = null;
    target.mRvClassData = null;

    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
  }
}
