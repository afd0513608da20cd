/*
 * Drives TelmetoPrintUtils against a LabelPrinter connected over a Robolectric Bluetooth socket.
 * It checks state and material reads, a density write and read-back, a read with no printer
 * attached, printing one label, and refusing to print with the cover open. Results come two ways:
 * through the printer's recorded pages and parameters, and through messages posted to a
 * main-looper handler that the test collects by their what codes.
 */
package com.telmeto.hprinter.directprinttools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.database.Unverified;
import com.telmeto.hprinter.model.PrinterStateInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import stand.printer.LabelPrinter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TelmetoPrintUtilsTest {
    private LabelPrinter printer;
    private BluetoothUtils bluetoothUtils;
    private TelmetoPrintUtils printUtils;
    /**
     * Holds the latest obj for each what code; a later message with the same code replaces the
     * earlier one.
     */
    private final Map<Integer, Object> messages = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        LabelPrinter.Material material = new LabelPrinter.Material();
        // Read back below as the hex string 0102030405060708, and sn 4660 as its decimal text.
        material.code = new byte[]{1, 2, 3, 4, 5, 6, 7, 8};
        material.sn = 4660;
        material.type = 1;
        material.height = 12;
        material.width = 30;
        material.gap = 3;
        printer = new LabelPrinter(material);
        bluetoothUtils = PrinterLink.connect(printer);
        // Bound to the main looper, so messages arrive only when that looper is run, which
        // message() does.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.put(msg.what, msg.obj);
            }
        };
        printUtils = new TelmetoPrintUtils(Robolectric.buildActivity(Activity.class).get(), handler);
    }

    @After
    public void tearDown() {
        // Stops the link before detaching the printer; setUp builds a new connection for the next
        // test.
        bluetoothUtils.stop();
        printer.detach();
    }

    private Object message(int what) {
        // Runs queued main-looper messages first, so posts made during the call are in the map; a
        // code never posted gives null.
        shadowOf(Looper.getMainLooper()).idle();
        return messages.get(what);
    }

    @Test
    public void readsStateAndMaterialOverTheLink() {
        assertTrue(bluetoothUtils.IsConnected());
        PrinterStateInfo info = new PrinterStateInfo();
        printUtils.GetState(info);
        assertTrue(info.IsCanPrint);
        assertFalse(info.IsNeedTip);
        assertEquals(4, info.BatteryVal);
        // The state read also posts under 1004, and message() runs the looper to collect it.
        assertEquals("25.0", message(1004));

        Unverified unverified = new Unverified();
        printUtils.getMaterialId(unverified);
        assertEquals("4660", unverified.getSn());
        assertEquals("0102030405060708", unverified.getCode());
        assertEquals(12, unverified.getHeight());
        assertEquals(30, unverified.getWidth());
        assertEquals("4660", message(1008));
    }

    @Test
    public void writesAndReadsBackDensity() {
        printUtils.getDensityWrite(90);
        assertEquals(90, printer.param(0xc8));
        printUtils.getDensityRead();
        assertEquals("90", message(1014));
    }

    @Test
    public void aGapReadWithNoAnswerSaysItFailed() {
        // With the printer detached, the read gets no answer.
        printer.detach();
        printUtils.readEleSpace();
        assertEquals(MyApp.getContext().getString(R.string.read_failure), message(1000));
        assertNull(message(1010));
    }

    private ArrayList<Bitmap> label() {
        // 240 by 96 pixels is a 30 by 12 mm label at 8 dots/mm, with a 120 by 48 black box.
        Bitmap bitmap = Bitmap.createBitmap(240, 96, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Clipping limits the second fill to the box.
        canvas.clipRect(60, 24, 180, 72);
        canvas.drawColor(Color.BLACK);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.add(bitmap);
        return bitmaps;
    }

    @Test
    public void printsOneLabel() {
        // Printing runs to completion within the call: the asserts that follow read the printer's
        // pages without waiting.
        assertTrue(printUtils.DoPrint(false, 12, 30, 1, 15, 3, 1, 0, 8f, 0, 0,
                false, false, 0, label(), false, 0x7d));
        StringBuilder count = new StringBuilder(), length = new StringBuilder(), error = new StringBuilder();
        printUtils.GetPrintResult(count, length, error);
        assertEquals("1", count.toString());
        assertEquals("", error.toString());
        assertEquals(1, printer.pages.size());
        assertEquals(0, printer.rejectedBuffers);
        LabelPrinter.Page page = printer.pages.get(0);
        // the 30 mm label is 240 frames, less the blank lead-in the app trimmed
        assertEquals(240, page.guideTrim + page.rows.size());
        // the black box scaled to the 88-dot image height: 110 frames by 44 dots
        assertEquals(110 * 44, page.inkedDots());
        // The scale is 88/96, so 120 × 48 pixels become 110 × 44 dots; one point inside the box is
        // inked, one outside it is blank.
        assertTrue(page.dot(70, 48));
        assertFalse(page.dot(5, 48));
    }

    @Test
    public void refusesToPrintWithTheCoverOpen() {
        // With the cover flag set, DoPrint must return false, report the cover-open text and send
        // no page.
        printer.coverOpen = true;
        assertFalse(printUtils.DoPrint(false, 12, 30, 1, 15, 3, 1, 0, 8f, 0, 0,
                false, false, 0, label(), false, 0x7d));
        StringBuilder count = new StringBuilder(), length = new StringBuilder(), error = new StringBuilder();
        printUtils.GetPrintResult(count, length, error);
        assertEquals(MyApp.getContext().getString(R.string.Cover_is_open), error.toString());
        assertEquals(0, printer.pages.size());
    }
}
