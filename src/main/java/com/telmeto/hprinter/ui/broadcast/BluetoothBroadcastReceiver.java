/*
 * Reacts to Bluetooth broadcasts by tearing down printer connection state when the adapter
 * switches off, or when the device that drops its link is the one held by the app's
 * BluetoothUtils. Both cases end in the one-argument disconnectBluetooth, which posts an event,
 * clears the shared printer property and stops an active connection.
 */
package com.telmeto.hprinter.ui.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.utils.EventBusUtils;

public class BluetoothBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            // The -1 default means an intent without the state extra is never treated as
            // STATE_OFF.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            if(state == BluetoothAdapter.STATE_OFF){
                disconnectBluetooth(context);
            }
        }else if(BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())){
            disconnectBluetooth(context,device);
        }
    }

    private void disconnectBluetooth(Context context, BluetoothDevice device){
        // State-change intents carry no device extra, so a null device here is simply ignored.
        if(device == null) return;

        BluetoothUtils bluetoothUtils = ((MyApp) context.getApplicationContext()).getBluetoothUtils();
        // Matching by address ignores disconnects of other paired devices.
        if(bluetoothUtils != null && bluetoothUtils.BluetoothDevice !=null && bluetoothUtils.BluetoothDevice.getAddress().equals(device.getAddress())){
            disconnectBluetooth(context);
        }
    }

    private void disconnectBluetooth(Context context){
        // 1127: bluetooth disconnected event
        EventBusUtils.postEmpty(1127);
        // The printer property is shared application state, so the cleared flag and address are
        // seen app-wide.
        if(MyApp.printerProperty !=null) {
            MyApp.printerProperty.setSelected(false);
            MyApp.printerProperty.setBluetoothAddress(null);
        }

        BluetoothUtils bluetoothUtils = ((MyApp) context.getApplicationContext()).getBluetoothUtils();
        // 3: connected state
        if(bluetoothUtils !=null && bluetoothUtils.getState() == BluetoothUtils.STATE_CONNECTED){
            bluetoothUtils.stop();
            bluetoothUtils.ClearData();
        }
    }
}
