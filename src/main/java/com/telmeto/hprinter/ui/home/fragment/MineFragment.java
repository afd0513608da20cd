/*
 * Shows the "mine" screen: the account phone or a login prompt, the default mode, the print
 * density, the connected printer name and the app version, plus entries that open the settings,
 * help, connection and about pages. Views are bound in onCreateView, filled once in
 * onActivityCreated, and the mode, density and printer name are re-read from
 * SharedPreferencesSetting and MyApp on every onResume. EventBus events on the main thread refresh
 * the printer name and the login display. Login state depends only on a stored "custom_uuid".
 * Logout clears that value. Four quick taps on the avatar while logged in open
 * InputPasswordActivity.
 */
package com.telmeto.hprinter.ui.home.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.component.dialog.LoginDialog;
import com.telmeto.hprinter.event.DataEvent;
import com.telmeto.hprinter.model.AndroidVersion;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.Customer;
import com.telmeto.hprinter.model.DialogInfo;
import com.telmeto.hprinter.model.PrinterProperty;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.ui.home.activity.CheckCoverActivity;
import com.telmeto.hprinter.ui.home.activity.ConnectPrinterActivity;
import com.telmeto.hprinter.ui.home.activity.DefaultModeActivity;
import com.telmeto.hprinter.ui.home.activity.GeneralWebActivity;
import com.telmeto.hprinter.ui.home.activity.HelpFeedbackActivity;
import com.telmeto.hprinter.ui.home.activity.InputPasswordActivity;
import com.telmeto.hprinter.ui.home.activity.PrintDensityActivity;
import com.telmeto.hprinter.ui.home.activity.PrintPositionActivity;
import com.telmeto.hprinter.ui.home.activity.SelectLanguageActivity;
import com.telmeto.hprinter.ui.home.view.RoundedCornersImageView;
import com.telmeto.hprinter.utils.AppInfoUtils;
import com.telmeto.hprinter.utils.DialogUtil;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.NetUtil;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 我的模块
 */
public class MineFragment extends Fragment {
    /**
     * Number of taps needed to trigger continuousClick, and also the length of the mHits timestamp
     * array.
     */
    private static final int COUNTS = 4;                                     //点击次数
    /**
     * Time window in milliseconds that all COUNTS taps must fall within, compared against
     * SystemClock.uptimeMillis values.
     */
    private static final long DURATION = 1500;                               //规定有效时间

    @BindView(R.id.my_fragment_mine_head_iv)
    RoundedCornersImageView mIvHead;

    /* 用户手机Name */
    @BindView(R.id.my_fragment_mine_user_tel_tv)
    TextView mUserTelTv;

    /* 退出登陆 */
    @BindView(R.id.my_fragment_mine_logout)
    TextView mTvLogout;

    /* 默认模式 */
    @BindView(R.id.my_fragment_mine_def_mode)
    RelativeLayout mRlDefMode;

    /* 默认模式返回 */
    @BindView(R.id.my_fragment_mine_def_mode_back_tv)
    TextView mTvDefModeBack;

    /* 当前打印浓度 */
    @BindView(R.id.my_fragment_mine_density_tv)
    TextView mTvDensity;

    /* 连接打印机状态名称 */
    @BindView(R.id.my_fragment_mine_connect_printer_tv)
    TextView mTvConnectPrinter;

    /* 当前语言 */
    @BindView(R.id.my_fragment_mine_language_tv)
    TextView mTvLanguage;

    /* 客服邮箱 */
    @BindView(R.id.my_fragment_mine_customer_service_email_tv)
    TextView mTvEmail;

    /* 客服电话1 */
    @BindView(R.id.my_fragment_mine_customer_service_tel1_tv)
    TextView mTvTell;

    /* 客服电话2 */
    @BindView(R.id.my_fragment_mine_customer_service_tel2_tv)
    TextView mTvTelTwo;

    /* 当前版本号 */
    @BindView(R.id.my_fragment_mine_version_tv)
    TextView mTvVersition;

    /**
     * Collapsible customer-service details; clickService toggles it together with the two arrow
     * images below.
     */
    @BindView(R.id.my_fragment_mine_customer_service_hide_content)
    LinearLayout mCustomerserviceHideContent;

    @BindView(R.id.my_fragment_mine_customer_service_image)
    ImageView mCustomerserviceImage;

    @BindView(R.id.my_fragment_mine_customer_service_show_bottom_image)
    ImageView mCustomerserviceShowBottomImage;

    /**
     * Collapsible WeChat block, toggled by clickWeChat along with its two arrow images.
     */
    @BindView(R.id.my_fragment_mine_wechat_hide_content)
    RelativeLayout mWeChatHideContent;

    @BindView(R.id.my_fragment_mine_wechat_image)
    ImageView mWeChatImage;

    /**
     * A long press on this QR code image saves the bundled wechatqrcode bitmap to the gallery
     * (listener set in initView).
     */
    @BindView(R.id.my_fragment_mine_wechat_image_qrcode)
    ImageView mWeChatQrcode;

    @BindView(R.id.my_fragment_mine_wechat_show_bottom_image)
    ImageView mWeChatShowBottomImage;

    /**
     * This row, and the other rows bound below it, is set to GONE in initView, so their click
     * cases in onClick cannot fire while hidden.
     */
    @BindView(R.id.my_fragment_mine_customer_service_tel2_rl)
    RelativeLayout mCustomTelTwo;

    @BindView(R.id.my_fragment_mine_wechat)
    RelativeLayout mWeChatRL;

    @BindView(R.id.my_fragment_mine_wechat_line)
    View mWechatLine;

    @BindView(R.id.my_fragment_mine_check_cover_line)
    View mCheckCoverLine;

    @BindView(R.id.my_fragment_mine_share_software)
    RelativeLayout mShareSoftware;

    @BindView(R.id.my_fragment_mine_store)
    RelativeLayout mStore;

    @BindView(R.id.my_fragment_mine_language_rl)
    RelativeLayout mSwitchLanguage;
    /**
     * One dialog reference shared by the update prompt in getAndroidVersion and the no-network
     * prompt in TipNoNetwork; whichever was created last is the one held here.
     */
    private Dialog mDialog;

    /**
     * Sliding window of the last COUNTS tap times; it starts as zeros, so the first few taps can
     * never satisfy the time check.
     */
    private long[] mHits = new long[COUNTS]; //数组用来存放每次点击的系统时钟时间戳
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.my_fragment_h_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs each time the user comes back from a settings page, so values that page wrote to
     * preferences show up without a restart.
     */
    @Override
    public void onResume() {
        super.onResume();

        initMode();

        initGears();

        // State 1 means read the name from MyApp.printerProperty instead of clearing the label.
        initPrintName(1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView touches bound views, so it must run after onCreateView has bound them.
        initView();
        // Registered here and unregistered in onDestroyView, so events only arrive while the views
        // are bound.
        EventBusUtils.register(this);
    }

    /**
     * 初始化View状态
     */
    private void initView() {
        /* 设置当前版本号 */
        mTvVersition.setText(AppInfoUtils.getCurrentVersionName());
        //判断用户是否登录
        if (isLogin()) {
            // Logged in (a non-empty uuid) but with no stored customer: the label is cleared
            // rather than showing the login prompt, and the logout button still shows.
            Customer customer = SharedPreferencesSetting.getCustomer();
            if (customer != null) {
                String telephone = customer.getTelephone();
                mUserTelTv.setText(telephone);
            } else {
                mUserTelTv.setText("");
            }
            mTvLogout.setVisibility(View.VISIBLE);
        } else {
            mTvLogout.setVisibility(View.GONE);
            mUserTelTv.setText(getString(R.string.mine_fragment_login));
        }

        // Returns true only after the image has been inserted, so the long press counts as
        // consumed only on success.
        mWeChatQrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.wechatqrcode);
                    if (bitmap != null) {
                        // Uses the current time in milliseconds as the image title so that
                        // repeated saves get distinct titles; the description is empty.
                        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, String.valueOf(System.currentTimeMillis()), "");
                        ToastUtil.show(getActivity(), getString(R.string.save_success));
                        // Sends a media-mounted broadcast for the external storage root so the
                        // gallery rescans and lists the new image.
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when decoding gives null or any step throws; returning false leaves the
                // long press unconsumed.
                return false;
            }
        });

        /* 隐藏暂不使用的入口 */
        mCustomTelTwo.setVisibility(View.GONE);
        // These entries stay bound and wired to onClick but are hidden, so users cannot reach
        // them.
        mWeChatRL.setVisibility(View.GONE);
        mWechatLine.setVisibility(View.GONE);
        mCheckCoverLine.setVisibility(View.GONE);
        mShareSoftware.setVisibility(View.GONE);
        mStore.setVisibility(View.GONE);
        mSwitchLanguage.setVisibility(View.GONE);
    }


    /**
     * 初始化模式状态
     */
    private void initMode() {
        // Reads the mode chosen on DefaultModeActivity. Values 0 and -1 show home mode and 1 shows
        // business mode. Any other value leaves the label as it was.
        int defMode = SharedPreferencesSetting.getInt("set_default_mode", -1);
        if (defMode == 0 || defMode == -1) { // -1 表示未设置，按家用模式显示
            mTvDefModeBack.setText(R.string.home_mode);
        } else if (defMode == 1) {
            mTvDefModeBack.setText(R.string.business_super_mode);
        }
    }

    //设置浓度状态
    private void initGears() {
        // The default 2 means nothing stored yet, and the label keeps its layout text. Otherwise
        // the stored value is mapped by integer division: 80 gives 80/10-7 = 1, 100 gives 3, and
        // 85 also gives 1.
        int density = SharedPreferencesSetting.getInt("set_print_density", 2);
        if (density == 2) {
            return;
        }
        // Integer division drops the ones digit before the offset of 7 is subtracted.
        int i = density / 10 - 7;
        mTvDensity.setText(String.valueOf(i));
    }

    /**
     * State 0 clears the label (used for event 1127). Any other state shows the stored printer's
     * name when one is present.
     */
    private void initPrintName(int state) {
        if (state == 0) {
            mTvConnectPrinter.setText("");
            return;
        }
        // Final local copy of the shared MyApp.printerProperty, so the null check and the later
        // reads use the same object.
        final PrinterProperty pp = MyApp.printerProperty;
        if (pp == null) {
            mTvConnectPrinter.setText("");
            return;
        }
        String name = pp.getBluetoothName();
        String addr = pp.getBluetoothAddress();
        // A name with no address, or an address with no name, is treated as no printer, and the
        // label is cleared.
        if (StringUtil.isEmpty(name) || StringUtil.isEmpty(addr)) {
            mTvConnectPrinter.setText("");
            return;
        }

        // Only one kind of letter is replaced: if any "C" exists, every "C" becomes "B" and
        // existing "B"s are left alone. For example "XC-BC" becomes "XB-BB". Otherwise every "B"
        // becomes "A".
        if (name.contains("C")) {
            name = name.replace("C", "B");
        } else if (name.contains("B")) {
            name = name.replace("B", "A");
        }
        mTvConnectPrinter.setText(name);
    }

    /**
     * Copies the text of the long-pressed contact row to the clipboard; the same rows also respond
     * to normal clicks in onClick.
     */
    @OnLongClick({R.id.my_fragment_mine_customer_service_email_rl, R.id.my_fragment_mine_customer_service_tel1_rl, R.id.my_fragment_mine_customer_service_tel2_rl})
    public void onLongClick(View v) {
        // Stays null if the view id matches none of the cases, and that null is then written to
        // the clipboard.
        String text = null;
        switch (v.getId()) {
            case R.id.my_fragment_mine_customer_service_email_rl:
                text = mTvEmail.getText().toString().trim();
                break;
            case R.id.my_fragment_mine_customer_service_tel1_rl:
                text = mTvTell.getText().toString().trim();
                break;

            case R.id.my_fragment_mine_customer_service_tel2_rl:
                text = mTvTelTwo.getText().toString().trim();
                break;
        }
        // Uses the older ClipboardManager.setText(CharSequence) call, which stores plain text
        // without a label.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
        ToastUtil.show(getContext(), getString(R.string.copy_success));
    }

    @OnClick({R.id.my_fragment_mine_about_us, R.id.my_fragment_mine_help,
            R.id.my_fragment_mine_logout, R.id.my_fragment_mine_check_cover,
            R.id.my_fragment_mine_concentration_rl, R.id.my_fragment_mine_position_rl,
            R.id.my_fragment_mine_customer_service, R.id.my_fragment_mine_customer_service_tel1_rl,
            R.id.my_fragment_mine_customer_service_tel2_rl, R.id.my_fragment_mine_wechat,
            R.id.my_fragment_mine_connect_printer, R.id.my_fragment_mine_def_mode,
            R.id.my_fragment_mine_version, R.id.my_fragment_mine_store, R.id.my_fragment_mine_share_software,
            R.id.my_fragment_mine_user_tel_tv, R.id.my_fragment_mine_head_iv, R.id.my_fragment_mine_upgrade_firmware, R.id.my_fragment_mine_light_spot_adjustment_rl, R.id.my_fragment_mine_language_rl, R.id.my_fragment_mine_self_test})
    public void onClick(View v) {
        // Each bound id is handled by one case; most cases open an activity through
        // jumpToTheNextPage.
        switch (v.getId()) {
            case R.id.my_fragment_mine_head_iv:
            case R.id.my_fragment_mine_user_tel_tv:        //登录
                // When logged out, a tap on the avatar or phone label asks for login (or shows the
                // offline dialog) and does not count toward the tap sequence.
                if (!isLogin()) {          //未登陆
                    if(!NetUtil.isNetworkConnected(getActivity())) {
                        TipNoNetwork();
                        return;
                    }
                    showLoginDialog();
                    return;
                }
                // When logged in, each tap is recorded; four within DURATION open the password
                // page.
                continuousClick(COUNTS, DURATION);    //管理员验证
                break;

            case R.id.my_fragment_mine_self_test: /* 打印自检 */
                ToastUtil.show(getActivity(), "打印自检");
                break;
            case R.id.my_fragment_mine_upgrade_firmware: /* 固件升级 */
                ToastUtil.show(getActivity(), "固件升级");
                break;

            /* 灯光位置调整 */
            case R.id.my_fragment_mine_light_spot_adjustment_rl:
                // This row opens the password screen directly, the same page continuousClick
                // reaches.
                jumpToTheNextPage(InputPasswordActivity.class);
                break;

            case R.id.my_fragment_mine_def_mode:  /* 默认模式 */
                jumpToTheNextPage(DefaultModeActivity.class);
                break;

            case R.id.my_fragment_mine_concentration_rl:  /* 浓度 */
                jumpToTheNextPage(PrintDensityActivity.class);
                break;

            case R.id.my_fragment_mine_position_rl:  /* 位置 */
                jumpToTheNextPage(PrintPositionActivity.class);
                break;

            case R.id.my_fragment_mine_language_rl:  /* 首选语言 */
                jumpToTheNextPage(SelectLanguageActivity.class);
                break;

            case R.id.my_fragment_mine_help:       /* 帮助与反馈 */
                jumpToTheNextPage(HelpFeedbackActivity.class);
                break;

            case R.id.my_fragment_mine_check_cover:   /* 碳带检测 */
                jumpToTheNextPage(CheckCoverActivity.class);
                break;

            case R.id.my_fragment_mine_about_us:       /* 关于我们 */
                Intent intent = new Intent(getActivity(), GeneralWebActivity.class);
                // The about page loads the server URL returned by HttpManagerUtil in
                // GeneralWebActivity, with a fixed title.
                intent.putExtra(Extras.COMMON_URL, HttpManagerUtil.getServerUrl());
                intent.putExtra(Extras.COMMON_TITLE, "关于T15");
                startActivity(intent);
                break;

            case R.id.my_fragment_mine_logout:         /* 退出登录 */
                if (!isLogin()) {                   //未登录
                    ToastUtil.show(getActivity(), getString(R.string.mine_fragment_not_login));
                    return;
                }
                // Clearing custom_uuid is what makes isLogin return false. The stored customer is
                // cleared separately, and the labels are reset here because initView runs only
                // once.
                SharedPreferencesSetting.set("custom_uuid", "");
                SharedPreferencesSetting.clearCustomerInfo();
                mUserTelTv.setText(getString(R.string.mine_fragment_login));
                mTvLogout.setVisibility(View.GONE);
                break;

            case R.id.my_fragment_mine_connect_printer:   /* 连接打印机 */
                jumpToTheNextPage(ConnectPrinterActivity.class);
                break;

            case R.id.my_fragment_mine_customer_service:    /* 展开客服信息 */
                clickService();
                break;

            case R.id.my_fragment_mine_customer_service_tel1_rl:  /* 拨打电话app */
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is needed.
                Uri parse = Uri.parse("tel:" + mTvTell.getText().toString().trim());
                Intent tellintent = new Intent(Intent.ACTION_DIAL, parse);
                startActivity(tellintent);
                break;

            case R.id.my_fragment_mine_customer_service_tel2_rl:  /* 拨打电话app */
                Uri parse2 = Uri.parse("tel:" + mTvTelTwo.getText().toString().trim());
                Intent tellintent2 = new Intent(Intent.ACTION_DIAL, parse2);
                startActivity(tellintent2);
                break;

            case R.id.my_fragment_mine_wechat:
                clickWeChat();
                break;

            case R.id.my_fragment_mine_version:
                getAndroidVersion();
                break;

            case R.id.my_fragment_mine_store:
                Uri uri = Uri.parse("https://store.vendor.example/");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;

            case R.id.my_fragment_mine_share_software:
                if(!NetUtil.isNetworkConnected(getActivity())) {
                    TipNoNetwork();
                    return;
                }
                // When online, the share entry does nothing but request the runtime permissions
                // that are missing.
                askPermission();
                break;
        }
    }

    /**
     * Checks for a newer APK. Offline it returns with no message, unlike the other online entries
     * that show TipNoNetwork.
     */
    private void getAndroidVersion() {
        if(!NetUtil.isNetworkConnected(getActivity()))
            return;

        // Sends the package name and current version code; the response is parsed into
        // AndroidVersion and passed to onObjectDataResponse.
        HttpManagerUtil.getHttp("GetAndroidVersion",
                AddParamters.getAndroidVersion(AppInfoUtils.getPackageName(), String.valueOf(AppInfoUtils.getCurrentVersionCode())),
                AndroidVersion.class,
                new RequestDataListener() {
                    @Override
                    public void onObjectDataResponse(Object data, Base base) {
                        AndroidVersion androidVersion = (AndroidVersion) data;
                        // A null payload is shown the same as "already the latest version".
                        if (androidVersion == null) {
                            ToastUtil.show(MyApp.getContext(), getString(R.string.current_version_latest));
                            return;
                        }
                        if (androidVersion.getNeedUpdate()) {

                            DialogInfo dialogInfo = new DialogInfo() {
                                @Override
                                public void LeftBtnClick(View v) {
                                    mDialog.dismiss();
                                }

                                @Override
                                public void RightBtnClick(View v) {
                                    mDialog.dismiss();
                                    // The dialog is dismissed before the download starts, so the
                                    // prompt is closed even if downloadApk returns early to ask
                                    // for install permission.
                                    downloadApk();
                                }
                            };
                            dialogInfo.setDialogInfo(getString(R.string.warm_prompt), getString(R.string.maybe_later), getString(R.string.update_now), getString(R.string.find_new_version));

                            // Replaces any earlier dialog reference in mDialog with this update
                            // prompt, so the button callbacks above dismiss this one.
                            mDialog = DialogUtil.commonRadioOrDoubleDialog(getActivity(), dialogInfo, false);
                            mDialog.show();
                        } else {
                            ToastUtil.show(MyApp.getContext(), getString(R.string.current_version_latest));
                        }
                    }

                    @Override
                    public void onListDataResponse(List<?> list, Base base) {
                    }

                    // Request failures are ignored, and the user sees no feedback.
                    @Override
                    public void onFailure(String errorEvent) {
                    }
                });
    }

    /**
     * 下载并安装apk
     */
    private void downloadApk() {
        // From API 26 the app needs the per-app unknown-sources grant. Without it the user is sent
        // to settings and nothing is downloaded, so they must tap update again afterwards.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = getActivity().getPackageManager().canRequestPackageInstalls();
            if (!b) {
                startInstallPermissionSettingActivity();
                return;
            }
        }
        ToastUtil.show(getActivity(), R.string.download_toast);
        // The download itself is done by the application object, not by this fragment.
        MyApp myApp = (MyApp) getActivity().getApplication();
        myApp.downloadApk(getActivity());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // Opens the system screen where the user can allow this app to install packages.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // NEW_TASK is added to the intent before starting it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    private void TipNoNetwork(){
        // Does not stack dialogs: if the update prompt or an earlier offline prompt is still
        // showing, no new one is created.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        DialogInfo dialogInfo = new DialogInfo() {
            @Override
            public void LeftBtnClick(View v) {
                mDialog.dismiss();
            }

            @Override
            public void RightBtnClick(View v) {
                mDialog.dismiss();
            }
        };
        dialogInfo.setTitle(getString(R.string.warm_prompt));
        dialogInfo.setContent(getString(R.string.net_is_disconnect_and_check_net));
        dialogInfo.setRightBtnInfo(getString(R.string.confirm));

        // Passes true as the third argument, while the update prompt passes false.
        mDialog = DialogUtil.commonRadioOrDoubleDialog(getActivity(), dialogInfo, true);
        mDialog.show();
    }

    /**
     * 条转到下一页
     */
    private void jumpToTheNextPage(Class<?> classes) {
        // Every caller passes an Activity class; no extras are attached.
        startActivity(new Intent(getContext(), classes));
    }

    /**
     * 判断用户是否登录
     *
     * @return
     */
    private boolean isLogin() {
        // The only test for being logged in is a non-empty stored uuid; the customer object is not
        // checked.
        String userUUID = SharedPreferencesSetting.getString("custom_uuid");
        if (StringUtil.isEmpty(userUUID)) {
            return false;
        }
        return true;
    }

    /**
     * 打开登录Dialog
     */
    private void showLoginDialog() {
        // The window attributes are changed after show, and the width is set to the full screen
        // width in pixels so the login dialog spans the display.
        LoginDialog login = new LoginDialog(getActivity());
        login.show();
        Window dialogWindow = login.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.width = getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
    }

    //展开关闭客服信息
    private void clickService() {
        // Toggles between two states: when the details are visible they are hidden and the
        // collapsed image shows; otherwise the details and the expanded arrow show.
        if (mCustomerserviceHideContent.getVisibility() == View.VISIBLE) {
            mCustomerserviceHideContent.setVisibility(View.GONE);
            mCustomerserviceImage.setVisibility(View.VISIBLE);
            mCustomerserviceShowBottomImage.setVisibility(View.GONE);
        } else {
            mCustomerserviceHideContent.setVisibility(View.VISIBLE);
            mCustomerserviceImage.setVisibility(View.GONE);
            mCustomerserviceShowBottomImage.setVisibility(View.VISIBLE);
        }
    }

    //展开关闭微信二维码
    private void clickWeChat() {
        // Same toggle pattern as clickService, applied to the WeChat block.
        if (mWeChatHideContent.getVisibility() == View.VISIBLE) {
            mWeChatHideContent.setVisibility(View.GONE);
            mWeChatImage.setVisibility(View.VISIBLE);
            mWeChatShowBottomImage.setVisibility(View.GONE);
        } else {
            mWeChatHideContent.setVisibility(View.VISIBLE);
            mWeChatImage.setVisibility(View.GONE);
            mWeChatShowBottomImage.setVisibility(View.VISIBLE);
        }
    }

    private void askPermission() {
        // Below API 23 permissions are granted at install time, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        String permissions[] = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS};

        // Collects only the permissions not yet granted. If all are granted the list stays empty
        // and no request is made.
        List<String> permisList = new ArrayList<>();
        for (String str : permissions) {
            int ret = ContextCompat.checkSelfPermission(getActivity(), str);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                permisList.add(str);
            }
        }
        if (!permisList.isEmpty()) {
            // Requested through the activity, so the result callback goes to the host activity,
            // not to this fragment.
            ActivityCompat.requestPermissions(getActivity(), permisList.toArray(new String[permisList.size()]), 123);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so it can update views directly.
        if (event == null) {
            return;
        }
        int type = event.getEventType();
        switch (type) {
            case 1126:
                // Event 1126 re-reads the printer name; 1127 clears it.
                initPrintName(1);
                break;
            case 1127:
                initPrintName(0);
                break;
            case 1156:
                // Event 1156 updates the account display after login from the stored customer, and
                // does nothing when no customer is stored.
                Customer customer = SharedPreferencesSetting.getCustomer();
                if (customer == null) {
                    return;
                }
                String telephone = customer.getTelephone();
                // A value that looks like an email address is not shown, and the logout button is
                // not revealed for it.
                if(StringUtil.isEmail(telephone)) {
                    return;
                }
                mUserTelTv.setText(telephone);
                mTvLogout.setVisibility(View.VISIBLE);

                break;

            default:
                break;
        }
    }

    /**
     * 连续点击头像或账号进入密码输入界面
     *
     * @param counts   点击的次数
     * @param duration 规定的时间内
     */
    private void continuousClick(int counts, long duration) {
        // Shifts the window left by one and appends the new tap. With taps at 1000, 1300, 1700 and
        // 2200 ms, mHits[0]=1000 is at least 2200-1500=700, so the check passes.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1); //数组复制，mHits数组整体左移一位，第二位变第一位
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        //mHits[0]规定时间   uptimeMillis()从开机到现在的时间（不包括深度睡眠时间）
        if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            // The window is cleared, so the next trigger needs another full run of COUNTS taps
            // instead of firing on the very next tap.
            mHits = new long[COUNTS];
            getActivity().startActivity(new Intent(getActivity(), InputPasswordActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters before unbinding, so no event can arrive after the views have been released.
        EventBusUtils.unregister(this);
        if (unbinder != null) {
            // After unbind the @BindView fields are cleared, and the unbinder is set to null so a
            // later onDestroyView does not unbind twice.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
