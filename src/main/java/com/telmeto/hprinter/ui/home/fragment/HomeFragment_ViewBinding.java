/*
 * Connects HomeFragment's annotated fields and its click handler to the views inside a given root
 * view, and later undoes that link. The constructor looks up each id in source, assigns the nine
 * view fields of target, and gives every clickable view a debouncing listener that forwards to
 * target.onViewClicked. Each clickable view is also kept in its own field so that unbind can
 * detach its listener. unbind clears the target's fields and the listeners, and it can run only
 * once per binding.
 */
package com.telmeto.hprinter.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.base.widget.SimpleIndicatorView;
import com.telmeto.hprinter.ui.base.widget.loopvp.LoopSlidingViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept so that unbind can remove the listener; this is the same view as target.mTvAdjustMachine.
   */
  private View view2131296958;

  /**
   * The same view as target.mPhoneticParadise, kept for listener removal.
   */
  private View view2131296956;

  /**
   * The same view as target.mChildrenEnglish, kept for listener removal.
   */
  private View view2131296948;

  /**
   * From here on, each field holds a click-only view that has no fragment field and is kept only
   * for unbind.
   */
  private View view2131296957;

  private View view2131296562;

  private View view2131296950;

  private View view2131296955;

  private View view2131296954;

  private View view2131296952;

  private View view2131296949;

  private View view2131296951;

  private View view2131296960;

  private View view2131296961;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from source, so every
    // listed view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.my_fragment_home_printer_adjust_machine_tv, "field 'mTvAdjustMachine' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored.
    target.mTvAdjustMachine = Utils.castView(view, R.id.my_fragment_home_printer_adjust_machine_tv, "field 'mTvAdjustMachine'", TextView.class);
    view2131296958 = view;
    // The debouncing listener filters rapid repeat taps; each tap passes the clicked view, whose
    // id selects the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not kept for
    // unbind.
    target.mTvConnectPrinterStatus = Utils.findRequiredViewAsType(source, R.id.fragment_home_connect_printer_status_tv, "field 'mTvConnectPrinterStatus'", TextView.class);
    target.mIvElectric = Utils.findRequiredViewAsType(source, R.id.my_activity_home_electric_iv, "field 'mIvElectric'", ImageView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.my_fragment_home_lsvp, "field 'mVp'", LoopSlidingViewPager.class);
    target.mSiv = Utils.findRequiredViewAsType(source, R.id.my_fragment_home_siv, "field 'mSiv'", SimpleIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.my_fragment_home_phonetic_paradise_ll, "field 'mPhoneticParadise' and method 'onViewClicked'");
    target.mPhoneticParadise = Utils.castView(view, R.id.my_fragment_home_phonetic_paradise_ll, "field 'mPhoneticParadise'", LinearLayout.class);
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_home_children_english_ll, "field 'mChildrenEnglish' and method 'onViewClicked'");
    target.mChildrenEnglish = Utils.castView(view, R.id.my_fragment_home_children_english_ll, "field 'mChildrenEnglish'", LinearLayout.class);
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mBlankView is a plain View, so no cast is needed.
    target.mBlankView = Utils.findRequiredView(source, R.id.my_fragment_home_blank_view, "field 'mBlankView'");
    target.mTopImage = Utils.findRequiredViewAsType(source, R.id.my_fragment_h_home_top_image, "field 'mTopImage'", TextView.class);
    // From here each view is needed only for clicks, and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.my_fragment_home_price_goods_ll, "method 'onViewClicked'");
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_connect_printer_status_module, "method 'onViewClicked'");
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_home_family_life_ll, "method 'onViewClicked'");
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_home_office_logo_ll, "method 'onViewClicked'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_home_mother_child_ll, "method 'onViewClicked'");
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_home_interest_hand_account_ll, "method 'onViewClicked'");
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_home_create_new_label_bt, "method 'onViewClicked'");
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_home_hardware_tutorial_ll, "method 'onViewClicked'");
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_home_software_tutorial_ll, "method 'onViewClicked'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view reaches the same branch in onViewClicked as the software tutorial view.
    view = Utils.findRequiredView(source, R.id.my_fragment_home_tutorial_ll, "method 'onViewClicked'");
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the cleanup below still reaches the
    // fragment.
    HomeFragment target = this.target;
    // A second unbind throws instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, HomeFragment code that reads these fields sees null.
    target.mTvAdjustMachine = null;
    target.mTvConnectPrinterStatus = null;
    target.mIvElectric = null;
    target.mVp = null;
    target.mSiv = null;
    target.mPhoneticParadise = null;
    target.mChildrenEnglish = null;
    target.mBlankView = null;
    target.mTopImage = null;

    // Removing each listener means the view no longer holds the anonymous listener, and through it
    // the target.
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
  }
}
