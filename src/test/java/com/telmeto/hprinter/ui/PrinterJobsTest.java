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

import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.directprinttools.BluetoothUtils;
import com.telmeto.hprinter.database.PrintRecordOperate;
import com.telmeto.hprinter.ui.home.activity.*;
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
        MyApp.printerProperties.clear();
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
        settle();
        return page;
    }

    /** Lets what the screens started on other threads come back to the main looper. */
    private static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static <T extends Activity> T open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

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

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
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

    @Test
    public void childrenEnglishAndPinyinPrintTheirCards() throws Exception {
        connect();
        Activity english = open(ChildrenEnglishActivity.class);
        tapRow(english, R.id.activity_children_english_recycler_view, 0, 0);
        Activity detail = open(english);
        tapRow(detail, R.id.my_activity_children_english_detail_recycler_view, 0, R.id.my_item_children_english_detail_adapter_print);
        await("card printed", () -> printer.pages.size() == 1 && !MyApp.PRINTING);
        assertTrue(printer.pages.get(0).inkedDots() > 0);
        assertEquals(0, printer.rejectedBuffers);
        assertEquals(1, new PrintRecordOperate(detail).getAll().size());

        Activity pinyin = open(PhoneticParadiseActivity.class);
        tapRow(pinyin, R.id.activity_phonetic_paradise_recycler_view, 0, 0);
        Activity pinyinDetail = open(pinyin);
        tapRow(pinyinDetail, R.id.activity_phonetic_paradise_detail_recycler_view, 0, R.id.item_phonetic_paradise_detail_adapter_print);
        await("card printed", () -> printer.pages.size() == 2 && !MyApp.PRINTING);
        assertEquals(2, new PrintRecordOperate(detail).getAll().size());
    }

    @Test
    public void printRefusedWithoutPrinterWithCoverOpenOrWrongMaterial() throws Exception {
        // no printer connected: the settings screens send the user to the connect page
        Activity density = open(PrintDensityActivity.class);
        density.findViewById(R.id.my_activity_print_density_three_iv).performClick();
        assertEquals(ConnectPrinterActivity.class.getName(), startedActivity(density));
        Activity cover = open(CheckCoverActivity.class);
        cover.findViewById(R.id.activity_check_cover_open).performClick();
        assertEquals(ConnectPrinterActivity.class.getName(), startedActivity(cover));
        assertEquals(-1, printer.coverCheck);

        connect();
        printer.material.sn = 99001;
        Activity english = open(ChildrenEnglishActivity.class);
        tapRow(english, R.id.activity_children_english_recycler_view, 0, 0);
        Activity detail = open(english);
        tapRow(detail, R.id.my_activity_children_english_detail_recycler_view, 0, R.id.my_item_children_english_detail_adapter_print);
        await("material refused", () -> app.getString(R.string.material_error).equals(toast()));
        printer.coverOpen = true;
        Activity position = open(PrintPositionActivity.class);
        position.findViewById(R.id.my_activity_position_test_bt).performClick();
        await("cover tip", () -> app.getString(R.string.Cover_is_open).equals(toast()));
        settle();
        assertEquals(0, printer.pages.size());
    }

    @Test
    public void printerSettingsReachThePrinter() {
        connect();
        Activity density = open(PrintDensityActivity.class);
        density.findViewById(R.id.my_activity_print_density_three_iv).performClick();
        await("density written", () -> printer.param(0xc8) == 100);
        assertTrue(density.findViewById(R.id.my_activity_print_density_three_iv).isSelected());
        assertEquals(100, SharedPreferencesSetting.getInt("set_print_density", 2));

        // print position: the screen reads the offsets the printer holds, then steps them
        Activity position = open(PrintPositionActivity.class);
        settle();
        assertEquals("0", text(position, R.id.my_activity_position_vertical_shift_num_tv));
        position.findViewById(R.id.my_activity_position_add_iv).performClick();
        assertEquals("1", text(position, R.id.my_activity_position_horizontal_shift_num_tv));

        Activity cover = open(CheckCoverActivity.class);
        cover.findViewById(R.id.activity_check_cover_open).performClick();
        assertEquals(1, printer.coverCheck);
        settle();
        assertEquals(app.getString(R.string.setup_success), toast());

        Activity mode = open(DefaultModeActivity.class);
        mode.findViewById(R.id.my_activity_def_mode_super_cl).performClick();
        assertEquals(View.VISIBLE, mode.findViewById(R.id.my_activity_def_mode_super_iv).getVisibility());
        assertEquals(View.GONE, mode.findViewById(R.id.my_activity_def_mode_home_iv).getVisibility());
    }

    @Test
    public void calibrationReadsWritesAndAutoAdjusts() throws Exception {
        connect();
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
        type(adjust, R.id.activity_ele_machine_continuous_transparency, "9");
        adjust.findViewById(R.id.write_status).performClick();
        await("all written", () -> printer.gaps[4] == 9);
        assertEquals(100, printer.param(0xc8));
        assertEquals(4, printer.param(0xc3));
        assertEquals(5, printer.param(0xc1));
        assertEquals(6, printer.param(0xbf));
        assertEquals(2, printer.param(0x26));

        Activity password = open(InputPasswordActivity.class);
        int[] boxes = {R.id.activity_input_password_first, R.id.activity_input_password_second,
                R.id.activity_input_password_third, R.id.activity_input_password_fourth, R.id.activity_input_password_fifth};
        for (int i = 0; i < 5; i++) {
            type(password, boxes[i], "06b68".substring(i, i + 1));
        }
        Activity light = open(password);
        assertEquals(LightSpotAdjustmentActivity.class, light.getClass());
        assertEquals("12", text(light, R.id.activity_light_spot_adjustment_first_et));
        printer.sensorHigh = 25;
        printer.sensorLow = 3;
        light.findViewById(R.id.activity_light_spot_adjustment_auto).performClick();
        await("auto adjusted", () -> app.getString(R.string.setup_success).equals(toast()));
        assertEquals(10, printer.gaps[0]);
        assertEquals(10, printer.gaps[4]);
        assertEquals("10", text(light, R.id.activity_light_spot_adjustment_fourth_et));
    }
}
