/*
 * Boots the app to its first screen: a StandInServer is started and saved as the server URL, a
 * LabelPrinter is wired to a bonded Bluetooth device named T0012, and HomeActivity is created and
 * run through start-up. After the main looper has been drained, the screen's visible texts are
 * printed and its window is drawn to a PNG.
 */
package com.telmeto.hprinter;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.ui.home.activity.HomeActivity;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import stand.printer.LabelPrinter;
import stand.server.StandInServer;

/**
 * Starts the program as the README says: the stand-in server and printer come up, the launcher
 * HomeActivity opens under Robolectric, and its first screen is written out as a picture
 * (app/target/first-screen.png) and as the texts it shows. Not part of the test suite: run by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        StandInServer server = new StandInServer();
        // The port comes from the server.port system property, 8090 when unset; the value start
        // returns is the one printed.
        int port = server.start(Integer.getInteger("server.port", 8090));
        // Saved before HomeActivity is built, so the setting is already in place when the screen
        // starts.
        SharedPreferencesSetting.set("server_url", server.getBaseUrl());

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The device is enabled, named and bonded so it appears among the adapter's bonded
        // devices.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("T0012");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        LabelPrinter printer = new LabelPrinter(new LabelPrinter.Material());
        // The LabelPrinter reads from the socket's output sink and answers through its input
        // feeder.
        printer.attach(shadowOf(device.createRfcommSocketToServiceRecord(BluetoothUtils.SPP_UUID)).getInputStreamFeeder(),
                shadowOf(device.createRfcommSocketToServiceRecord(BluetoothUtils.SPP_UUID)).getOutputStreamSink());

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Thirty rounds of a 50 ms sleep and a main-looper drain give about 1.5 s for worker
        // threads to post results and the main thread to handle them.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Stand-in server at http://127.0.0.1:" + port + "/, stand-in printer bonded as T0012");
        System.out.println("First screen (" + activity.getClass().getSimpleName() + ") shows:");
        printTexts(root);

        // At least 1 by 1, since a bitmap cannot have a zero side.
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // Relative path, resolved against the working directory.
        File file = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        printer.detach();
        server.stop();
    }

    private static void printTexts(View view) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
