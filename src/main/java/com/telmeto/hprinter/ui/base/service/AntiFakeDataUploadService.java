/*
 * A started service that, on every start command, deletes any stored firmware file on an io thread
 * and, when a network is available, asks the server for the firmware version of a T15 printer,
 * saving the reported version number and downloading a new firmware file when a download URL comes
 * back. It also holds Bluetooth routines: autoConnectPrinter registers mReceiver and enables the
 * adapter or starts discovery, autoCancelDiscovery stops discovery after five seconds, and
 * initPrinter sets up the application's shared TelmetoPrintUtils and unregisters the receiver.
 * Each background job is an Rx subscription kept in a field and unsubscribed once its result or
 * error arrives.
 */
package com.telmeto.hprinter.ui.base.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.directprinttools.TelmetoPrintUtils;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.model.FirmwareVersion;
import com.telmeto.hprinter.model.PrinterProperty;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.net.RequestDownFileDataListener;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.GlobalConfig;
import com.telmeto.hprinter.utils.NetUtil;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.utils.StringUtil;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AntiFakeDataUploadService extends Service {

    private Subscription mCommandSubscription;
    private Subscription mPrintSubscription;

    public AntiFakeDataUploadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command launches a new check and replaces mCommandSubscription.
        commandTasks();
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and so repeats the firmware check.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the command subscription is stopped here; mPrintSubscription is left as it is.
        stopCommandSubscription();

        // unregisterReceiver throws IllegalArgumentException when mReceiver is not registered, as
        // when autoConnectPrinter never ran or initPrinter already unregistered it; it is caught
        // and printed.
        try {
            unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void commandTasks(){

        mCommandSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                // An exception thrown by getFirmwareVersion goes to the error callback; otherwise
                // true is emitted and the main-thread callback unsubscribes.
                getFirmwareVersion();

                subscriber.onNext(true);
                subscriber.onCompleted();
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean b) {

                        if (b){
                            stopCommandSubscription();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        stopCommandSubscription();
                    }
                });
    }

    private void stopCommandSubscription() {

        if (null != mCommandSubscription && !mCommandSubscription.isUnsubscribed()) {
            mCommandSubscription.unsubscribe();
        }
    }

    private void stopPrintSubscription() {

        if (null != mPrintSubscription && !mPrintSubscription.isUnsubscribed()) {
            mPrintSubscription.unsubscribe();
        }
    }

    // 判断HPRT-T15固件版本是否升级
    private void getFirmwareVersion() {

        // The old file is removed before the network check, so a previous download is discarded
        // even when offline.
        File file = new File(GlobalConfig.FIRMWARE_FILEPATH);
        if (file.exists()) {
            file.delete();
        }

        if (!NetUtil.isNetworkConnected(AntiFakeDataUploadService.this))
            return;

        // The model and device type are fixed values, the device model is sent as an empty string,
        // and the serial number comes from the "printer_sn" preference.
        int printer_model = PrinterProperty.PRINTER_TYPE_T_15;
        String device_model = "";
        String sn = SharedPreferencesSetting.getString("printer_sn");

        int DeviceType = 2;
        HttpManagerUtil.getHttp("GetFirmwareVersion", AddParamters.getFirmwareVersion(printer_model, device_model, sn, DeviceType), FirmwareVersion.class, new RequestDataListener() {
            @Override
            public void onObjectDataResponse(Object o, Base base) {

                FirmwareVersion firmwareVersion = (FirmwareVersion) o;
                // The version number is saved before the URL check, so it is stored even when no
                // download follows.
                SharedPreferencesSetting.set("printer_rev", firmwareVersion.getFirmwareVersionNo());

                if (StringUtil.isEmpty(firmwareVersion.getDownLoadUrl()))
                    return;

                // 返回了下载地址时，下载固件
                HttpManagerUtil.downFile(firmwareVersion.getDownLoadUrl(), GlobalConfig.FIRMWARE_FILEPATH, new RequestDownFileDataListener() {
                    @Override
                    public void onDownloadProgress(int progress) {

                    }

                    @Override
                    public void onDownloadSuccess() {

                    }

                    @Override
                    public void onDownloadFailed(String errMsg) {

                    }
                });
            }

            @Override
            public void onListDataResponse(List<?> list, Base base) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    BluetoothUtils mBluetoothUtils;
    /**
     * Also acts as a guard: once set, autoConnectPrinter returns at once, so it registers
     * mReceiver and starts discovery at most once per service instance.
     */
    BluetoothAdapter mBtAdapter;

    private void autoConnectPrinter(){

        if (mBtAdapter!=null)
            return;

        // Register for Bluetooth connection, discovery, state and bond broadcasts
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(mReceiver, filter);

        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // When Bluetooth is off it is only switched on; discovery is not started in this branch.
        if (!mBtAdapter.isEnabled()) {
            mBtAdapter.enable();

        } else {
            // A running discovery is cancelled first so startDiscovery begins a fresh scan.
            if ( mBtAdapter.isDiscovering()) {
                mBtAdapter.cancelDiscovery();
            }

            mBtAdapter.startDiscovery();

            autoCancelDiscovery();
        }
    }

    private void autoCancelDiscovery(){

        // 1000 * 5 gives a 5000 ms delay before discovery is stopped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Checked again because discovery may already have ended within those five
                // seconds.
                if (mBtAdapter.isDiscovering()) {
                    mBtAdapter.cancelDiscovery();
                }
            }
        }, 1000 * 5);
    }

    BluetoothDevice mBluetoothDevice = null;
    /**
     * Marked selected and published by initPrinter as the static MyApp.printerProperty, so other
     * code reads this same object.
     */
    PrinterProperty printerProperty = new PrinterProperty();

    private void initPrinter(){

        mPrintSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                printerProperty.setSelected(true);

                MyApp.printerProperty = printerProperty;

                // A new TelmetoPrintUtils is created only when the application has none; otherwise
                // the existing one is reused.
                if (((MyApp) getApplication()).getNewBluePrintUtils() == null) {
                    ((MyApp) getApplication()).setNewBluePrintUtils(new TelmetoPrintUtils(AntiFakeDataUploadService.this));
                }
                final TelmetoPrintUtils mTelmetoPrintUtils = ((MyApp) getApplication()).getNewBluePrintUtils();

                try {
                    // Waits 500 ms before initialising; an interrupt is printed and initialisation
                    // carries on.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Passes the "label_valid_rule" preference to initPrinter, then calls
                // startCheckCover with 0.
                mTelmetoPrintUtils.initPrinter(SharedPreferencesSetting.getInt("label_valid_rule"));
                mTelmetoPrintUtils.startCheckCover(0);

                // Posts an empty event with code 1126 and then unregisters mReceiver, all on the
                // io thread before true is emitted.
                EventBusUtils.postEmpty(1126);
                unregisterReceiver(mReceiver);

                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean b) {

                        if (b){
                            stopPrintSubscription();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        stopPrintSubscription();
                    }
                });
    }

    // Receives the Bluetooth broadcasts but does not act on them
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
        }
    };
}
