/*
 * Robolectric tests that drive the app's printer screens end to end. A LabelPrinter sits on the
 * far end of the RFCOMM socket of one bonded Bluetooth device, and a StandInServer on a local port
 * answers the app's HTTP calls. setUp resets the MyApp statics left by earlier tests, points the
 * app at the server, bonds the device and attaches the printer. Each test then connects through
 * ConnectPrinterActivity by sending the system broadcasts itself, opens screens, taps their views,
 * and waits with await for what the printer recorded (pages, params, gaps, coverCheck) or the
 * server holds (rows). tearDown destroys the tracked screens newest first, stops the link,
 * detaches the printer and stops the server.
 */
package com.telmeto.hprinter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.component.dialog.SequenceDialog;
import com.telmeto.hprinter.database.Unverified;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.database.PrintRecordOperate;
import com.telmeto.hprinter.model.Base;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.HttpsManageUtil;
import com.telmeto.hprinter.net.RequestDataListener;
import com.telmeto.hprinter.ui.home.activity.*;
import com.telmeto.hprinter.utils.GlobalConfig;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stand.printer.LabelPrinter;
import stand.server.StandInServer;

/** Printing and the printer screens, on the stand-in printer bonded as a Bluetooth device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterJobsTest {
    /**
     * Started afresh in each setUp on port 0, so the port comes from the system; the rows it
     * stores are what held() and labelLeft() read back.
     */
    private final StandInServer server = new StandInServer();
    private Application app;
    /**
     * Rebuilt in every setUp; tests read its pages, params, gaps, coverCheck and cancelledJobs,
     * and change its material, coverOpen and sensor levels mid-test to steer what the app sees.
     */
    private LabelPrinter printer;
    /**
     * Controllers that tearDown must destroy. Only show() and tests that build a controller
     * themselves add to it; screens from open(...) are never tracked, and connect() and
     * saveLabel() remove what they destroy themselves.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The one device object the adapter returns for this address, so every broadcast and every
     * shadow call refers to the same device the app looks up.
     */
    private BluetoothDevice device;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The port returned by start goes into the base URL, which is set before any screen of the
        // test is built, so every request the app makes reaches this server.
        SharedPreferencesSetting.set("server_url", "http://127.0.0.1:" + server.start(0) + "/");
        // Later read back as the UserId of an uploaded print record.
        SharedPreferencesSetting.set("custom_uuid", "uuid-1");
        // Granted before any screen is created; the print-record tests write and then check PNG
        // files on storage.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // what an earlier test's app left in MyApp's statics
        MyApp.printerProperty = null;
        MyApp.newBluePrintUtils = null;
        MyApp.printerProperties.clear();
        // The chained assignment sets all three flags false; tests later wait on PRINTING dropping
        // and on INITING_PRINTER clearing.
        MyApp.PRINTING = MyApp.INITING_PRINTER = MyApp.CONNECT_AUTO = false;
        Unverified.labelCheckResult = 0;
        // ButterKnife ignores taps until its re-enabling post has run; one left queued when an
        // earlier test ended goes with that test's looper, and every tap after it would be ignored
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);

        // The material the printer reports. Tests later change sn and width on printer.material
        // after construction; type 1 is what makes the left-right position go out as 2x + 210 in
        // the asserts below.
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
        // The bonded set holds only this device, so a search or a bond lookup can find exactly one
        // printer.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // Robolectric hands every RFCOMM socket of the device the same socket: the printer sits on its far end
        printer.attach(shadowOf(device.createRfcommSocketToServiceRecord(BluetoothUtils.SPP_UUID)).getInputStreamFeeder(),
                shadowOf(device.createRfcommSocketToServiceRecord(BluetoothUtils.SPP_UUID)).getOutputStreamSink());
    }

    @After
    public void tearDown() {
        // screens left open would still answer the event bus in the next test
        Collections.reverse(opened);
        for (ActivityController<?> controller : opened) {
            try {
                // Any RuntimeException from a controller that has already finished is ignored, so
                // that one screen cannot keep the rest from being destroyed.
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        // Null when the test never opened the connect page; otherwise its link is stopped before
        // the printer's streams are detached.
        BluetoothUtils link = ((MyApp) app).getBluetoothUtils();
        if (link != null) {
            link.stop();
        }
        printer.detach();
        server.stop();
    }

    /**
     * Polls the condition for up to 60 seconds of wall time. Each round advances the main looper
     * by 10 ms of shadow time and then sleeps 10 ms, so that threads the app started can make
     * progress and post back. If the condition turns true after about 250 ms, the loop ends after
     * roughly 25 rounds. The last check runs once more inside assertTrue, so a timeout fails with
     * the given text. An interrupt is put back on the thread rather than swallowed.
     */
    static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Every broadcast carries the one bonded device as EXTRA_DEVICE; idling the main looper
     * delivers it to the registered receivers before the method returns.
     */
    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * J07 as the system drives it: discovery reports the printer, discovery ends (one printer found,
     * so the page connects by itself), and once the socket is open the ACL link is reported.
     */
    private ConnectPrinterActivity connect() {
        ActivityController<ConnectPrinterActivity> controller = Robolectric.buildActivity(ConnectPrinterActivity.class).setup();
        opened.add(controller);
        ConnectPrinterActivity page = controller.get();
        broadcast(BluetoothDevice.ACTION_FOUND);
        broadcast(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The null check comes first because getBluetoothUtils answers null until the page has
        // created the link.
        await("socket open", () -> ((MyApp) app).getBluetoothUtils() != null && ((MyApp) app).getBluetoothUtils().IsConnected());
        broadcast(BluetoothDevice.ACTION_ACL_CONNECTED);
        // A coverCheck of 0 together with INITING_PRINTER false marks the app's initialisation of
        // the printer as finished.
        await("printer initialised", () -> printer.coverCheck == 0 && !MyApp.INITING_PRINTER);
        // Gives the status request started by initialisation time to post its result.
        settle();
        // the page finished once connected: the system destroys it, and unregisters its receiver
        opened.remove(controller);
        // Removed from opened before being destroyed here, so tearDown does not pause and destroy
        // it a second time.
        controller.pause().stop().destroy();
        return page;
    }

    /** Lets what the screens started on other threads come back to the main looper. */
    private static void settle() {
        // A fixed wait of 30 rounds, about 300 ms of real time, with the main looper idled each
        // round; unlike await it checks no condition and cannot fail.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The screen is created but neither made visible nor tracked, so tearDown leaves it alone.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Takes the next intent the given screen started and builds that class with the same intent,
     * so its extras reach the new screen. It requires that the screen has started something: with
     * no intent the call fails.
     */
    private static <T extends Activity> T open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Consumes the next started intent and gives its class name, or null when nothing was started.
     */
    private static String startedActivity(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Taps the view id in a list row, as the user would. */
    private static void tapRow(Activity activity, int list, int row, int id) {
        RecyclerView rv = activity.findViewById(list);
        await("row shown", () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv.getChildCount() > row;
        });
        (id == 0 ? rv.getChildAt(row) : rv.getChildAt(row).findViewById(id)).performClick();
    }

    /**
     * Sets the text directly, so no key events are sent; the screen reads whatever is there when
     * its button is tapped.
     */
    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private static void type(Dialog dialog, int id, String value) {
        ((TextView) dialog.findViewById(id)).setText(value);
    }

    /**
     * The latest toast of the test, which may be left over from an earlier step; callers compare
     * it with the exact expected string.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void connectPrinterPageConnectsInitialisesAndDisconnects() {
        // The home page is built before connecting so that it is registered when the connection
        // events arrive.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ConnectPrinterActivity page = connect();
        assertTrue(page.isFinishing());
        // Connecting stores the device's address and name in the preferences.
        assertEquals("00:11:22:33:44:55", SharedPreferencesSetting.getString("printer_mac"));
        assertEquals("T0012", SharedPreferencesSetting.getString("printer_sn"));
        assertEquals("00:11:22:33:44:55", MyApp.printerProperty.getBluetoothAddress());
        // the home page shows the printer and its battery once the status came back
        await("printer shown", () -> text(home, R.id.fragment_home_connect_printer_status_tv).equals(app.getString(R.string.e10_device)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_activity_home_electric_iv).getVisibility());

        // the link drops: the receiver clears the printer and the home page says so
        broadcast(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // The drop is handled during the broadcast itself: the link state is already STATE_NONE
        // when broadcast returns.
        assertEquals(BluetoothUtils.STATE_NONE, ((MyApp) app).getBluetoothUtils().getState());
        // After a dropped link the property object is kept and only its address is cleared; a
        // disconnect made by the user clears the whole property, as the next test shows.
        assertNull(MyApp.printerProperty.getBluetoothAddress());
        assertEquals(app.getString(R.string.device_disconnected), text(home, R.id.fragment_home_connect_printer_status_tv));
    }

    @Test
    public void disconnectOnTheConnectPageClearsThePrinterAndConnectsAgain() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        connect();
        await("printer shown", () -> text(home, R.id.fragment_home_connect_printer_status_tv).equals(app.getString(R.string.e10_device)));

        // the user opens the page again and taps the connected printer's button; the system then
        // reports the link gone
        ActivityController<ConnectPrinterActivity> controller = Robolectric.buildActivity(ConnectPrinterActivity.class).setup();
        opened.add(controller);
        ConnectPrinterActivity page = controller.get();
        // Row 0 is the connected printer; tapping its button stops the link at once, before any
        // system event.
        tapRow(page, R.id.my_activity_connect_printer_recycle_view, 0, R.id.bluetooth_connect_bt);
        assertEquals(BluetoothUtils.STATE_NONE, ((MyApp) app).getBluetoothUtils().getState());
        broadcast(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // Here the whole printerProperty is gone, not just its address as after a drop the user
        // did not cause.
        assertNull(MyApp.printerProperty);
        assertEquals(app.getString(R.string.device_disconnected), text(home, R.id.fragment_home_connect_printer_status_tv));

        // the page searches again and lists the printer; a connect tap opens a new link (the closed
        // socket is not handed out again, and the printer answers on the new one)
        ShadowBluetoothDevice.reset();
        printer.detach();
        printer.attach(shadowOf(device.createRfcommSocketToServiceRecord(BluetoothUtils.SPP_UUID)).getInputStreamFeeder(),
                shadowOf(device.createRfcommSocketToServiceRecord(BluetoothUtils.SPP_UUID)).getOutputStreamSink());
        broadcast(BluetoothDevice.ACTION_FOUND);
        tapRow(page, R.id.my_activity_connect_printer_recycle_view, 0, R.id.bluetooth_connect_bt);
        // The link object already exists from the first connection, so no null check is needed
        // here.
        await("socket open", () -> ((MyApp) app).getBluetoothUtils().IsConnected());
        broadcast(BluetoothDevice.ACTION_ACL_CONNECTED);
        await("printer shown again", () -> text(home, R.id.fragment_home_connect_printer_status_tv).equals(app.getString(R.string.e10_device)));
        // The page finishes once the second connection is made.
        assertTrue(page.isFinishing());
        assertEquals("00:11:22:33:44:55", MyApp.printerProperty.getBluetoothAddress());
    }

    @Test
    public void aConnectThatFailedCanBeTriedAgain() throws Exception {
        ActivityController<ConnectPrinterActivity> controller = Robolectric.buildActivity(ConnectPrinterActivity.class).setup();
        opened.add(controller);
        ConnectPrinterActivity page = controller.get();
        broadcast(BluetoothDevice.ACTION_FOUND);
        // the printer is out of reach at the first tap: its socket does not open
        device.createRfcommSocketToServiceRecord(BluetoothUtils.SPP_UUID).close();
        tapRow(page, R.id.my_activity_connect_printer_recycle_view, 0, R.id.bluetooth_connect_bt);
        // A failed connect leaves the link in STATE_NONE, from which a new attempt may start.
        await("connect failed", () -> ((MyApp) app).getBluetoothUtils().getState() == BluetoothUtils.STATE_NONE);
        // back in reach, a second tap connects
        ShadowBluetoothDevice.reset();
        printer.detach();
        printer.attach(shadowOf(device.createRfcommSocketToServiceRecord(BluetoothUtils.SPP_UUID)).getInputStreamFeeder(),
                shadowOf(device.createRfcommSocketToServiceRecord(BluetoothUtils.SPP_UUID)).getOutputStreamSink());
        // The same row and button as the first attempt; nothing else is reset on the page in
        // between.
        tapRow(page, R.id.my_activity_connect_printer_recycle_view, 0, R.id.bluetooth_connect_bt);
        await("socket open", () -> ((MyApp) app).getBluetoothUtils().IsConnected());
    }

    /** Connects and prints the first children's English card from its detail page, which it returns. */
    private Activity printFirstEnglishCard() throws Exception {
        // Row 0 of the card list is tapped as a whole (id 0), which starts the detail page that
        // open(english) then builds.
        connect();
        Activity english = open(ChildrenEnglishActivity.class);
        tapRow(english, R.id.activity_children_english_recycler_view, 0, 0);
        Activity detail = open(english);
        tapRow(detail, R.id.my_activity_children_english_detail_recycler_view, 0, R.id.my_item_children_english_detail_adapter_print);
        // the local print record is written after the printing flag drops
        await("card printed", () -> printer.pages.size() == 1 && new PrintRecordOperate(detail).getAll().size() == 1);
        // The detail page is handed back for use as the Context of PrintRecordOperate.
        return detail;
    }

    @Test
    public void childrenEnglishAndPinyinPrintTheirCards() throws Exception {
        Activity detail = printFirstEnglishCard();
        // At least one dot inked, and no buffer refused by the printer, is the test of a good
        // page.
        assertTrue(printer.pages.get(0).inkedDots() > 0);
        assertEquals(0, printer.rejectedBuffers);

        Activity pinyin = open(PhoneticParadiseActivity.class);
        tapRow(pinyin, R.id.activity_phonetic_paradise_recycler_view, 0, 0);
        Activity pinyinDetail = open(pinyin);
        tapRow(pinyinDetail, R.id.activity_phonetic_paradise_detail_recycler_view, 0, R.id.item_phonetic_paradise_detail_adapter_print);
        // Counts are cumulative: the second card makes two pages and two records, read through the
        // first detail page's context from the same database.
        await("card printed", () -> printer.pages.size() == 2 && new PrintRecordOperate(detail).getAll().size() == 2);
    }

    @Test
    public void printRefusedWithoutPrinterWithCoverOpenOrWrongMaterial() throws Exception {
        // no printer connected: the settings screens send the user to the connect page
        Activity density = open(PrintDensityActivity.class);
        density.findViewById(R.id.my_activity_print_density_three_iv).performClick();
        // Without a printer, the density tap starts the connect page instead of writing anything.
        assertEquals(ConnectPrinterActivity.class.getName(), startedActivity(density));
        Activity cover = open(CheckCoverActivity.class);
        cover.findViewById(R.id.activity_check_cover_open).performClick();
        assertEquals(ConnectPrinterActivity.class.getName(), startedActivity(cover));
        // The printer still holds -1 because no cover command reached it; after connect it reads
        // 0.
        assertEquals(-1, printer.coverCheck);

        connect();
        // Changed after connecting, so the app gets the new serial number only when it checks the
        // material for the print.
        printer.material.sn = 99001;
        Activity english = open(ChildrenEnglishActivity.class);
        tapRow(english, R.id.activity_children_english_recycler_view, 0, 0);
        Activity detail = open(english);
        tapRow(detail, R.id.my_activity_children_english_detail_recycler_view, 0, R.id.my_item_children_english_detail_adapter_print);
        await("material refused", () -> app.getString(R.string.material_error).equals(toast()));
        // Set only after the material refusal, so the position screen's test print meets the open
        // cover.
        printer.coverOpen = true;
        Activity position = open(PrintPositionActivity.class);
        position.findViewById(R.id.my_activity_position_test_bt).performClick();
        await("cover tip", () -> app.getString(R.string.Cover_is_open).equals(toast()));
        settle();
        // The fixed settle first gives a late print time to arrive, so zero pages proves both
        // refusals held.
        assertEquals(0, printer.pages.size());
    }

    @Test
    public void printerSettingsReachThePrinter() throws Exception {
        connect();
        Activity density = open(PrintDensityActivity.class);
        density.findViewById(R.id.my_activity_print_density_three_iv).performClick();
        // Tapping the third density level sends 100 to the printer; the same 100 is kept in the
        // preferences, whose default 2 would show that nothing was saved.
        await("density written", () -> printer.param(0xc8) == 100);
        assertTrue(density.findViewById(R.id.my_activity_print_density_three_iv).isSelected());
        assertEquals(100, SharedPreferencesSetting.getInt("set_print_density", 2));

        // print position: the screen reads the offsets the printer holds, then steps them
        Activity position = open(PrintPositionActivity.class);
        // The screen reads the offsets from the printer on opening; settle lets that reply come
        // back before the labels are checked.
        settle();
        assertEquals("0", text(position, R.id.my_activity_position_vertical_shift_num_tv));
        // The add button raises the horizontal offset from 0 to 1.
        position.findViewById(R.id.my_activity_position_add_iv).performClick();
        assertEquals("1", text(position, R.id.my_activity_position_horizontal_shift_num_tv));
        settle(); // ButterKnife drops a second tap within the same frame
        // The down button raises the vertical offset from 0 to 1.
        position.findViewById(R.id.my_activity_position_down_iv).performClick();
        assertEquals("1", text(position, R.id.my_activity_position_vertical_shift_num_tv));
        settle();
        // the test print stores the offsets shown on the printer (material type 1: left-right as 2x + 210),
        // then prints its page; the screen's busy flag drops once DoPrint has returned
        java.lang.reflect.Field busy = PrintPositionActivity.class.getDeclaredField("isPrinting");
        busy.setAccessible(true);
        position.findViewById(R.id.my_activity_position_test_bt).performClick();
        await("test page printed", () -> {
            try {
                return printer.pages.size() == 1 && !busy.getBoolean(position);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // With a horizontal offset of 1 the printer holds 1 * 2 + 210 = 212.
        assertEquals(1 * 2 + 210, printer.param(0xbf));
        // The vertical offset of 1 shown on the screen, stored unchanged.
        assertEquals(1, printer.param(0x26));
        assertTrue(printer.pages.get(0).inkedDots() > 0);
        assertEquals(0, printer.rejectedBuffers);

        Activity cover = open(CheckCoverActivity.class);
        cover.findViewById(R.id.activity_check_cover_open).performClick();
        // With a printer connected the cover command reaches it during the tap itself.
        assertEquals(1, printer.coverCheck);
        settle();
        // The success toast is posted later, so settle runs before the toast is read.
        assertEquals(app.getString(R.string.setup_success), toast());

        Activity mode = open(DefaultModeActivity.class);
        mode.findViewById(R.id.my_activity_def_mode_super_cl).performClick();
        // Choosing the shop module shows its tick and hides the home module's.
        assertEquals(View.VISIBLE, mode.findViewById(R.id.my_activity_def_mode_super_iv).getVisibility());
        assertEquals(View.GONE, mode.findViewById(R.id.my_activity_def_mode_home_iv).getVisibility());
    }

    @Test
    public void calibrationReadsWritesAndAutoAdjusts() throws Exception {
        connect();
        // gaps[0] is shown as the die-cut opacity and gaps[5] as the die-cut transparency once the
        // screen has read them.
        printer.gaps[0] = 12;
        printer.gaps[5] = 7;
        Activity adjust = open(AdjustMachineActivity.class);
        await("values read", () -> text(adjust, R.id.activity_ele_machine_die_cut_transparency).equals("7"));
        assertEquals("12", text(adjust, R.id.activity_ele_machine_die_cut_opacity));
        type(adjust, R.id.activity_adjust_machine_deepness, "3");
        type(adjust, R.id.activity_adjust_machine_szs, "4");
        type(adjust, R.id.activity_adjust_machine_ors, "5");
        type(adjust, R.id.activity_adjust_machine_opt, "6");
        type(adjust, R.id.activity_adjust_machine_top_bottom_position, "2");
        type(adjust, R.id.activity_ele_machine_die_cut_transparency, "8");
        type(adjust, R.id.activity_ele_machine_continuous_transparency, "9");
        adjust.findViewById(R.id.write_status).performClick();
        // The continuous transparency is written last in the run, so gaps[4] reaching 9 means all
        // earlier writes are done.
        await("all written", () -> printer.gaps[4] == 9);
        assertEquals(8, printer.gaps[5]);
        // A depth of 3 typed here reaches the printer as 100, the same value the density screen's
        // third level sends.
        assertEquals(100, printer.param(0xc8));
        assertEquals(4, printer.param(0xc3));
        assertEquals(5, printer.param(0xc1));
        assertEquals(6, printer.param(0xbf));
        assertEquals(2, printer.param(0x26));
        // left-right position, written and read back alone (material type 1: stored as 2x + 210)
        type(adjust, R.id.activity_adjust_machine_left_right_position, "3");
        adjust.findViewById(R.id.activity_adjust_machine_left_right_position_write).performClick();
        // 3 * 2 + 210 = 216 is what the printer holds for a left-right value of 3.
        await("left-right written", () -> printer.param(0xbf) == 3 * 2 + 210);
        // Cleared so that the read which follows can only pass by filling the field again from the
        // printer.
        type(adjust, R.id.activity_adjust_machine_left_right_position, "");
        settle(); // ButterKnife drops a second tap within the same frame
        adjust.findViewById(R.id.activity_adjust_machine_left_right_position_read).performClick();
        await("left-right read", () -> text(adjust, R.id.activity_adjust_machine_left_right_position).equals("3"));

        Activity password = open(InputPasswordActivity.class);
        int[] boxes = {R.id.activity_input_password_first, R.id.activity_input_password_second,
                R.id.activity_input_password_third, R.id.activity_input_password_fourth, R.id.activity_input_password_fifth};
        // Each box gets one character of the code string, in order.
        for (int i = 0; i < 5; i++) {
            type(password, boxes[i], "06b68".substring(i, i + 1));
        }
        Activity light = open(password);
        // The right code makes the password screen start the light-spot screen.
        assertEquals(LightSpotAdjustmentActivity.class, light.getClass());
        // The first field shows gaps[0], still 12 from the start of the test.
        assertEquals("12", text(light, R.id.activity_light_spot_adjustment_first_et));
        printer.sensorHigh = 25;
        printer.sensorLow = 3;
        // With sensor levels 25 and 3 the auto adjustment writes 10 into gaps[0] and gaps[4] and
        // shows 10 in the fourth field.
        light.findViewById(R.id.activity_light_spot_adjustment_auto).performClick();
        await("auto adjusted", () -> app.getString(R.string.setup_success).equals(toast()));
        assertEquals(10, printer.gaps[0]);
        assertEquals(10, printer.gaps[4]);
        assertEquals("10", text(light, R.id.activity_light_spot_adjustment_fourth_et));
        // levels 9 apart with a medium low level are out of range: nothing is written
        printer.sensorHigh = 16;
        printer.sensorLow = 7;
        light.findViewById(R.id.activity_light_spot_adjustment_auto).performClick();
        // The error text is formatted with the two levels the printer reported, 16 and 7.
        await("auto refused", () -> app.getString(R.string.auto_error, 16, 7).equals(toast()));
        settle();
        // gaps[0] keeps the 10 from the earlier adjustment, so the refused run wrote nothing.
        assertEquals(10, printer.gaps[0]);
    }

    /** While the printer link is busy, taps and the read chain's replies leave the screen free. */
    @Test
    public void calibrationTalksToThePrinterOffTheScreensThread() throws Exception {
        connect();
        BluetoothUtils link = ((MyApp) app).getBluetoothUtils();
        CountDownLatch held = new CountDownLatch(1);
        // This thread holds the link's monitor for three seconds; any call on the main thread that
        // synchronises on the link would stall for that long.
        Thread busy = new Thread(() -> {
            synchronized (link) {
                held.countDown();
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        busy.start();
        // The latch makes sure the lock is taken before the screen opens and starts its reads.
        held.await();
        Activity adjust = open(AdjustMachineActivity.class);
        // the ors reply of the read chain hands over to the opt read
        java.lang.reflect.Field field = AdjustMachineActivity.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        android.os.Handler handler = (android.os.Handler) field.get(adjust);
        long start = System.currentTimeMillis();
        // The reply is posted straight to the screen's private handler, as the link's reply would
        // be.
        handler.obtainMessage(1012, "5").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        adjust.findViewById(R.id.activity_adjust_machine_szs_read).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        adjust.findViewById(R.id.refresh_status).performClick();
        // All three steps have to return within 1.5 seconds while the monitor is held for 3, which
        // is only possible if none of them waits on the link on this thread.
        assertTrue("screen held by the printer", System.currentTimeMillis() - start < 1500);
        busy.join();
        // Once the lock is released the pending reads finish and the die-cut opacity shows the
        // printer's 0.
        await("values read", () -> text(adjust, R.id.activity_ele_machine_die_cut_opacity).equals("0"));
    }

    @Test
    public void calibrationWriteAllEndsAtABlankFieldAndALoneMinusIsNoValue() throws Exception {
        connect();
        Activity adjust = open(AdjustMachineActivity.class);
        await("values read", () -> text(adjust, R.id.activity_ele_machine_die_cut_opacity).equals("0"));
        type(adjust, R.id.activity_adjust_machine_szs, "-");
        // A single write of a lone minus sign is refused with a toast; nothing is sent.
        adjust.findViewById(R.id.activity_adjust_machine_szs_write).performClick();
        assertEquals("内容不能为空", toast());
        settle();
        // write-all stops at the blank szs; a later single write does not carry the run on
        type(adjust, R.id.activity_adjust_machine_deepness, "3");
        type(adjust, R.id.activity_adjust_machine_szs, "");
        type(adjust, R.id.activity_adjust_machine_ors, "5");
        type(adjust, R.id.activity_adjust_machine_opt, "6");
        adjust.findViewById(R.id.write_status).performClick();
        // The depth is the first value of the run, so its 100 arriving shows the run started.
        await("density written", () -> printer.param(0xc8) == 100);
        settle();
        adjust.findViewById(R.id.activity_adjust_machine_ors_write).performClick();
        await("ors written", () -> printer.param(0xc1) == 5);
        settle();
        // The opt value 6 would leave 6 in 0xbf, as in the calibration test; 0 shows the run
        // stopped at the blank field and the single ors write did not resume it.
        assertEquals(0, printer.param(0xbf));
    }

    // ---- printing from the editor and the saved-labels tab (J15, J20-J22), printer care (J08)

    private static final String LABEL_CODE = "0102030405060708";

    /**
     * Unlike open(), the screen is made visible, so it gets laid out, and it is tracked so
     * tearDown destroys it; settle lets its start-up work post back.
     */
    private <T extends Activity> T show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** The label editor, as the home page's "create label" opens it on the printer's material. */
    private EditTemplateActivity editor() throws Exception {
        // The home page is tracked too, so both it and the editor are destroyed in tearDown.
        HomeActivity home = show(new Intent(app, HomeActivity.class));
        home.findViewById(R.id.my_fragment_home_create_new_label_bt).performClick();
        return show(shadowOf(home).getNextStartedActivity());
    }

    /**
     * settle first commits pending fragment transactions, so a dialog shown by the last tap is
     * already among the fragments. The first fragment of the given type wins; none at all fails
     * the test.
     */
    private static <T extends DialogFragment> Dialog dialog(FragmentActivity activity, Class<T> type) {
        settle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Asks the server, as the app does, and hands back the answer's payload (its ResultCode in front). */
    private static String ask(String method, com.telmeto.hprinter.net.UrlParameters parameters) {
        AtomicReference<String> answer = new AtomicReference<>();
        HttpsManageUtil.getHttp(method, parameters, null, new RequestDataListener() {
            @Override
            public void onObjectDataResponse(Object data, Base base) {
                answer.set(base.getResultCode() + " " + data);
            }

            @Override
            public void onListDataResponse(List<?> list, Base base) {
            }

            @Override
            public void onFailure(String message) {
                answer.set(message);
            }
        });
        await(method + " answered", () -> answer.get() != null);
        return answer.get();
    }

    /**
     * The server answers how many labels of this code are left; tests compare with 500 minus the
     * pages printed so far.
     */
    private static String labelLeft() {
        com.telmeto.hprinter.net.UrlParameters p = new com.telmeto.hprinter.net.UrlParameters();
        p.add("code", LABEL_CODE);
        return ask("common/AntiLabelValid", p);
    }

    /**
     * The JSON rows the server has stored for the named table.
     */
    private List<JsonObject> held(String table) {
        return server.rows(table);
    }

    @Test
    public void editorPrintsOneLabelPerSerialNumberAndCancels() throws Exception {
        // Set before connecting, so the app reads this serial number during initialisation.
        printer.material.sn = 25001;
        connect();
        // the shop module (which has serial numbers) as the editor's default
        Activity mode = show(new Intent(app, DefaultModeActivity.class));
        mode.findViewById(R.id.my_activity_def_mode_super_cl).performClick();
        settle(); // ButterKnife drops a second tap within the same frame
        mode.findViewById(R.id.my_activity_def_mode_complete_bt).performClick();
        // Choosing the shop module stores 1 as the default mode, which the editor then opens with.
        assertEquals(1, SharedPreferencesSetting.getInt("set_default_mode", -1));

        EditTemplateActivity editor = editor();
        editor.findViewById(R.id.my_activity_edit_template_tab_serial).performClick();
        Dialog serial = dialog(editor, SequenceDialog.class);
        ((android.widget.Spinner) serial.findViewById(R.id.my_dialog_sequence_s_theme)).setSelection(3); // 001, 002 ...
        type(serial, R.id.my_dialog_sequence_produce_et_start, "1");
        type(serial, R.id.my_dialog_sequence_produce_et_end, "3");
        type(serial, R.id.my_dialog_sequence_et_interval, "1");
        // From 1 to 3 in steps of 1 gives three serial numbers, so one print makes three pages.
        serial.findViewById(R.id.my_dialog_sequence_confirm_iv).performClick();
        settle();

        editor.findViewById(R.id.my_activity_edit_template_tab_print_iv).performClick();
        await("printed", () -> app.getString(R.string.print_finish).equals(toast()));
        assertEquals(3, printer.pages.size());
        assertTrue(printer.pages.get(0).inkedDots() > 0);
        // Pages one and three carry different numbers, so either their dot counts or their rows
        // must differ.
        assertTrue(printer.pages.get(0).inkedDots() != printer.pages.get(2).inkedDots()
                || !java.util.Arrays.deepEquals(printer.pages.get(0).rows.toArray(), printer.pages.get(2).rows.toArray()));
        assertEquals(0, printer.rejectedBuffers);
        await("action saved", () -> held("UserActions").size() == 1);
        // Three pages charged from 500 leave 497.
        assertEquals("0 497", labelLeft());
        List<com.telmeto.hprinter.database.PrintRecord> records = new PrintRecordOperate(editor).getAll();
        assertEquals(1, records.size());
        // The print record keeps a picture named by its id in the print-record folder.
        assertTrue(new File(GlobalConfig.PROJECT_PRINTRECORD_FILEPATH + records.get(0).getId() + ".png").exists());

        // forty copies, cancelled once the progress shows
        type(editor, R.id.my_activity_edit_template_copies_num_et, "40");
        editor.findViewById(R.id.my_activity_edit_template_tab_print_iv).performClick();
        await("progress shown", () -> editor.findViewById(R.id.my_activity_edit_template_printing_ll).getVisibility() == View.VISIBLE);
        // the progress names the label being printed and the count, 40 copies of 3 labels
        String progress = text(editor, R.id.my_activity_edit_template_termination_tv);
        // The text must be the printing word, a space, and the count formatted as n of 120 for
        // some n from 1 to 120, since 40 copies of 3 labels make 120 pages.
        assertTrue(progress, progress.contains("120") && java.util.stream.IntStream.rangeClosed(1, 120)
                .anyMatch(n -> progress.equals(app.getString(R.string.printing) + " "
                        + app.getString(R.string.printing_number, String.valueOf(n), "120"))));
        editor.findViewById(R.id.my_activity_edit_template_termination_bt).performClick();
        await("cancelled", () -> editor.findViewById(R.id.my_activity_edit_template_printing_ll).getVisibility() == View.GONE
                && !MyApp.PRINTING && printer.cancelledJobs == 1);
        int pages = printer.pages.size();
        // The 3 earlier pages are included, so fewer than 123 in all shows the cancel took effect.
        assertTrue(pages < 3 + 120);
        // the label is charged for exactly the pages the printer received (none when the cancel
        // came before the first page)
        await("usage reported", () -> ("0 " + (500 - pages)).equals(labelLeft()));
    }

    @Test
    public void styleDialogIdentifyAppliesThePrintersMaterial() throws Exception {
        // A width of 40 lets the identified size differ from the 50 by 15 the editor shows without
        // a printer.
        printer.material.sn = 25040;
        printer.material.width = 40;
        // opened with no printer: style offers the template list
        EditTemplateActivity editor = editor();
        editor.findViewById(R.id.my_activity_edit_template_style_tv).performClick();
        Dialog style = dialog(editor, com.telmeto.hprinter.component.dialog.StyleSizeDialog.class);
        RecyclerView classes = style.findViewById(R.id.my_dialog_style_size_class_rl);
        await("templates listed", () -> classes.getAdapter().getItemCount() > 0);
        // the status poll, which would apply a new material by itself, kept off the link (as while
        // printing) so that the template comes from identify alone
        MyApp.PRINTING = true;
        // the printer comes up while the list is open; identify reads its material
        connect();
        // Connecting while the list is open leaves the editor's size unchanged; only identify
        // changes it.
        assertEquals(" 50mm × 15mm", text(editor, R.id.my_activity_edit_template_style_tv));
        style.findViewById(R.id.my_dialog_style_size_ident_tv).performClick();
        await("identified", () -> app.getString(R.string.style_specifications, "40x12 gap labels", "40", "12")
                .equals(text(editor, R.id.my_activity_edit_template_style_tv)));
        settle(); // the new size is laid out
        // The dialog closes once identify has applied the material.
        assertTrue(!style.isShowing());
        // The drawing area's width in pixels after the 40 by 12 size is laid out.
        assertEquals(296, editor.findViewById(R.id.my_activity_edit_template_cutform_pv).getWidth()); // 37 mm to draw on
    }

    /** The home page on its saved-labels tab (the user is logged in). */
    private HomeActivity taskTab() throws Exception {
        HomeActivity home = show(new Intent(app, HomeActivity.class));
        ((android.view.ViewGroup) home.findViewById(R.id.my_activity_home_psts)).getChildAt(1).performClick();
        settle();
        return home;
    }

    private static String field(JsonObject row, String name) {
        // A missing name or a JSON null both come back as an empty string, so comparisons never
        // meet null.
        return row.get(name) == null || row.get(name).isJsonNull() ? "" : row.get(name).getAsString();
    }

    @Test
    public void printRecordsUploadedThenListedOpenedAndDeleted() throws Exception {
        Activity detail = printFirstEnglishCard();
        String id = new PrintRecordOperate(detail).getAll().get(0).getId();
        File picture = new File(GlobalConfig.PROJECT_PRINTRECORD_FILEPATH + id + ".png");
        assertTrue(picture.exists());

        // J22: the saved-labels tab sends the local records with their pictures, then clears them
        HomeActivity home = taskTab();
        // Both counts together mean the record reached the server and was then deleted locally.
        await("records uploaded", () -> held("PrintRecords").size() == 1 && new PrintRecordOperate(home).getAll().isEmpty());
        // The local picture is removed along with the uploaded record.
        assertTrue(!picture.exists());
        JsonObject record = held("PrintRecords").get(0);
        assertEquals(id, field(record, "ID"));
        assertEquals("uuid-1", field(record, "UserId"));
        // The picture's URL points at the server's upload folder.
        assertTrue(field(record, "ThumbnailUrl").startsWith(server.getBaseUrl() + "files/upload/"));

        // J20: the history lists it, its picture opens it in the editor, and it is deleted
        home.findViewById(R.id.my_fragment_task_print_his_rb).performClick();
        android.widget.ListView list = home.findViewById(R.id.fragment_task_select_print_history_list_view);
        await("history shown", () -> list.getAdapter().getCount() == 1 && list.getVisibility() == View.VISIBLE);
        // The row view is taken from the adapter directly; the list's own children are not laid
        // out here.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.item_task_fragment_image).performClick();
        await("editor opened", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(EditTemplateActivity.class.getName(), editor.getComponent().getClassName());
        // The editor is started with the saved template whose id is the record's id.
        assertEquals(id, ((com.telmeto.hprinter.model.PersonalTemplate) editor.getSerializableExtra("personalTemplate")).getId());
        row.findViewById(R.id.my_item_task_fragment_del_ll).performClick();
        // The delete reaches the server and empties the list on the screen.
        await("deleted", () -> held("PrintRecords").isEmpty() && list.getAdapter().getCount() == 0);
    }

    /** Saves a label with one text through the editor's own save (SaveDialog, UpdateImages, SavePersonalTemplate). */
    private void saveLabel(String text) throws Exception {
        // Counted first, so the wait below looks for exactly one new template whatever earlier
        // saves left.
        int before = held("PersonalTemplates").size();
        EditTemplateActivity editor = editor();
        editor.findViewById(R.id.my_activity_edit_template_tab_text).performClick();
        Dialog words = dialog(editor, com.telmeto.hprinter.component.dialog.TextCategoryDialog.class);
        type(words, R.id.my_dialog_text_category_et, text);
        words.findViewById(R.id.my_dialog_text_category_confirm_v).performClick();
        settle();
        editor.findViewById(R.id.my_activity_edit_template_save_iv).performClick();
        dialog(editor, com.telmeto.hprinter.component.dialog.SaveDialog.class).findViewById(R.id.my_dialog_save_affirm).performClick();
        await("label saved", () -> held("PersonalTemplates").size() == before + 1 && editor.isFinishing());
        // show() added the home page and then the editor, so the last controller is this editor.
        opened.remove(opened.size() - 1).pause().stop().destroy(); // finished: it leaves the event bus
    }

    @Test
    public void savedLabelPrintsAndOneKeyPrintsThemAll() throws Exception {
        connect();
        saveLabel("Salt");
        saveLabel("Pepper");
        HomeActivity home = taskTab();
        android.widget.ListView list = home.findViewById(R.id.fragment_task_select_saved_label_list_view);
        await("labels listed", () -> list.getAdapter().getCount() == 2);
        // Row 1 of the list is the second saved label.
        list.getAdapter().getView(1, null, list).findViewById(R.id.my_item_task_fragment_print_ll).performClick();
        await("label printed", () -> printer.pages.size() == 1 && held("PrintRecords").size() == 1 && !MyApp.PRINTING);
        assertTrue(printer.pages.get(0).inkedDots() > 0);
        // The print record carries the id of the printed template, the second one stored.
        assertEquals(field(held("PersonalTemplates").get(1), "ID"), field(held("PrintRecords").get(0), "ID"));
        // One page charged from 500 leaves 499.
        await("usage reported", () -> "0 499".equals(labelLeft()));

        home.findViewById(R.id.my_fragment_task_one_key_print).performClick();
        // One-key print adds one page for each of the two labels: 1 + 2 = 3.
        await("all printed", () -> printer.pages.size() == 3 && !MyApp.PRINTING);
        assertEquals(0, printer.rejectedBuffers);
        // The print button's text is back to its idle word once the run has finished.
        assertEquals(app.getString(R.string.print), text(list.getAdapter().getView(0, null, list), R.id.my_item_task_fragment_print_tv));
    }

    @Test
    public void careServiceFetchesFirmwareAndStatusPollSearchesAgain() throws Exception {
        HomeActivity home = show(new Intent(app, HomeActivity.class));
        // Opening the home page starts the upload service; the test runs it by hand with the same
        // intent.
        Intent started = shadowOf(home).getNextStartedService();
        assertEquals(com.telmeto.hprinter.ui.base.service.AntiFakeDataUploadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(com.telmeto.hprinter.ui.base.service.AntiFakeDataUploadService.class, started).create().startCommand(0, 1);
        File firmware = new File(GlobalConfig.FIRMWARE_FILEPATH);
        // The fetched revision is kept in the preferences and the image is saved to the firmware
        // path.
        await("firmware fetched", () -> "2".equals(SharedPreferencesSetting.getString("printer_rev")) && firmware.exists());

        // the printer reports another revision: on connecting it is sent the fetched firmware
        connect();
        byte[] image = java.nio.file.Files.readAllBytes(firmware.toPath());
        // The printer may hold more bytes than the file, so only the first image.length bytes are
        // compared.
        assertTrue(java.util.Arrays.equals(image, java.util.Arrays.copyOf(printer.firmware, image.length)));

        // the link drops: the status poll starts searching for the printer again (Robolectric hands
        // the device's one socket, closed by the drop, to the reconnect, so the reconnect itself is not run here)
        broadcast(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        assertEquals(app.getString(R.string.device_disconnected), text(home, R.id.fragment_home_connect_printer_status_tv));
        // The poll's response to the drop shows as the adapter discovering again.
        await("search started", () -> BluetoothAdapter.getDefaultAdapter().isDiscovering());
    }
}
