/*
 * Runs a background loop that checks every three seconds whether a printer is linked over
 * Bluetooth. When none is linked it starts classic discovery and a BLE scan; when one is linked it
 * polls the printer's real-time state and material serial and posts them as events. Devices found
 * by either search go through handleFoundDevice, which lists them in MyApp.printerProperties. With
 * auto-connect on, it also connects the bonded device whose address matches the saved PRINTER_MAC.
 * The matching ACL_CONNECTED broadcast then runs initPrinter, which sets MyApp.printerProperty so
 * the loop switches from searching to polling. State is shared with the rest of the app through
 * static MyApp fields and SharedPreferencesSetting.
 */
package com.telmeto.hprinter.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.database.Unverified;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.directprinttools.TelmetoPrintUtils;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.FirmwareVersion;
import com.telmeto.hprinter.model.PrinterProperty;
import com.telmeto.hprinter.model.PrinterStateInfo;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.net.RequestDownFileDataListener;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReadStatusRunnable implements Runnable {
    private MyApp mApplication;
    private BluetoothUtils mBluetoothUtils;
    private BluetoothAdapter mBtAdapter;
    /**
     * Device with a connect attempt in progress or done; handleFoundDevice sets it only while it
     * is null, so one device is connected at a time, and any ACL disconnect clears it.
     */
    private BluetoothDevice mBluetoothDevice = null;
    /**
     * Filled in by handleFoundDevice for the saved-MAC device and set as MyApp.printerProperty by
     * initPrinter, so later fills change that same instance.
     */
    private PrinterProperty printerProperty = new PrinterProperty();
    /**
     * Maps bonded device name to address; assigned only by getBondDevice and read by
     * checkSampleDevice.
     */
    private Map<String, String> maps;

    /**
     * Reused on every poll; getMaterialId refreshes its fields each cycle.
     */
    private Unverified mUnverified = new Unverified();
    /**
     * Serial read before the refresh, kept so a change of material can be detected.
     */
    String mLastSn = "";

    /**
     * The firmware request and the receiver registration both happen here, before run() is started
     * on any thread.
     */
    public ReadStatusRunnable(MyApp application) {
        mApplication = application;
        getFirmwareVersion();
        initSearch();
    }


    @Override
    public void run() {
        // The loop has no exit; an InterruptedException from sleep falls into the catch below and
        // the loop goes on.
        while (true) {
            try {
                // The pause comes first in every pass, so after every continue a search or poll is
                // retried no sooner than three seconds later.
                Thread.sleep(3000);
                BluetoothUtils bluetoothUtils = mApplication.getBluetoothUtils();
                // state 3: connected
                if (MyApp.printerProperty == null || bluetoothUtils == null || bluetoothUtils.getState() != BluetoothUtils.STATE_CONNECTED) {
                    // No printer is set or the link is down, so it searches instead of polling.
                    searchPrinter();
                    continue;
                }
                // Skipped while either flag is set, so no status command is sent during a print or
                // a printer init.
                if (MyApp.PRINTING || MyApp.INITING_PRINTER) {
                    continue;
                }
                if (mApplication.getNewBluePrintUtils() == null) {
                    continue;
                }
                TelmetoPrintUtils telmetoPrintUtils = mApplication.getNewBluePrintUtils();
                PrinterStateInfo printerStateInfo = new PrinterStateInfo();
                // GetRealState fills printerStateInfo; on false the rest of the pass is skipped,
                // including the serial refresh and the 0x18 command.
                if (!telmetoPrintUtils.GetRealState(printerStateInfo)) {
                    continue;
                }

                // Taken before getMaterialId overwrites mUnverified.
                mLastSn = mUnverified.getSn();

                telmetoPrintUtils.getMaterialId(mUnverified);

                // The 1216 event fires only on a change from a known serial: "" to "A" posts
                // nothing, "A" to "B" posts, "A" to "A" posts nothing.
                if (!StringUtil.isEmpty(mLastSn) && !mUnverified.getSn().equals(mLastSn)) {
                    EventBusUtils.postDataEvent(mUnverified, 1216);
                }

                // The state event (code 1132) is posted on each pass that gets this far.
                EventBusUtils.postDataEvent(printerStateInfo, 1132);

                // Command 0x18 is sent with argument 0 and a 64-byte zero payload; a failure is
                // only logged.
                if (!bluetoothUtils.SendCmdLP((byte) 0x18, 0, new byte[64])) {
                    LogUtil.e("启动读耗材失败");
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initSearch() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        mApplication.registerReceiver(mReceiver, filter);
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Unbonds every bonded device whose name starts with "T00" (for example "T00123" is removed,
     * "Phone" is kept), but does nothing while a printer is set and connected.
     */
    public void removePairDevice() {
        if (mBtAdapter != null) {
            BluetoothUtils bluetoothUtils = mApplication.getBluetoothUtils();
            if (MyApp.printerProperty != null && bluetoothUtils != null && bluetoothUtils.getState() == BluetoothUtils.STATE_CONNECTED) {
                return;
            }
            Set<BluetoothDevice> bondedDevices = mBtAdapter.getBondedDevices();
            for (BluetoothDevice device : bondedDevices) {
                if (device.getName() != null && device.getName().startsWith("T00")) {
                    unPairDevice(device);
                }
            }
        }
    }

    private void unPairDevice(BluetoothDevice device) {
        try {
            // removeBond is looked up by reflection on the device's class; any failure is only
            // logged.
            Method m = device.getClass().getMethod("removeBond", (Class<?>[]) null);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            Log.e("unPairDevice", e.getMessage());
        }
    }

    /**
     * Returns without searching while the connect page is shown, the adapter is off, or discovery
     * is already running.
     */
    private void searchPrinter() {
        if (MyApp.CONNECT_PAGE) {
            return;// 在设备搜索页面，不进行搜索
        }
        if (mBtAdapter == null) {
            mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (!mBtAdapter.isEnabled()) {
            return;
        }
        if (mBtAdapter.isDiscovering()) {
            return;
        }

        // The shared list is emptied on each search attempt; handleFoundDevice refills it from new
        // results.
        MyApp.printerProperties.clear();
        // Search restarts only when no printer is set or its address is empty; each search is
        // stopped before it is started again.
        if (MyApp.printerProperty == null || TextUtils.isEmpty(MyApp.printerProperty.getBluetoothAddress())) {
            mBtAdapter.cancelDiscovery();
            mBtAdapter.getBluetoothLeScanner().stopScan(scanCallback);
            mBtAdapter.startDiscovery();
            mBtAdapter.getBluetoothLeScanner().startScan(scanCallback);
        }
    }

    /**
     * Only single scan results are passed on; batch results and scan failures go no further than
     * super.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            final BluetoothDevice device = result.getDevice();
            handleFoundDevice(device);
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
     * The BroadcastReceiver that listens for discovered devices and
     * ACL connect / disconnect events
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery found a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                final BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                handleFoundDevice(device);
            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                // The event is used only when handleFoundDevice has set mBluetoothUtils, that
                // object's device is bonded, and the event's device has the same address as
                // mBluetoothDevice.
                if (mBluetoothUtils == null) return;
                if (mBluetoothUtils.BluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
                    return;
                }
                BluetoothDevice remoteDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (remoteDevice == null) {
                    return;
                }
                if (mBluetoothDevice == null) {
                    return;
                }
                if (!mBluetoothDevice.getAddress().equals(remoteDevice.getAddress())) {
                    return;
                }

                // The device name is saved as the serial number, and the fixed device string is
                // saved as the printer name.
                SharedPreferencesSetting.set(SharedPreferencesSetting.PRINTER_SN, remoteDevice.getName());
                SharedPreferencesSetting.set(SharedPreferencesSetting.PRINTER_NAME, mApplication.getString(R.string.e10_device));

                // Only the BLE scan is stopped here; classic discovery is left as it is.
                mBtAdapter.getBluetoothLeScanner().stopScan(scanCallback);
                initPrinter();
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                // Cleared on any device's disconnect, which lets handleFoundDevice start a new
                // connect.
                mBluetoothDevice = null;
            }
        }
    };

    /**
     * Ignores devices with an empty name or address, devices already listed, and LE-only devices;
     * classic and dual-mode devices are added as type T_15 entries named by the device-name
     * resource.
     */
    private void handleFoundDevice(BluetoothDevice device) {
        if (StringUtil.isEmpty(device.getName())) return;
        if (StringUtil.isEmpty(device.getAddress())) return;
        if (MyApp.printerProperties.size() > 0) {
            for (PrinterProperty p : MyApp.printerProperties) {
                if (p.getBluetoothAddress().equals(device.getAddress())) {
                    return;
                }
            }
        }
        if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
            PrinterProperty e10HeaderProp = new PrinterProperty();
            e10HeaderProp.setBluetoothName(device.getName());
            e10HeaderProp.setBluetoothAddress(device.getAddress());
            e10HeaderProp.setSelected(false);
            e10HeaderProp.setPrinterType(PrinterProperty.PRINTER_TYPE_T_15);
            e10HeaderProp.setPrinterName(mApplication.getResources().getString(R.string.e10_device));
            e10HeaderProp.setPrinterAlias(mApplication.getResources().getString(R.string.e10_device));
            e10HeaderProp.setPrinterSerialNumber(device.getName());

            // Connects only with auto-connect on and an address equal to the saved PRINTER_MAC,
            // and only if the device is bonded and no connect is already pending.
            if (MyApp.CONNECT_AUTO) {

                if (device.getAddress().equals(SharedPreferencesSetting.getString(SharedPreferencesSetting.PRINTER_MAC))) {

                    printerProperty.setBluetoothName(device.getName());
                    printerProperty.setBluetoothAddress(device.getAddress());
                    printerProperty.setPrinterType(PrinterProperty.PRINTER_TYPE_T_15);
                    printerProperty.setPrinterName(mApplication.getResources().getString(R.string.e10_device));
                    printerProperty.setPrinterAlias(mApplication.getResources().getString(R.string.e10_device));
                    printerProperty.setPrinterSerialNumber(device.getName());

                    mBluetoothUtils = mApplication.getBluetoothUtils();
                    if (mBluetoothUtils == null) {
                        // If the application holds no BluetoothUtils yet, one is obtained from
                        // GetInstance and stored there for the poll loop.
                        mBluetoothUtils = BluetoothUtils.GetInstance(null);
                        mApplication.setBluetoothUtils(mBluetoothUtils);
                    }
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED && mBluetoothDevice == null) {
                        mBluetoothDevice = device;
                        mBluetoothUtils.connect(device);
                    }
                }
            }

            for (PrinterProperty properties : MyApp.printerProperties) {
                if (properties.getBluetoothAddress().equals(e10HeaderProp.getBluetoothAddress())) {
                    return;
                }
            }
            MyApp.printerProperties.add(e10HeaderProp);
        }
    }

    /**
     * Marks the property selected and sets it as the app's printer, creates TelmetoPrintUtils if
     * the app has none, waits 500 ms, then initialises the printer and starts the cover check
     * before posting event 1126.
     */
    private void initPrinter() {
        printerProperty.setSelected(true);
        MyApp.printerProperty = printerProperty;

        if (mApplication.getNewBluePrintUtils() == null) {
            mApplication.setNewBluePrintUtils(new TelmetoPrintUtils(mApplication));
        }
        final TelmetoPrintUtils telmetoPrintUtils = mApplication.getNewBluePrintUtils();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // getInt returns 1 when LABEL_VALID_RULE has never been saved.
        telmetoPrintUtils.initPrinter(SharedPreferencesSetting.getInt(SharedPreferencesSetting.LABEL_VALID_RULE));
        telmetoPrintUtils.startCheckCover(0);

        EventBusUtils.postEmpty(1126);
    }

    /**
     * Skipped when offline; sends the serial stored at construction time (an empty string if none
     * is saved).
     */
    private void getFirmwareVersion() {
        if (!NetUtil.isNetworkConnected(mApplication)) {
            return;
        }
        HttpManagerUtil.getHttp("GetFirmwareVersion", AddParamters.getFirmwareVersion(PrinterProperty.PRINTER_TYPE_T_15, "",
                SharedPreferencesSetting.getString(SharedPreferencesSetting.PRINTER_SN), 2), FirmwareVersion.class, new RequestDataListener() {

            @Override
            public void onObjectDataResponse(Object object, Base bd) {
                FirmwareVersion firmwareVersion = (FirmwareVersion) object;
                // The version number is saved before the URL check, so PRINTER_REV is updated even
                // when there is nothing to download.
                SharedPreferencesSetting.set(SharedPreferencesSetting.PRINTER_REV, firmwareVersion.getFirmwareVersionNo());

                if (StringUtil.isEmpty(firmwareVersion.getDownLoadUrl())) {
                    return;
                }
                // Any old firmware file is deleted before the new download is written to the same
                // path; the download callbacks do nothing.
                File saveFile = new File(GlobalConfig.FIRMWARE_FILEPATH);
                if (saveFile.exists()) {
                    saveFile.delete();
                }
                HttpManagerUtil.downFile(firmwareVersion.getDownLoadUrl(), GlobalConfig.FIRMWARE_FILEPATH, new RequestDownFileDataListener() {
                    @Override
                    public void onDownloadSuccess() {
                    }

                    @Override
                    public void onDownloadProgress(int progress) {
                    }

                    @Override
                    public void onDownloadFailed(String message) {
                    }
                });
            }

            @Override
            public void onListDataResponse(List<?> list, Base bd) {
            }

            @Override
            public void onFailure(String info) {
            }
        });
    }

    private void getBondDevice() {
        Set<BluetoothDevice> bondedDevices = mBtAdapter.getBondedDevices();
        maps = new HashMap<>();
        for (BluetoothDevice device : bondedDevices) {
            maps.put(device.getName(), device.getAddress());
        }
    }

    /**
     * Needs getBondDevice to have run first. Returns true when a bonded device has the given
     * address under a different name: with maps {"P1" -> "AA"}, ("P2","AA") gives true and
     * ("P1","AA") gives false.
     */
    private boolean checkSampleDevice(String devcieName, String devcieAddress) {
        for (Map.Entry<String, String> entry : maps.entrySet()) {
            if (!devcieName.equals(entry.getKey()) && devcieAddress.equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }
}
