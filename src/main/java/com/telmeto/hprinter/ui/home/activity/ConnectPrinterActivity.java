/*
 * Lists nearby Bluetooth printers and connects to the one the user picks, sharing the live link
 * with the rest of the app through MyApp. Rows arrive from both classic discovery (mReceiver's
 * ACTION_FOUND) and an LE scan (scanCallback), and each is skipped if its address is already
 * listed. A connect goes through BluetoothUtils; when the chosen printer's ACL link comes up, or
 * its bond completes, it becomes MyApp.printerProperty, initPrint runs and the activity closes. A
 * disconnect of the held device either reconnects the pending row or clears the list and searches
 * again. asyncTask branches on the same task IDs that are passed to handleAsyncTasks.
 */
package com.telmeto.hprinter.ui.home.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.directprinttools.TelmetoPrintUtils;
import com.telmeto.hprinter.model.PrinterProperty;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.ui.base.adapter.BaseRcvAdapter;
import com.telmeto.hprinter.ui.home.adapter.PrinterBluetoothAdapter;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.GPSUtils;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;

/**
 * 连接打印机设备
 */
public class ConnectPrinterActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; initView then looks the same view up again by ID.
     */
    @BindView(R.id.my_activity_connect_printer_recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.my_activity_connect_printer_load_pb)
    ProgressBar mPbLoadBluetooth;
    @BindView(R.id.my_activity_connect_printer_empty_module)
    LinearLayout mEmptyModuleLl;

    /**
     * List adapter of PrinterProperty rows; the system radio is mBtAdapter.
     */
    private PrinterBluetoothAdapter mBluetoothAdapter;
    private BluetoothAdapter mBtAdapter;
    /**
     * Shared with MyApp; null until a link has been made somewhere, or until
     * telmetoConnectBluetooth creates it or bluetoothConnectionStatus fetches it.
     */
    private BluetoothUtils mBluetoothUtils;
    /**
     * Bonded device name to address, filled by getBondDevice; two bonded devices with the same
     * name keep only the last address.
     */
    private Map<String,String> maps;

    private boolean mIsFirstSearch = true;
    /**
     * Set when a connect starts. It is cleared when a disconnect arrives with no pending position,
     * and a connect tap heeds it only while the link is connecting.
     */
    private boolean mIsConnectPrinter = false; // 防止重复连接打印机

    /**
     * -1 means no printer is waiting to connect. It is set in connectTelmetoPrint and reset in
     * initPrint.
     */
    private int mSelectedPosition = -1;

    /**
     * The row a tap or searchFinished chose; ACL_CONNECTED and BOND_STATE_CHANGED compare their
     * device address against it.
     */
    private PrinterProperty mSelectPrinter;

    /**
     * Task IDs passed to handleAsyncTasks and read back as errCode in asyncTask.
     */
    private final int BLUETOOTH_CONNECTED_SUCCESS = 0;

    private final int BLUETOOTH_ENABLE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_h_connect_printer);
        // Stays true while this screen exists; onDestroy resets it.
        MyApp.CONNECT_PAGE = true;

        ButterKnife.bind(this);

        // initView must run first because initData reads mBluetoothUtils to choose the list
        // contents, and the receiver is registered before openBluetooth so the STATE_ON broadcast
        // can start the first search.
        initView();
        initData();
        initReceiver();
        openBluetooth(); // 先开启蓝牙
        accordingVersionRequestPermissions();
    }


    private void initView() {
        mRecycleView = (RecyclerView) findViewById(R.id.my_activity_connect_printer_recycle_view);

        // Null when no link has been made yet; later code null-checks it or replaces it.
        mBluetoothUtils = ((MyApp) getApplication()).getBluetoothUtils();
    }

    private void initData() {
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        mBluetoothAdapter = new PrinterBluetoothAdapter();
        mRecycleView.setAdapter(mBluetoothAdapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        // The button label picks the branch: the "click on the link" text starts a connect, and
        // any other label ends the current link.
        mBluetoothAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                String connectText = ((Button) view).getText().toString();
                // Ending a link: bluetoothConnectionStatus stops a connected link and returns 0,
                // then every row is unselected; no new connect starts on this path.
                if(!connectText.equals(getString(R.string.click_on_the_link))){
                    mIsConnectPrinter = true;
                    mSelectPrinter = (PrinterProperty) mBluetoothAdapter.getItem(position);
                    if (bluetoothConnectionStatus() == 0) {
                        refreshItemPrinterStatus();
                    }
                    MyApp.CONNECT_AUTO = false;
                }else {
                    // 自动连接
                    // Refused only while the link is still connecting: a connect that failed,
                    // or never started, sends no disconnect to clear the flag.
                    if(mIsConnectPrinter && mBluetoothUtils != null
                            && mBluetoothUtils.getState() == BluetoothUtils.STATE_CONNECTING)
                        return;

                    // CONNECT_AUTO is true only for connects begun from the link button, and false
                    // after a disconnect tap.
                    MyApp.CONNECT_AUTO = true;
                    mIsConnectPrinter = true;
                    connectTelmetoPrint(position);
                }

            }
        });

        // Already connected on entry: only the connected printer is listed; with no
        // MyApp.printerProperty the link is stopped and the list stays empty.
        if (mBluetoothUtils != null && mBluetoothUtils.getState() == BluetoothUtils.STATE_CONNECTED) {
            if (MyApp.printerProperty == null) {
                mBluetoothUtils.stop();
                return;
            }
            PrinterProperty printerProperty1 = MyApp.printerProperty;
            // Fills a missing address from the device BluetoothUtils holds, so later address
            // comparisons have a value.
            if (mBluetoothUtils.IsConnected() && StringUtil.isEmpty(printerProperty1.getBluetoothAddress())) {
                printerProperty1.setBluetoothAddress(mBluetoothUtils.BluetoothDevice.getAddress());
            }
            if (!printerProperty1.isSelected())
                printerProperty1.setSelected(true);
            mBluetoothAdapter.addData(printerProperty1);
        } else {
            // Not connected: starts from the app's stored printer list; searches add to it.
            mBluetoothAdapter.addDataList(MyApp.printerProperties);
        }
    }

    /**
     * Unbonds every bonded device whose name starts with "T00", but does nothing while a printer
     * is connected.
     */
    public void removePairDevice() {
        if(mBtAdapter != null)
        { BluetoothUtils bluetoothUtils = ((MyApp) getApplication()).getBluetoothUtils();
            if (MyApp.printerProperty != null && bluetoothUtils != null && bluetoothUtils.getState() == BluetoothUtils.STATE_CONNECTED)
                return;
            Set<BluetoothDevice> bondedDevices = mBtAdapter.getBondedDevices();
            Iterator<BluetoothDevice> it = bondedDevices.iterator();
            while (it.hasNext()) {
                BluetoothDevice device = (BluetoothDevice) it.next();
                String deviceName = device.getName();
                    if (deviceName.startsWith("T00")) {
                        unPairDevice(device);
                    }
            }
        }
    }

    private void unPairDevice(BluetoothDevice device) {
        try {
            // removeBond is a hidden BluetoothDevice method, so it is looked up and called by
            // reflection; any failure is only logged.
            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            Log.e("unPairDevice", e.getMessage());
        }
    }

    /**
     * Clears the selected mark on every row and redraws the list.
     */
    private void refreshItemPrinterStatus() {
        for (PrinterProperty printerProperty : mBluetoothAdapter.getDataList()) {
            printerProperty.setSelected(false);
        }
        mBluetoothAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the row in mSelectPrinter and mSelectedPosition; it connects at once only when
     * bluetoothConnectionStatus returns 1. When it returns 0 after stopping an old link, the
     * ACL_DISCONNECTED handler sees mSelectedPosition >= 0 and connects the stored printer.
     */
    private void connectTelmetoPrint(int position) {
        mSelectPrinter = (PrinterProperty) mBluetoothAdapter.getDataList().get(position) ;
        mSelectedPosition = position;
        if (bluetoothConnectionStatus() == 1) {
            telmetoConnectBluetooth(mSelectPrinter);
        }
    }

    /**
     * LE scan results, mapped to rows the same way as ACTION_FOUND in mReceiver.
     */
    private final ScanCallback scanCallback = new ScanCallback() {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

            // Nameless devices are dropped before the empty view is hidden.
            BluetoothDevice device = result.getDevice();
            if (StringUtil.isEmpty(device.getName()))
                return;

            mEmptyModuleLl.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
            // Only classic or dual-mode devices become rows; an LE-only device hides the empty
            // view but is never added.
            if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {

                final PrinterProperty printerProperty = new PrinterProperty();
                printerProperty.setBluetoothName(device.getName());
                printerProperty.setBluetoothAddress(device.getAddress());
                printerProperty.setSelected(false);
                printerProperty.setPrinterType(PrinterProperty.PRINTER_TYPE_T_15);
                printerProperty.setPrinterName(getResources().getString(R.string.e10_device));
                printerProperty.setPrinterAlias(getResources().getString(R.string.e10_device));
                printerProperty.setPrinterSerialNumber(device.getName());
                // Linear scan by address; a repeat returns before addData, so the progress bar is
                // left as it was.
                if (mBluetoothAdapter.getDataList().size() > 0) {
                    for (PrinterProperty pt : mBluetoothAdapter.getDataList()) {
                        if (pt.getBluetoothAddress().equals(printerProperty.getBluetoothAddress())) {
                            return;
                        }
                    }
                }

                // The first new row hides the progress bar.
                mBluetoothAdapter.addData(printerProperty);
                mPbLoadBluetooth.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };

    /**
     * Registered once in onCreate and unregistered in onDestroy.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(mReceiver, filter);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // When discovery finds a device
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Same filtering, address check and row building as scanCallback.onScanResult.
                if (StringUtil.isEmpty(device.getName()))
                    return;

                mEmptyModuleLl.setVisibility(View.GONE);
                mRecycleView.setVisibility(View.VISIBLE);
                if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {

                    final PrinterProperty printerProperty = new PrinterProperty();
                    printerProperty.setBluetoothName(device.getName());
                    printerProperty.setBluetoothAddress(device.getAddress());
                    printerProperty.setSelected(false);
                    printerProperty.setPrinterType(PrinterProperty.PRINTER_TYPE_T_15);
                    printerProperty.setPrinterName(getResources().getString(R.string.e10_device));
                    printerProperty.setPrinterAlias(getResources().getString(R.string.e10_device));
                    printerProperty.setPrinterSerialNumber(device.getName());
                    if (mBluetoothAdapter.getDataList().size() > 0) {
                        for (PrinterProperty pt : mBluetoothAdapter.getDataList()) {
                            if (pt.getBluetoothAddress().equals(printerProperty.getBluetoothAddress())) {
                                return;
                            }
                        }
                    }

                    mBluetoothAdapter.addData(printerProperty);
                    mPbLoadBluetooth.setVisibility(View.GONE);
                }

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // With no rows, discovery restarts, so discovery repeats until a classic or
                // dual-mode printer is found or the screen closes; otherwise the search ends and
                // the LE scan stops too.
                if (mBluetoothAdapter.getDataList().size() == 0) {
                    searchBluetooth();
                } else {
                    searchFinished();
                    // getBluetoothLeScanner returns null while the radio is off, hence the check.
                    BluetoothLeScanner leScanner = mBtAdapter.getBluetoothLeScanner();
                    if (leScanner != null) {
                        leScanner.stopScan(scanCallback);
                    }
                }

            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {

                // The selected printer's link is accepted only if its address matches and the
                // device held by BluetoothUtils is already bonded.
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (bluetoothDevice == null) {
                    return;
                }

                if (mSelectPrinter == null)
                    return;

                if (mSelectPrinter.getBluetoothAddress().equals(bluetoothDevice.getAddress())
                        && mBluetoothUtils.BluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    mSelectPrinter.setSelected(true);
                    MyApp.printerProperty = mSelectPrinter;

                    // Remembers the printer's address, its device name as serial number, and the
                    // fixed display name for later sessions.
                    SharedPreferencesSetting.set("printer_mac", bluetoothDevice.getAddress());
                    SharedPreferencesSetting.set("printer_sn", bluetoothDevice.getName());
                    SharedPreferencesSetting.set("printer_name", getString(R.string.e10_device));
                    // 连接完成开始初始化打印机
                    handleAsyncTasks(null, BLUETOOTH_CONNECTED_SUCCESS);
                    finish();
                }

                // Shown for every ACL connect that passes the null checks, including devices other
                // than the selected one.
                ToastUtil.show(ConnectPrinterActivity.this, getString(R.string.device_connected));

            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                // Acts only when the dropped device is the one BluetoothUtils holds; other
                // devices' disconnects are ignored.
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (bluetoothDevice == null) {
                    return;
                }

                if (mBluetoothUtils == null) {
                    return;
                }
                if (mBluetoothUtils.BluetoothDevice == null){
                    return;
                }
                if (!mBluetoothUtils.BluetoothDevice.getAddress().equals(bluetoothDevice.getAddress())){
                    return;
                }
                if(mBluetoothUtils != null){
                    mBluetoothUtils.setState(4);
                }
                MyApp.printerProperty = null;

                // A pending position means this drop came from bluetoothConnectionStatus stopping
                // the old link, so the chosen printer is now connected. Otherwise the flag is
                // cleared, event 1127 is posted, the list emptied and a new search begun.
                if (mSelectedPosition >= 0) {
                    telmetoConnectBluetooth(mSelectPrinter);
                } else {
                    mIsConnectPrinter = false;
                    EventBusUtils.postEmpty(1127);
                    mBluetoothAdapter.getDataList().clear();
                    mBluetoothAdapter.notifyDataSetChanged();
                    // 蓝牙连接断开重新走搜索流程
                    searchBluetooth();
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // STATE_ON is also the path by which openBluetooth, through asyncTask's enable,
                // leads to the first search.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (blueState == BluetoothAdapter.STATE_ON) {
                    // 开启成功以后自动搜索一次设备
                    searchBluetooth();
                } else if (blueState == BluetoothAdapter.STATE_OFF) {
                    // 蓝牙关闭后清空设备列表
                    mBluetoothAdapter.clear();
                    mEmptyModuleLl.setVisibility(View.VISIBLE);
                }
            }

            else if(BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
                // Reads the bond state of the device BluetoothUtils holds, not the state carried
                // by the intent.
                if(mBluetoothUtils == null){
                    return;
                }
                if(mBluetoothUtils.BluetoothDevice==null){
                    return;
                }

                if (mBluetoothUtils.BluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (bluetoothDevice == null) {
                        return;
                    }
                    if (mSelectPrinter == null)
                        return;
                    // Same success path as ACL_CONNECTED, but nothing is saved to
                    // SharedPreferences here.
                    if (mSelectPrinter.getBluetoothAddress().equals(bluetoothDevice.getAddress())) {
                        mSelectPrinter.setSelected(true);
                        MyApp.printerProperty = mSelectPrinter;
                        // 连接完成开始初始化打印机
                        handleAsyncTasks(null, BLUETOOTH_CONNECTED_SUCCESS);
                        finish();
                    }
                }
            }


        }
    };

    /**
     * The search button and the refresh icon share one path.
     */
    @OnClick({R.id.connect_printer_search_device_bt, R.id.my_activity_connect_printer_back, R.id.my_activity_connect_printer_refresh_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.connect_printer_search_device_bt:
            case R.id.my_activity_connect_printer_refresh_iv:
                // If the radio is off, it only asks for it to be enabled; the search then starts
                // from the STATE_ON broadcast.
                if (!mBtAdapter.isEnabled()) {
                    openBluetooth();
                    return;
                }
                refresh();
                break;
            case R.id.my_activity_connect_printer_back:
                finish();
                break;
        }
    }

    /**
     * Clearing first lets devices that are already connected or bonded show up again through new
     * scan results.
     */
    private void refresh() {
        mBluetoothAdapter.clear();
        searchBluetooth();
    }

    /**
     * Passed to BluetoothUtils.GetInstance; message 15 is rebroadcast to the app as
     * Extras.BLUETOOTH_NOT_ENABLED.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 蓝牙未开启，发送广播通知
            if (msg.what == 15) {
                Intent intent = new Intent(Extras.BLUETOOTH_NOT_ENABLED);
                sendBroadcast(intent);
            }
        }
    };

    // 先启用蓝牙适配器
    private void openBluetooth() {
        // asyncTask turns on the radio for BLUETOOTH_ENABLE; the enable call itself returns before
        // the radio is on.
        handleAsyncTasks(null, BLUETOOTH_ENABLE);
    }

    /**
     * On Android 6 and above, a toast asks for location to be turned on, but the search still
     * runs.
     */
    private void searchBluetooth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!GPSUtils.isOPen(ConnectPrinterActivity.this)) {
                ToastUtil.show(ConnectPrinterActivity.this, getString(R.string.open_address_info_bt));
            }
        }

        // Nothing can be scanned while the radio is off; STATE_ON calls this again.
        if (!mBtAdapter.isEnabled()) {
            return;
        }

        // Check if we're already discovering
        if (mBtAdapter.isDiscovering()) {
            // A running discovery is cancelled first so a fresh cycle starts and ends with its own
            // DISCOVERY_FINISHED.
            mBtAdapter.cancelDiscovery();
            mBtAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }

        mBtAdapter.startDiscovery();
        mBtAdapter.getBluetoothLeScanner().startScan(scanCallback);

        // The spinner shows only when there are no rows yet.
        if (mBluetoothAdapter.getDataList().size() > 0) {
            mPbLoadBluetooth.setVisibility(View.GONE);
        } else {
            mPbLoadBluetooth.setVisibility(View.VISIBLE);
        }
        mEmptyModuleLl.setVisibility(View.GONE);
    }

    private void accordingVersionRequestPermissions() {

        // Skips the search when a printer is connected and already listed.
        if (mBluetoothUtils != null && mBluetoothUtils.getState() == BluetoothUtils.STATE_CONNECTED &&
                mBluetoothAdapter.getDataList().size() > 0) {
            mPbLoadBluetooth.setVisibility(View.GONE);
            mEmptyModuleLl.setVisibility(View.GONE);
            return;
        }

        // On Android 6 and above, the search waits for onPermissionGranted; older versions search
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(1000, new String[]{
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION});
        } else {
            searchBluetooth();
        }
    }

    /**
     * Searches for any granted request code, not only 1000.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        searchBluetooth();
    }

    /**
     * Ends a search when DISCOVERY_FINISHED arrives and rows exist.
     */
    private void searchFinished() {
        mPbLoadBluetooth.setVisibility(View.GONE);
        // Zero rows shows the empty view; exactly one row auto-connects it, e.g. a single printer
        // found with no device held by BluetoothUtils is connected without a tap.
        if (mBluetoothAdapter.getItemCount() == 0) {
            mEmptyModuleLl.setVisibility(View.VISIBLE);
        } else if (mBluetoothAdapter.getItemCount() == 1) {
            if (mBluetoothUtils != null && mBluetoothUtils.BluetoothDevice != null) {
                return;
            }
            connectTelmetoPrint(0);
        }
    }


    /**
     * Delegates unchanged to BaseActivity.
     */
    @Override
    public <T, V> void handleAsyncTasks(V data, int taskId) {
        super.handleAsyncTasks(data, taskId);
    }

    // 异步操作
    @Override
    public <V> void asyncTask(Subscriber subscriber, V data, int errCode) {
        // BLUETOOTH_CONNECTED_SUCCESS initialises the printer; BLUETOOTH_ENABLE turns on the radio
        // only if it is off.
        if (errCode == BLUETOOTH_CONNECTED_SUCCESS) {
            initPrint();
        } else if (errCode == BLUETOOTH_ENABLE){
            if (!mBtAdapter.isEnabled()) {
                mBtAdapter.enable();
            }
        }
    }

    private void initPrint() {
        // 蓝牙未配对
        if(mBluetoothUtils.BluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED){
            // An unbonded device gets no init; the BOND_STATE_CHANGED handler can reach this
            // method again once bonding completes.
            return;
        }
        // One TelmetoPrintUtils is created lazily and kept in MyApp for reuse.
        if (((MyApp) getApplication()).getNewBluePrintUtils() == null) {
            ((MyApp) getApplication()).setNewBluePrintUtils(new TelmetoPrintUtils(this));
        }
        TelmetoPrintUtils telmetoPrintUtils = ((MyApp) getApplication()).getNewBluePrintUtils();
        try {
            // Waits half a second after the link or bond event before talking to the printer.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The saved label rule is sent with the printer's init.
        int ruleCode = SharedPreferencesSetting.getInt("label_valid_rule");
        telmetoPrintUtils.initPrinter(ruleCode);
        // Clearing the pending position makes the next disconnect take the clear-and-search path
        // instead of reconnecting.
        mSelectedPosition = -1;
        EventBusUtils.postEmpty(1126);
        telmetoPrintUtils.startCheckCover(0); // 开始检查上盖状态
    }

    /**
     * Creates BluetoothUtils with mHandler on first use and stores it in MyApp, so other screens
     * use the same link.
     */
    private void telmetoConnectBluetooth(PrinterProperty printerProperty) {
        if (mBluetoothUtils == null) {
            mBluetoothUtils = BluetoothUtils.GetInstance(mHandler);
            ((MyApp) getApplication()).setBluetoothUtils(mBluetoothUtils);
        }

        // Discovery is cancelled before connecting because a running discovery slows connection
        // setup. getRemoteDevice throws for a malformed address, and that exception is caught and
        // printed.
        try {
            if (mBtAdapter.isDiscovering()) {
                mBtAdapter.cancelDiscovery();
            }
            BluetoothDevice bluetoothDevice = mBtAdapter.getRemoteDevice(printerProperty.getBluetoothAddress());
            mBluetoothUtils.connect(bluetoothDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 when a new connect may start, and 0 when the caller must not connect now.
     */
    private int bluetoothConnectionStatus() {
        if (mBluetoothUtils == null) {
            mBluetoothUtils = ((MyApp) getApplication()).getBluetoothUtils();
        }

        // State 2 is left untouched and reported as busy.
        if (mBluetoothUtils != null && mBluetoothUtils.getState() == 2) {
            return 0;
        }

        // A connected link is stopped and its data cleared; the connect then waits for the
        // ACL_DISCONNECTED broadcast.
        if (mBluetoothUtils != null && mBluetoothUtils.getState() == BluetoothUtils.STATE_CONNECTED) {
            mBluetoothUtils.stop();
            mBluetoothUtils.ClearData();
            return 0;
        }
        return 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must happen here, because it was registered in onCreate; leaving it would leak the
        // receiver.
        unregisterReceiver(mReceiver);
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        // 蓝牙关闭时扫描器为空
        BluetoothLeScanner leScanner = mBtAdapter.getBluetoothLeScanner();
        if (leScanner != null) {
            leScanner.stopScan(scanCallback);
        }
        // Pairs with the flag set in onCreate.
        MyApp.CONNECT_PAGE = false;
    }

    /** 获取已经配对的蓝牙外设列表 **/
    private void getBondDevice() {
        // Rebuilds maps from the current bonded set each call.
        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
        /** 获取已配对的蓝牙设备 **/
        this.maps = new HashMap<String,String>();
        for(BluetoothDevice device:pairedDevices){
            maps.put(device.getName(),device.getAddress());
        }
    }

    /** 检查已配对列表中是否有地址相同但名称不同的设备 **/
    private boolean checkSampleDevice(String moble,String mac){
        // maps must be filled by getBondDevice first, as it is null until then. It returns true if
        // any bonded entry has this address under another name; e.g. with {"P1":"AA","P2":"BB"},
        // ("P3","AA") gives true and ("P1","AA") gives false.
        boolean result = false;
        Iterator iter = maps.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            String val = (String) entry.getValue();
            // No early break, so every entry is checked; the result only ever goes from false to
            // true.
            if(!moble.equals(key) && mac.equals(val)){
                result =  true;
            }
        }
        return result;
    }
}
