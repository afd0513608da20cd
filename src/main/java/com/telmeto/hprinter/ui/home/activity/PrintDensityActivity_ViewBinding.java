/*
 * Connects PrintDensityActivity's fields and click handling to its layout. The constructor looks
 * up each required view by id and assigns the seven TextViews and seven gear ImageViews to the
 * activity's fields. It routes clicks on the gear icons and the back icon to the activity's
 * onClick. Each listener is a DebouncingOnClickListener, so closely repeated taps are dropped
 * before reaching onClick. The clickable views are kept in private fields so unbind can detach
 * their listeners; unbind clears the target and every field it set, and works only once per
 * binding.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

public class PrintDensityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private PrintDensityActivity target;

  /**
   * These eight fields each hold one clickable view (seven gear icons and the back icon), kept
   * only so unbind can remove its listener.
   */
  private View view7f0901fa;

  private View view7f090202;

  private View view7f090200;

  private View view7f0901f8;

  private View view7f0901f6;

  private View view7f0901fe;

  private View view7f0901fc;

  private View view7f09018c;

  /**
   * Uses the activity window's decor view as the root, so the layout must already be set when this
   * runs; findRequiredView throws for any id it cannot find there.
   */
  public PrintDensityActivity_ViewBinding(PrintDensityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrintDensityActivity_ViewBinding(final PrintDensityActivity target, View source) {
    this.target = target;

    View view;
    // The TextViews are only assigned to fields; none of them gets a click listener.
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.my_activity_print_density_one_tv, "field 'mTvOne'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.my_activity_print_density_two_tv, "field 'mTvTwo'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.my_activity_print_density_three_tv, "field 'mTvThree'", TextView.class);
    target.mTvFour = Utils.findRequiredViewAsType(source, R.id.my_activity_print_density_four_tv, "field 'mTvFour'", TextView.class);
    target.mTvFive = Utils.findRequiredViewAsType(source, R.id.my_activity_print_density_five_tv, "field 'mTvFive'", TextView.class);
    target.mTvSix = Utils.findRequiredViewAsType(source, R.id.my_activity_print_density_six_tv, "field 'mTvSix'", TextView.class);
    target.mTvSeven = Utils.findRequiredViewAsType(source, R.id.my_activity_print_density_seven_tv, "field 'mTvSeven'", TextView.class);
    // For each gear icon the view is found once, cast to ImageView for the field, stored for
    // unbind and given a listener that forwards to onClick, which tells the icons apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.my_activity_print_density_one_iv, "field 'mIvOne' and method 'onClick'");
    target.mIvOne = Utils.castView(view, R.id.my_activity_print_density_one_iv, "field 'mIvOne'", ImageView.class);
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity_print_density_two_iv, "field 'mIvTwo' and method 'onClick'");
    target.mIvTwo = Utils.castView(view, R.id.my_activity_print_density_two_iv, "field 'mIvTwo'", ImageView.class);
    view7f090202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity_print_density_three_iv, "field 'mIvThree' and method 'onClick'");
    target.mIvThree = Utils.castView(view, R.id.my_activity_print_density_three_iv, "field 'mIvThree'", ImageView.class);
    view7f090200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity_print_density_four_iv, "field 'mIvFour' and method 'onClick'");
    target.mIvFour = Utils.castView(view, R.id.my_activity_print_density_four_iv, "field 'mIvFour'", ImageView.class);
    view7f0901f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity_print_density_five_iv, "field 'mIvFive' and method 'onClick'");
    target.mIvFive = Utils.castView(view, R.id.my_activity_print_density_five_iv, "field 'mIvFive'", ImageView.class);
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity_print_density_six_iv, "field 'mIvSix' and method 'onClick'");
    target.mIvSix = Utils.castView(view, R.id.my_activity_print_density_six_iv, "field 'mIvSix'", ImageView.class);
    view7f0901fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity_print_density_seven_iv, "field 'mIvSeven' and method 'onClick'");
    target.mIvSeven = Utils.castView(view, R.id.my_activity_print_density_seven_iv, "field 'mIvSeven'", ImageView.class);
    view7f0901fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back icon has no field on the activity; it is looked up only to attach the shared
    // onClick handler.
    view = Utils.findRequiredView(source, R.id.my_activity_density_back_iv, "method 'onClick'");
    view7f09018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PrintDensityActivity target = this.target;
    // A second call throws, since the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before the activity's fields are released.
    this.target = null;

    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mTvFour = null;
    target.mTvFive = null;
    target.mTvSix = null;
    target.mTvSeven = null;
    target.mIvOne = null;
    target.mIvTwo = null;
    target.mIvThree = null;
    target.mIvFour = null;
    target.mIvFive = null;
    target.mIvSix = null;
    target.mIvSeven = null;

    // Each listener captures the activity, so it is removed from its view before the stored
    // reference is dropped.
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
    view7f090200.setOnClickListener(null);
    view7f090200 = null;
    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
    view7f09018c.setOnClickListener(null);
    view7f09018c = null;
  }
}
