package com.telmeto.hprinter.directprinttools;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.model.PrinterProperty;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.util.Collections;

import stand.printer.LabelPrinter;

/**
 * Test helper: the stand-in printer as a bonded device, connected through BluetoothUtils and kept
 * in MyApp the way ConnectPrinterActivity keeps it.
 */
final class PrinterLink {
    static final String NAME = "T0012";

    static BluetoothUtils connect(LabelPrinter printer) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName(NAME);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // Robolectric hands every createRfcommSocketToServiceRecord the same socket, so the one
        // taken here is the one BluetoothUtils opens; the printer sits on its far end.
        ShadowBluetoothSocket socket = shadowOf(device.createRfcommSocketToServiceRecord(BluetoothUtils.SPP_UUID));
        printer.attach(socket.getInputStreamFeeder(), socket.getOutputStreamSink());

        BluetoothUtils bluetoothUtils = BluetoothUtils.GetInstance(null);
        bluetoothUtils.connect(adapter.getBondedDevices().iterator().next());
        for (int i = 0; i < 3000 && bluetoothUtils.getState() != BluetoothUtils.STATE_CONNECTED; i++) {
            Thread.sleep(10);
        }
        ((MyApp) RuntimeEnvironment.getApplication()).setBluetoothUtils(bluetoothUtils);
        PrinterProperty property = new PrinterProperty();
        property.setBluetoothName(NAME);
        property.setBluetoothAddress(device.getAddress());
        MyApp.printerProperty = property;
        return bluetoothUtils;
    }
}
