/*
 * Binds the views of LightSpotAdjustmentActivity's layout into the activity's fields and sends
 * their clicks to the activity's onClick method. The layout has four rows, first to fourth, and
 * each row gives an EditText plus add, subtract and hand ImageViews. The back, auto and hand views
 * get a click listener but no field on the activity. The constructor looks views up by id, so the
 * activity's content must already be set when it runs. unbind undoes the binding: it clears the
 * activity's fields, detaches every listener, and works only once per binding.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;

/**
 * ButterKnife Unbinder for the activity; the caller keeps this object and calls unbind when the
 * views are no longer wanted.
 */
public class LightSpotAdjustmentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses a null value here to detect a second call.
   */
  private LightSpotAdjustmentActivity target;

  /**
   * Each view* field keeps a clickable view that got a listener, so unbind can detach it even
   * after the activity's own fields are nulled; fifteen such views are kept.
   */
  private View viewFirstAdd;

  private View viewFirstHand;

  private View viewFirstSubtract;

  private View viewFourthAdd;

  private View viewFourthHand;

  private View viewSecondAdd;

  private View viewFourthSubtract;

  private View viewSecondHand;

  private View viewSecondSubtract;

  private View viewThirdSubtract;

  private View viewThirdHand;

  private View viewThirdAdd;

  private View viewBack;

  private View viewAuto;

  private View viewHand;

  /**
   * Searches from the window's decor view, so any id in the activity's whole window can be found;
   * setContentView must have run first.
   */
  public LightSpotAdjustmentActivity_ViewBinding(LightSpotAdjustmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root from which every id below is looked up; target receives both the found
   * views and the click callbacks.
   */
  public LightSpotAdjustmentActivity_ViewBinding(final LightSpotAdjustmentActivity target,
      View source) {
    this.target = target;

    // Temporary slot reused for each clickable view, between finding it and storing it in its
    // view* field.
    View view;
    // The EditTexts take no click listener, so they are fetched and type-checked in one call and
    // have no view* field here.
    target.mFirstEt = Utils.findRequiredViewAsType(source, R.id.activity_light_spot_adjustment_first_et, "field 'mFirstEt'", EditText.class);
    // findRequiredView throws IllegalStateException if the id is absent from source; the quoted
    // text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.activity_light_spot_adjustment_first_add, "field 'mFirstAdd' and method 'onClick'");
    // castView checks the found view is an ImageView and throws with the quoted description if it
    // is not.
    target.mFirstAdd = Utils.castView(view, R.id.activity_light_spot_adjustment_first_add, "field 'mFirstAdd'", ImageView.class);
    viewFirstAdd = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All fifteen listeners forward to
    // the same target.onClick, so the activity must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_light_spot_adjustment_first_subtract, "field 'mFirstSubtract' and method 'onClick'");
    target.mFirstSubtract = Utils.castView(view, R.id.activity_light_spot_adjustment_first_subtract, "field 'mFirstSubtract'", ImageView.class);
    viewFirstSubtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_light_spot_adjustment_first_hand, "field 'mFirstHand' and method 'onClick'");
    target.mFirstHand = Utils.castView(view, R.id.activity_light_spot_adjustment_first_hand, "field 'mFirstHand'", ImageView.class);
    viewFirstHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The second row repeats the first row's pattern: EditText first, then add, subtract and hand,
    // each with its own listener.
    target.mSecondEt = Utils.findRequiredViewAsType(source, R.id.activity_light_spot_adjustment_second_et, "field 'mSecondEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_light_spot_adjustment_second_add, "field 'mSecondAdd' and method 'onClick'");
    target.mSecondAdd = Utils.castView(view, R.id.activity_light_spot_adjustment_second_add, "field 'mSecondAdd'", ImageView.class);
    viewSecondAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_light_spot_adjustment_second_subtract, "field 'mSecondSubtract' and method 'onClick'");
    target.mSecondSubtract = Utils.castView(view, R.id.activity_light_spot_adjustment_second_subtract, "field 'mSecondSubtract'", ImageView.class);
    viewSecondSubtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_light_spot_adjustment_second_hand, "field 'mSecondHand' and method 'onClick'");
    target.mSecondHand = Utils.castView(view, R.id.activity_light_spot_adjustment_second_hand, "field 'mSecondHand'", ImageView.class);
    viewSecondHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mThirdEt = Utils.findRequiredViewAsType(source, R.id.activity_light_spot_adjustment_third_et, "field 'mThirdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_light_spot_adjustment_third_add, "field 'mThirdAdd' and method 'onClick'");
    target.mThirdAdd = Utils.castView(view, R.id.activity_light_spot_adjustment_third_add, "field 'mThirdAdd'", ImageView.class);
    viewThirdAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_light_spot_adjustment_third_subtract, "field 'mThirdSubtract' and method 'onClick'");
    target.mThirdSubtract = Utils.castView(view, R.id.activity_light_spot_adjustment_third_subtract, "field 'mThirdSubtract'", ImageView.class);
    viewThirdSubtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_light_spot_adjustment_third_hand, "field 'mThirdHand' and method 'onClick'");
    target.mThirdHand = Utils.castView(view, R.id.activity_light_spot_adjustment_third_hand, "field 'mThirdHand'", ImageView.class);
    viewThirdHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFourthEt = Utils.findRequiredViewAsType(source, R.id.activity_light_spot_adjustment_fourth_et, "field 'mFourthEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_light_spot_adjustment_fourth_add, "field 'mFourthAdd' and method 'onClick'");
    target.mFourthAdd = Utils.castView(view, R.id.activity_light_spot_adjustment_fourth_add, "field 'mFourthAdd'", ImageView.class);
    viewFourthAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_light_spot_adjustment_fourth_subtract, "field 'mFourthSubtract' and method 'onClick'");
    target.mFourthSubtract = Utils.castView(view, R.id.activity_light_spot_adjustment_fourth_subtract, "field 'mFourthSubtract'", ImageView.class);
    viewFourthSubtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_light_spot_adjustment_fourth_hand, "field 'mFourthHand' and method 'onClick'");
    target.mFourthHand = Utils.castView(view, R.id.activity_light_spot_adjustment_fourth_hand, "field 'mFourthHand'", ImageView.class);
    viewFourthHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back, auto and hand only need their clicks, so the activity gets no field for them; the view
    // is kept here for unbind alone.
    view = Utils.findRequiredView(source, R.id.activity_light_spot_adjustment_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_light_spot_adjustment_auto, "method 'onClick'");
    viewAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_light_spot_adjustment_hand, "method 'onClick'");
    viewHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Call once, while this binding is still attached, for example when the activity is destroyed.
   */
  @Override
  public void unbind() {
    LightSpotAdjustmentActivity target = this.target;
    // A second call finds target already null and fails, so the same binding cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so any later unbind call hits the guard above.
    this.target = null;

    // Drops the activity's sixteen references to the bound views, four EditTexts and twelve
    // ImageViews.
    target.mFirstEt = null;
    target.mFirstAdd = null;
    target.mFirstSubtract = null;
    target.mFirstHand = null;
    target.mSecondEt = null;
    target.mSecondAdd = null;
    target.mSecondSubtract = null;
    target.mSecondHand = null;
    target.mThirdEt = null;
    target.mThirdAdd = null;
    target.mThirdSubtract = null;
    target.mThirdHand = null;
    target.mFourthEt = null;
    target.mFourthAdd = null;
    target.mFourthSubtract = null;
    target.mFourthHand = null;

    // Each anonymous listener holds target, so removing it stops the views from calling into the
    // activity after unbind; the field is then nulled.
    viewFirstAdd.setOnClickListener(null);
    viewFirstAdd = null;
    viewFirstSubtract.setOnClickListener(null);
    viewFirstSubtract = null;
    viewFirstHand.setOnClickListener(null);
    viewFirstHand = null;
    viewSecondAdd.setOnClickListener(null);
    viewSecondAdd = null;
    viewSecondSubtract.setOnClickListener(null);
    viewSecondSubtract = null;
    viewSecondHand.setOnClickListener(null);
    viewSecondHand = null;
    viewThirdAdd.setOnClickListener(null);
    viewThirdAdd = null;
    viewThirdSubtract.setOnClickListener(null);
    viewThirdSubtract = null;
    viewThirdHand.setOnClickListener(null);
    viewThirdHand = null;
    viewFourthAdd.setOnClickListener(null);
    viewFourthAdd = null;
    viewFourthSubtract.setOnClickListener(null);
    viewFourthSubtract = null;
    viewFourthHand.setOnClickListener(null);
    viewFourthHand = null;
    // The three views that have no activity field are released the same way as the twelve row
    // buttons.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAuto.setOnClickListener(null);
    viewAuto = null;
    viewHand.setOnClickListener(null);
    viewHand = null;
  }
}
