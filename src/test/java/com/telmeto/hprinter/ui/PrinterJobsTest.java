package com.telmeto.hprinter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.ui.home.activity.ConnectPrinterActivity;
import com.telmeto.hprinter.ui.home.activity.HomeActivity;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import stand.printer.LabelPrinter;
import stand.server.StandInServer;

/** Printing and the printer screens, on the stand-in printer bonded as a Bluetooth device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterJobsTest {
    private final StandInServer server = new StandInServer();
    private Application app;
    private LabelPrinter printer;
    private BluetoothDevice device;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SharedPreferencesSetting.set("server_url", "http://127.0.0.1:" + server.start(0) + "/");
        SharedPreferencesSetting.set("custom_uuid", "uuid-1");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // what an earlier test's app left in MyApp's statics
        MyApp.printerProperty = null;
        MyApp.newBluePrintUtils = null;
        MyApp.PRINTING = MyApp.INITING_PRINTER = MyApp.CONNECT_AUTO = false;

        LabelPrinter.Material material = new LabelPrinter.Material();
        material.code = new byte[]{1, 2, 3, 4, 5, 6, 7, 8};
        material.sn = 15001;
        material.type = 1;
        material.height = 12;
        material.width = 30;
        material.gap = 3;
        printer = new LabelPrinter(material);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // the system knows one device per address: the page's getRemoteDevice answers this one
        device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("T0012");
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // Robolectric hands every RFCOMM socket of the device the same socket: the printer sits on its far end
        printer.attach(shadowOf(device.createRfcommSocketToServiceRecord(BluetoothUtils.SPP_UUID)).getInputStreamFeeder(),
                shadowOf(device.createRfcommSocketToServiceRecord(BluetoothUtils.SPP_UUID)).getOutputStreamSink());
    }

    @After
    public void tearDown() {
        BluetoothUtils link = ((MyApp) app).getBluetoothUtils();
        if (link != null) {
            link.stop();
        }
        printer.detach();
        server.stop();
    }

    static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * J07 as the system drives it: discovery reports the printer, discovery ends (one printer found,
     * so the page connects by itself), and once the socket is open the ACL link is reported.
     */
    private ConnectPrinterActivity connect() {
        ConnectPrinterActivity page = Robolectric.buildActivity(ConnectPrinterActivity.class).setup().get();
        broadcast(BluetoothDevice.ACTION_FOUND);
        broadcast(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        await("socket open", () -> ((MyApp) app).getBluetoothUtils() != null && ((MyApp) app).getBluetoothUtils().IsConnected());
        broadcast(BluetoothDevice.ACTION_ACL_CONNECTED);
        await("printer initialised", () -> printer.coverCheck == 0 && !MyApp.INITING_PRINTER);
        return page;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void connectPrinterPageConnectsInitialisesAndDisconnects() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ConnectPrinterActivity page = connect();
        assertTrue(page.isFinishing());
        assertEquals("00:11:22:33:44:55", SharedPreferencesSetting.getString("printer_mac"));
        assertEquals("T0012", SharedPreferencesSetting.getString("printer_sn"));
        assertEquals("00:11:22:33:44:55", MyApp.printerProperty.getBluetoothAddress());
        // the home page shows the printer and its battery once the status came back
        await("printer shown", () -> text(home, R.id.fragment_home_connect_printer_status_tv).equals(app.getString(R.string.e10_device)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_activity_home_electric_iv).getVisibility());

        // the link drops: the receiver clears the printer and the home page says so
        broadcast(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        assertEquals(BluetoothUtils.STATE_NONE, ((MyApp) app).getBluetoothUtils().getState());
        assertNull(MyApp.printerProperty.getBluetoothAddress());
        assertEquals(app.getString(R.string.device_disconnected), text(home, R.id.fragment_home_connect_printer_status_tv));
    }
}
