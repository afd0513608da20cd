/*
 * Connects MineFragment to its inflated layout through ButterKnife. The constructor looks up each
 * required view by id, stores most of them in the fragment's fields, and attaches click or
 * long-click listeners that forward to the fragment's single onClick and onLongClick methods.
 * Every view that gets a listener is also kept in this object's own fields, because several of
 * them are never stored on the fragment and unbind needs them to detach the listeners. unbind is
 * meant to run once, after the constructor: it nulls the fragment's view fields, removes every
 * listener and drops the target reference.
 */
package com.telmeto.hprinter.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.ui.home.view.RoundedCornersImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private MineFragment target;

  /**
   * Views that received listeners, kept so unbind can remove them. Each is assigned exactly once
   * in the constructor.
   */
  private View wechatClick;
  private View defModeClick;
  private View userTelClick;
  private View logoutClick;
  private View headClick;
  private View shareSoftwareClick;
  private View customTelTwoClick;
  private View storeClick;
  private View switchLanguageClick;
  private View connectPrinterClick;
  private View aboutUsClick;
  private View customerServiceClick;
  private View upgradeFirmwareClick;
  private View selfTestClick;
  private View lightSpotAdjustmentClick;
  private View helpClick;
  private View concentrationClick;
  private View positionClick;
  private View customTelOneClick;
  private View versionClick;
  private View checkCoverClick;
  private View customerServiceEmailClick;

  /**
   * source is the root of the fragment's inflated layout. Every lookup below is required, so a
   * missing id or a view of an unexpected class makes the constructor throw IllegalStateException,
   * naming the quoted binding. Any fields assigned before that point stay set, so the fragment is
   * left partly bound.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and gets a listener. The lookup result is cast
    // for the field and also captured in this object for unbind.
    View view;
    // Field-only lookups: findRequiredViewAsType finds and casts in one step, and no listener is
    // attached.
    target.mCustomerserviceImage = Utils.findRequiredViewAsType(source, R.id.my_fragment_mine_customer_service_image, "field 'mCustomerserviceImage'", ImageView.class);
    target.mCustomerserviceHideContent = Utils.findRequiredViewAsType(source, R.id.my_fragment_mine_customer_service_hide_content, "field 'mCustomerserviceHideContent'", LinearLayout.class);
    target.mCustomerserviceShowBottomImage = Utils.findRequiredViewAsType(source, R.id.my_fragment_mine_customer_service_show_bottom_image, "field 'mCustomerserviceShowBottomImage'", ImageView.class);
    // A view that needs both a field and a listener is looked up once as a plain View and then
    // cast with castView for the field. Its description string names both the field and the
    // method, so a failure message points at the right binding.
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_wechat, "field 'mWeChatRL' and method 'onClick'");
    target.mWeChatRL = Utils.castView(view, R.id.my_fragment_mine_wechat, "field 'mWeChatRL'", RelativeLayout.class);
    wechatClick = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
    // re-enabled clicks, so a quick double tap calls onClick only once. Every listener passes the
    // tapped view itself, so one onClick receives views from all rows and only that view tells
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWeChatQrcode = Utils.findRequiredViewAsType(source, R.id.my_fragment_mine_wechat_image_qrcode, "field 'mWeChatQrcode'", ImageView.class);
    target.mWeChatImage = Utils.findRequiredViewAsType(source, R.id.my_fragment_mine_wechat_image, "field 'mWeChatImage'", ImageView.class);
    target.mWeChatShowBottomImage = Utils.findRequiredViewAsType(source, R.id.my_fragment_mine_wechat_show_bottom_image, "field 'mWeChatShowBottomImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_def_mode, "field 'mRlDefMode' and method 'onClick'");
    target.mRlDefMode = Utils.castView(view, R.id.my_fragment_mine_def_mode, "field 'mRlDefMode'", RelativeLayout.class);
    defModeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWeChatHideContent = Utils.findRequiredViewAsType(source, R.id.my_fragment_mine_wechat_hide_content, "field 'mWeChatHideContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_user_tel_tv, "field 'mUserTelTv' and method 'onClick'");
    target.mUserTelTv = Utils.castView(view, R.id.my_fragment_mine_user_tel_tv, "field 'mUserTelTv'", TextView.class);
    userTelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTelTwo = Utils.findRequiredViewAsType(source, R.id.my_fragment_mine_customer_service_tel2_tv, "field 'mTvTelTwo'", TextView.class);
    target.mTvVersition = Utils.findRequiredViewAsType(source, R.id.my_fragment_mine_version_tv, "field 'mTvVersition'", TextView.class);
    target.mTvTell = Utils.findRequiredViewAsType(source, R.id.my_fragment_mine_customer_service_tel1_tv, "field 'mTvTell'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.my_fragment_mine_customer_service_email_tv, "field 'mTvEmail'", TextView.class);
    target.mTvDensity = Utils.findRequiredViewAsType(source, R.id.my_fragment_mine_density_tv, "field 'mTvDensity'", TextView.class);
    target.mTvConnectPrinter = Utils.findRequiredViewAsType(source, R.id.my_fragment_mine_connect_printer_tv, "field 'mTvConnectPrinter'", TextView.class);
    target.mTvDefModeBack = Utils.findRequiredViewAsType(source, R.id.my_fragment_mine_def_mode_back_tv, "field 'mTvDefModeBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.my_fragment_mine_logout, "field 'mTvLogout'", TextView.class);
    logoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.my_fragment_mine_language_tv, "field 'mTvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_head_iv, "field 'mIvHead' and method 'onClick'");
    // Cast to RoundedCornersImageView, so the layout element for this id must be that class or a
    // subclass of it.
    target.mIvHead = Utils.castView(view, R.id.my_fragment_mine_head_iv, "field 'mIvHead'", RoundedCornersImageView.class);
    headClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_share_software, "field 'mShareSoftware' and method 'onClick'");
    target.mShareSoftware = Utils.castView(view, R.id.my_fragment_mine_share_software, "field 'mShareSoftware'", RelativeLayout.class);
    shareSoftwareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain View lookups without a cast, so any view type in the layout is accepted for these two
    // fields.
    target.mCheckCoverLine = Utils.findRequiredView(source, R.id.my_fragment_mine_check_cover_line, "field 'mCheckCoverLine'");
    target.mWechatLine = Utils.findRequiredView(source, R.id.my_fragment_mine_wechat_line, "field 'mWechatLine'");
    // This row gets both a debounced click listener and a long-click listener, as well as a
    // fragment field.
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_customer_service_tel2_rl, "field 'mCustomTelTwo', method 'onClick', and method 'onLongClick'");
    target.mCustomTelTwo = Utils.castView(view, R.id.my_fragment_mine_customer_service_tel2_rl, "field 'mCustomTelTwo'", RelativeLayout.class);
    customTelTwoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClick(p0);
        // Returning true consumes the long press, so lifting the finger afterwards does not also
        // deliver a click to onClick. Any value that target.onLongClick returns is discarded.
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_store, "field 'mStore' and method 'onClick'");
    target.mStore = Utils.castView(view, R.id.my_fragment_mine_store, "field 'mStore'", RelativeLayout.class);
    storeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_language_rl, "field 'mSwitchLanguage' and method 'onClick'");
    target.mSwitchLanguage = Utils.castView(view, R.id.my_fragment_mine_language_rl, "field 'mSwitchLanguage'", RelativeLayout.class);
    switchLanguageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, rows are bound only for their listeners. The fragment holds no field for them,
    // so the fields of this class are the only references kept.
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_connect_printer, "method 'onClick'");
    connectPrinterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_about_us, "method 'onClick'");
    aboutUsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_customer_service, "method 'onClick'");
    customerServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_upgrade_firmware, "method 'onClick'");
    upgradeFirmwareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_self_test, "method 'onClick'");
    selfTestClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_light_spot_adjustment_rl, "method 'onClick'");
    lightSpotAdjustmentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_help, "method 'onClick'");
    helpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_concentration_rl, "method 'onClick'");
    concentrationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_position_rl, "method 'onClick'");
    positionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the tel2 row, this row gets both listeners, but unlike that row it has no fragment
    // field.
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_customer_service_tel1_rl, "method 'onClick' and method 'onLongClick'");
    customTelOneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClick(p0);
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_version, "method 'onClick'");
    versionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_check_cover, "method 'onClick'");
    checkCoverClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The email row only gets a long-click listener, so a normal tap on it is never forwarded to
    // onClick.
    view = Utils.findRequiredView(source, R.id.my_fragment_mine_customer_service_email_rl, "method 'onLongClick'");
    customerServiceEmailClick = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClick(p0);
        return true;
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before anything is cleared. A second
    // unbind call therefore hits the null check and throws IllegalStateException instead of
    // clearing again.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment field the constructor set, so the fragment stops referencing views
    // from a layout that is being torn down.
    target.mCustomerserviceImage = null;
    target.mCustomerserviceHideContent = null;
    target.mCustomerserviceShowBottomImage = null;
    target.mWeChatRL = null;
    target.mWeChatQrcode = null;
    target.mWeChatImage = null;
    target.mWeChatShowBottomImage = null;
    target.mRlDefMode = null;
    target.mWeChatHideContent = null;
    target.mUserTelTv = null;
    target.mTvTelTwo = null;
    target.mTvVersition = null;
    target.mTvTell = null;
    target.mTvEmail = null;
    target.mTvDensity = null;
    target.mTvConnectPrinter = null;
    target.mTvDefModeBack = null;
    target.mTvLogout = null;
    target.mTvLanguage = null;
    target.mIvHead = null;
    target.mShareSoftware = null;
    target.mCheckCoverLine = null;
    target.mWechatLine = null;
    target.mCustomTelTwo = null;
    target.mStore = null;
    target.mSwitchLanguage = null;

    // Each listener is an anonymous class that captures target, so removing it stops these views
    // from keeping the fragment reachable. None of these fields is null-checked, which relies on
    // the constructor having completed and set all of them.
    wechatClick.setOnClickListener(null);
    wechatClick = null;
    defModeClick.setOnClickListener(null);
    defModeClick = null;
    userTelClick.setOnClickListener(null);
    userTelClick = null;
    logoutClick.setOnClickListener(null);
    logoutClick = null;
    headClick.setOnClickListener(null);
    headClick = null;
    shareSoftwareClick.setOnClickListener(null);
    shareSoftwareClick = null;
    // A row with two listeners has both cleared before its reference is dropped.
    customTelTwoClick.setOnClickListener(null);
    customTelTwoClick.setOnLongClickListener(null);
    customTelTwoClick = null;
    storeClick.setOnClickListener(null);
    storeClick = null;
    switchLanguageClick.setOnClickListener(null);
    switchLanguageClick = null;
    connectPrinterClick.setOnClickListener(null);
    connectPrinterClick = null;
    aboutUsClick.setOnClickListener(null);
    aboutUsClick = null;
    customerServiceClick.setOnClickListener(null);
    customerServiceClick = null;
    upgradeFirmwareClick.setOnClickListener(null);
    upgradeFirmwareClick = null;
    selfTestClick.setOnClickListener(null);
    selfTestClick = null;
    lightSpotAdjustmentClick.setOnClickListener(null);
    lightSpotAdjustmentClick = null;
    helpClick.setOnClickListener(null);
    helpClick = null;
    concentrationClick.setOnClickListener(null);
    concentrationClick = null;
    positionClick.setOnClickListener(null);
    positionClick = null;
    customTelOneClick.setOnClickListener(null);
    customTelOneClick.setOnLongClickListener(null);
    customTelOneClick = null;
    versionClick.setOnClickListener(null);
    versionClick = null;
    checkCoverClick.setOnClickListener(null);
    checkCoverClick = null;
    // Only a long-click listener was set on this view, so that is the only one removed.
    customerServiceEmailClick.setOnLongClickListener(null);
    customerServiceEmailClick = null;
  }
}
