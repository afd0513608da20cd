/*
 * Drives the home screen of the printer app. It binds the layout, fills a looping banner from a
 * GetThemes request and advances it every five seconds, and opens a feature activity for each
 * tapped tile. Printer status arrives as EventBus DataEvents: a connect event, event 1125 and the
 * start-up check call ReadPrinterState, whose asyncTask reads the printer state and posts it back
 * as event 1132. That event sets the status text and the battery icon. The last charging flag and
 * battery level are kept in fields and are sent to EditTemplateActivity, together with the
 * material in mUnverified, when a new label is created.
 */
package com.telmeto.hprinter.ui.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.database.Unverified;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.directprinttools.TelmetoPrintUtils;
import com.telmeto.hprinter.event.DataEvent;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.PrinterStateInfo;
import com.telmeto.hprinter.model.Theme;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.ui.base.fragment.BaseFragment;
import com.telmeto.hprinter.ui.base.widget.SimpleIndicatorView;
import com.telmeto.hprinter.ui.base.widget.loopvp.LoopSlidingViewPager;
import com.telmeto.hprinter.ui.home.activity.AdjustMachineActivity;
import com.telmeto.hprinter.ui.home.activity.ChildrenEnglishActivity;
import com.telmeto.hprinter.ui.home.activity.ConnectPrinterActivity;
import com.telmeto.hprinter.ui.home.activity.EditTemplateActivity;
import com.telmeto.hprinter.ui.home.activity.HelpFeedbackActivity;
import com.telmeto.hprinter.ui.home.activity.LeisureColumnsActivity;
import com.telmeto.hprinter.ui.home.activity.PhoneticParadiseActivity;
import com.telmeto.hprinter.ui.home.activity.PriceTagActivity;
import com.telmeto.hprinter.ui.home.adapter.RecommendVPAdapter;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.NetUtil;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * <p>@Description:Home Main Interface</p>
 */

public class HomeFragment extends BaseFragment {

    @BindView(R.id.my_fragment_home_printer_adjust_machine_tv)
    TextView mTvAdjustMachine;
    @BindView(R.id.fragment_home_connect_printer_status_tv)
    TextView mTvConnectPrinterStatus;
    @BindView(R.id.my_activity_home_electric_iv)
    ImageView mIvElectric;
    @BindView(R.id.my_fragment_home_lsvp)
    LoopSlidingViewPager mVp;
    @BindView(R.id.my_fragment_home_siv)
    SimpleIndicatorView mSiv;
    @BindView(R.id.my_fragment_home_phonetic_paradise_ll)
    LinearLayout mPhoneticParadise;
    @BindView(R.id.my_fragment_home_children_english_ll)
    LinearLayout mChildrenEnglish;
    @BindView(R.id.my_fragment_home_blank_view)
    View mBlankView;
    @BindView(R.id.my_fragment_h_home_top_image)
    TextView mTopImage;
    /**
     * Supplies the banner pages, and its page list is replaced by the GetThemes result, so its
     * count can be zero for the first carousel ticks.
     */
    private RecommendVPAdapter mAdapter;
    protected Dialog mDialog;
    /**
     * Holds -1 until a state reading arrives, and again after a disconnect; otherwise it holds the
     * printer's BatteryVal, which is forwarded to EditTemplateActivity.
     */
    private int mBatteryValPosition = -1;//Battery picture displayed
    /**
     * Holds 1 while charging, 0 when not charging and -1 when no reading exists; it is set
     * together with mBatteryValPosition in handlerBatteryLevelStatus.
     */
    private int mIsCharged = -1;//Label printing page display charging status
    /**
     * One object is reused for every new-label request: it is filled either by initDefault or
     * through the printer helper, then sent as the "unverified" extra.
     */
    private Unverified mUnverified = new Unverified();
    /**
     * Both arrays have five pictures indexed by the printer's BatteryVal, so a reading of 2 shows
     * the third level image.
     */
    private int[] mBatteryVal1 = new int[]{//Battery display pictures not charging
            R.mipmap.electric_quantity_stair, R.mipmap.electric_quantity_second, R.mipmap.electric_quantity_three, R.mipmap.electric_quantity_four, R.mipmap.electric_quantity_full};
    private int[] mBatteryVal2 = new int[]{//Battery display picture during charging
            R.mipmap.charge_stair, R.mipmap.charge_second, R.mipmap.charge_three, R.mipmap.charge_four, R.mipmap.charge_full};

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.my_fragment_h_home);
        // The layout must be set before ButterKnife binds the annotated fields against rootView;
        // until then every bound field is null.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy; the printer events reach this fragment
        // only in between.
        EventBusUtils.register(this);
        initData();
    }

    private void initData() {
        mAdapter = new RecommendVPAdapter(getActivity());
        mVp.setAdapter(mAdapter);

        //点击新闻标题以及图片
        //Click file header picture or title
        mAdapter.setNewsHeaderOnClickListener(new RecommendVPAdapter.NewsHeaderOnClickListener() {
            @Override
            public void newsHeaderOnClick(int position) {
            }
        });

        // The indicator follows the pager, so it has to be attached after the adapter is set.
        mSiv.setViewPager(mVp);

        // The carousel timer tolerates an empty adapter, so it can start before the theme request
        // returns.
        getGetThemes();
        initVpCarousel();
        rereadPrinterState();

        // These visibilities are fixed: the two tiles stay hidden and the blank view takes their
        // place, whatever the printer or network state.
        mPhoneticParadise.setVisibility(View.GONE);
        mChildrenEnglish.setVisibility(View.GONE);
        mBlankView.setVisibility(View.VISIBLE);
        mTopImage.setBackgroundResource(R.mipmap.telmeto_en);
    }

    /**
     * The first check runs after 5 s. With more than one page it advances one page and reschedules
     * itself every 5 s. Otherwise it only reschedules itself, so pages that arrive later are still
     * picked up.
     */
    private void initVpCarousel() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Once the fragment is detached the runnable stops reposting itself, which ends
                // the loop.
                if (!isDetached()) {
                    if (mAdapter.getCount() > 1) {
                        // The advance is done by handler message 0 rather than by moving the pager
                        // here.
                        mHandler.sendEmptyMessage(0);
                    }
                    mHandler.postDelayed(this, 5000);
                    return;
                }
                mHandler.removeCallbacks(this);
            }
        }, 5000);
    }

    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int index;
                    // With 3 pages and current item 2, index becomes 3, which exceeds 2 and wraps
                    // to 0; with zero pages nothing moves.
                    if (mAdapter.getCount() > 0) {
                        index = mVp.getCurrentItem() + 1;
                        if (index < 0) {
                            index = mAdapter.getCount() - 1;
                        } else if (index > mAdapter.getCount() - 1) {
                            index = 0;
                        }
                        mVp.setCurrentItem(index);
                    }
                    break;

                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * Check the printer state
     */
    private void rereadPrinterState() {
        // If the printer is not connected, directly jump out
        if (MyApp.printerProperty == null) {
            return;
        }
        // Only read again while the status text still shows the disconnected state
        if (!mTvConnectPrinterStatus.getText().toString().equals(getString(R.string.device_disconnected)))
            return;
        // The read happens only when a printer property is recorded and the status still shows
        // disconnected, so a screen already showing a printer name is not read again.
        ReadPrinterState();
    }

    @OnClick({R.id.my_fragment_home_price_goods_ll, R.id.my_fragment_home_printer_adjust_machine_tv,
            R.id.fragment_home_connect_printer_status_module,
            R.id.my_fragment_home_family_life_ll, R.id.my_fragment_home_office_logo_ll,
            R.id.my_fragment_home_mother_child_ll, R.id.my_fragment_home_interest_hand_account_ll,
            R.id.my_fragment_home_phonetic_paradise_ll, R.id.my_fragment_home_children_english_ll,
            R.id.my_fragment_home_create_new_label_bt, R.id.my_fragment_home_hardware_tutorial_ll,
            R.id.my_fragment_home_software_tutorial_ll, R.id.my_fragment_home_tutorial_ll})
    public void onViewClicked(View view) {
        // The tutorial id and the software tutorial id share one branch.
        switch (view.getId()) {
            case R.id.my_fragment_home_children_english_ll:
                //Children english
                jumpToTheNextPage(ChildrenEnglishActivity.class, 0, null);
                break;
            case R.id.my_fragment_home_create_new_label_bt:
                handleLabel();
                break;
            case R.id.my_fragment_home_printer_adjust_machine_tv:
                // The adjust screen needs a printer with a non-empty Bluetooth address; otherwise
                // the user is told it is disconnected and sent to connect one.
                if (MyApp.printerProperty != null && !TextUtils.isEmpty(MyApp.printerProperty.getBluetoothAddress())) {
                    jumpToTheNextPage(AdjustMachineActivity.class, 0, null);
                } else {
                    ToastUtil.show(getActivity(), getString(R.string.device_disconnected));
                    jumpToTheNextPage(ConnectPrinterActivity.class, 0, null);
                }

                break;
            case R.id.fragment_home_connect_printer_status_module:
                jumpToTheNextPage(ConnectPrinterActivity.class, 0, null);
                //Connect printer
                break;
            case R.id.my_fragment_home_family_life_ll:
                // A tag of 0 adds no index extra, so family life opens without one, while office,
                // mother-child and interest pass 1, 2 and 3.
                jumpToTheNextPage(LeisureColumnsActivity.class, 0, new Pair<String, String>(Extras.COLUMN_NAVIGATION, getString(R.string.family_life_title)));
                //family life
                break;
            case R.id.my_fragment_home_interest_hand_account_ll:
                //Interest Tutorial
                jumpToTheNextPage(LeisureColumnsActivity.class, 3, new Pair<String, String>(Extras.COLUMN_NAVIGATION, getString(R.string.interest_hand_account_title)));
                break;
            case R.id.my_fragment_home_mother_child_ll:
                //moms and children
                jumpToTheNextPage(LeisureColumnsActivity.class, 2, new Pair<String, String>(Extras.COLUMN_NAVIGATION, getString(R.string.mother_child_title)));
                break;
            case R.id.my_fragment_home_office_logo_ll:
                //Office supplies
                jumpToTheNextPage(LeisureColumnsActivity.class, 1, new Pair<String, String>(Extras.COLUMN_NAVIGATION, getString(R.string.office_logo_title)));
                break;
            case R.id.my_fragment_home_phonetic_paradise_ll:
                //Pinyin paradise
                jumpToTheNextPage(PhoneticParadiseActivity.class, 0, null);
                break;
            case R.id.my_fragment_home_price_goods_ll:
                //Price Tag
                jumpToTheNextPage(PriceTagActivity.class, 0, null);
                break;
            case R.id.my_fragment_home_hardware_tutorial_ll:
                // Hardware tutorial
                jumpToTheNextPage(HelpFeedbackActivity.class, 1, null);
                break;
            case R.id.my_fragment_home_tutorial_ll:
            case R.id.my_fragment_home_software_tutorial_ll:
                // Software tutorial
                jumpToTheNextPage(HelpFeedbackActivity.class, 0, null);
                break;

        }
    }

    /**
     * Starts an explicit intent. The pair, when given, becomes one string extra, and a non-zero
     * tag becomes the int extra "index"; a tag of 0 cannot be told apart from no tag.
     */
    private void jumpToTheNextPage(Class<?> cls, int tag, Pair<String, String> pair) {
        Intent intent = new Intent(getActivity(), cls);
        if (pair != null) {
            intent.putExtra(pair.first, pair.second);
        }
        if (tag != 0) {
            intent.putExtra("index", tag);
        }
        startActivity(intent);
    }

    private void handleLabel() {
        // The flag stays true until handleEnterPosition clears it just before EditTemplateActivity
        // starts.
        MyApp.INITING_PRINTER = true;
        BluetoothUtils bluetoothUtils = ((MyApp) getActivity().getApplication()).getBluetoothUtils();
        // Without a connected printer (state 3) the default material is used
        if (MyApp.printerProperty == null || bluetoothUtils == null || bluetoothUtils.getState() != BluetoothUtils.STATE_CONNECTED) {
            // Any missing piece (no printer property, no Bluetooth helper, or a state other than
            // connected) leads to the default material.
            mUnverified.initDefault();
            handleEnterPosition(mUnverified);
            return;
        }
        // Read the material of the connected printer
        TelmetoPrintUtils newBluePrintUtils = ((MyApp) getActivity().getApplication()).getNewBluePrintUtils();
        if (newBluePrintUtils == null) {
            mUnverified.initDefault();
        } else {
            // The shared mUnverified is passed to getMaterialId; handleEnterPosition afterwards
            // restores the defaults if the object has no code or a non-positive height.
            newBluePrintUtils.getMaterialId(mUnverified);
        }

        handleEnterPosition(mUnverified);
    }

    /**
     * Read printer status
     */
    private void ReadPrinterState() {
        // Null data and tag 0 are passed; asyncTask ignores both and reads the full printer state.
        handleAsyncTasks(null, 0);
    }

    @Override
    public <T, V> void handleAsyncTasks(V data, final int tag) {
        // Only forwards to BaseFragment, with data and tag unchanged.
        super.handleAsyncTasks(data, tag);
    }

    @Override
    public <V> void asyncTask(Subscriber mSub, V data, int tag) {
        //Read battery status
        //Obtaining a system bluetooth management utility class
        BluetoothUtils bluetoothUtils = ((MyApp) getActivity().getApplication()).getBluetoothUtils();

        // State 3: printer connected
        if (MyApp.printerProperty == null || bluetoothUtils == null || bluetoothUtils.getState() != BluetoothUtils.STATE_CONNECTED)
            return;
        // GetState fills a new PrinterStateInfo. The result is delivered as event 1132 instead of
        // touching views here, and onEvent applies it on the main thread.
        TelmetoPrintUtils sdk = ((MyApp) this.getActivity().getApplication()).getNewBluePrintUtils();
        PrinterStateInfo info = new PrinterStateInfo();
        sdk.GetState(info);
        // 1132: battery level status
        EventBusUtils.postDataEvent(info, 1132);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent event) {
        if (event == null) {
            return;
        }
        int action = event.getEventType();
        // Event types other than the four handled here match no branch and are ignored.
        if (action == 1126) {
            // Printer connected
            mTvConnectPrinterStatus.setText(R.string.device_connected);
            // Sets a provisional label, then starts a state read whose 1132 result replaces the
            // label with the printer name.
            ReadPrinterState();
        } else if (action == 1127) {
            // Printer disconnected
            mTvConnectPrinterStatus.setText(R.string.device_disconnected);
            mIvElectric.setVisibility(View.GONE);
            // With both values reset to -1, a label created now reaches the editor with no battery
            // or charging information.
            mIsCharged = -1;
            mBatteryValPosition = -1;
        } else if (action == 1125) {
            // Event 1125 only starts a fresh state read; the status text is left to the resulting
            // 1132 event.
            ReadPrinterState();
        } else if (action == 1132) {
            // Battery level status
            PrinterStateInfo info = (PrinterStateInfo) event.getEventData();
            handlerBatteryLevelStatus(info);
        }
    }

    private void handlerBatteryLevelStatus(PrinterStateInfo info) {
        if (info == null) {
            return;
        }
        // A reading is taken as a connection. The icon is shown, and the status text becomes the
        // printer name, or the fixed device label when no name is known.
        mIvElectric.setVisibility(View.VISIBLE);
        if (MyApp.printerProperty == null || TextUtils.isEmpty(MyApp.printerProperty.getPrinterName())) {
            mTvConnectPrinterStatus.setText(R.string.e10_device);
        } else {
            mTvConnectPrinterStatus.setText(MyApp.printerProperty.getPrinterName());
        }

        //The battery level displayed during the recording charging state will be used when entering the editing template page.
        mBatteryValPosition = info.BatteryVal;
        // BatteryVal indexes the five-entry arrays, so it must lie in 0..4; for example, charging
        // with BatteryVal 4 shows charge_full.
        if (info.IsCharged) {
            mIsCharged = 1;
            mIvElectric.setImageResource(mBatteryVal2[info.BatteryVal]);
        } else {
            mIsCharged = 0;
            mIvElectric.setImageResource(mBatteryVal1[info.BatteryVal]);
        }
    }

    private void handleEnterPosition(final Unverified unverified) {
        // Both callers pass mUnverified itself, so resetting this.mUnverified repairs the object
        // that was checked; a blank code or a height of 0 sends the defaults instead.
        if (StringUtil.isEmpty(unverified.getCode()) || unverified.getHeight() <= 0) {
            this.mUnverified.initDefault();
        }
        MyApp.INITING_PRINTER = false;
        Intent intent = new Intent(getActivity(), EditTemplateActivity.class);
        // The extras carry the material and the last battery snapshot; both battery values are -1
        // if no state was read since connecting.
        intent.putExtra("unverified", mUnverified);
        intent.putExtra(Extras.WHETHER_IT_IS_CHARGING_STATE, mIsCharged);
        intent.putExtra(Extras.WHETHER_IT_IS_CHARGING_STATE_VALUE, mBatteryValPosition);
        startActivity(intent);
    }

    /**
     * Get topic information
     */
    private void getGetThemes() {
        // When offline, the request is skipped and the carousel keeps running with whatever the
        // adapter holds.
        if (!NetUtil.isNetworkConnected(getActivity())) {
            return;
        }
        HttpManagerUtil.getArrayHttp("GetThemes", AddParamters.getThemes(), Theme.class, new RequestDataListener() {
            @Override
            public void onListDataResponse(List<?> list, Base bs) {
                // The list arrives untyped and is cast raw; getArrayHttp was given Theme.class for
                // its items.
                mAdapter.changeImageURLList((List) list);
            }

            @Override
            public void onObjectDataResponse(Object object, Base bs) {

            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // Removing every queued callback also stops the carousel runnable, which would otherwise
        // keep reposting itself.
        mHandler.removeCallbacksAndMessages(null);
    }
}
