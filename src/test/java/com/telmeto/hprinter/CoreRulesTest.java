/*
 * Unit checks, run under Robolectric, of the arithmetic and encoding rules behind printing and
 * syncing: label size to dots and buffers, bitmap columns to bit-packed bytes, page flags to two
 * bytes, repeated request parameters, the offline record table, and barcode check digits.
 */
package com.telmeto.hprinter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.telmeto.hprinter.PageSetupInfo.PageSetupInfo;
import com.telmeto.hprinter.PrintingControlInfo.ImgConverter;
import com.telmeto.hprinter.PrintingControlInfo.PageInfoToByte;
import com.telmeto.hprinter.PrintingControlInfo.PrintInfo;
import com.telmeto.hprinter.database.PrintRecord;
import com.telmeto.hprinter.database.PrintRecordOperate;
import com.telmeto.hprinter.model.PersonalTemplate;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.EncodeUtils;
import com.telmeto.hprinter.net.UrlParameters;
import com.telmeto.hprinter.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the non-screen packages hold: page and buffer arithmetic, packing, parameters, records, check digits. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void printInfoSplitsALabelIntoDotsColumnsAndBuffers() {
        PageSetupInfo page = new PageSetupInfo();
        page.setLength(100);
        page.setWidth(12);
        page.setTop(0);
        page.setBottom(0);
        page.setLeft(0);
        page.setRight(0);
        // 8 dots/mm, a 96-dot head, 4000-byte buffers with a 14-byte header, as TelmetoPrintUtils prints
        PrintInfo info = new PrintInfo(page, 8f, 96f, 4000, 14);
        // A 12 mm width at 8 dots/mm gives 96 dots per column and 100 mm gives 800 columns; 96
        // dots pack into 12 bytes, hence 800 × 12 bytes.
        assertEquals(96, info.pointPerLine);
        assertEquals(800, info.columnCount);
        assertEquals(800 * 12, info.bufferSize);
        // Each buffer fits (4000 − 14) / 12 = 332 columns, so 800 columns need 3 buffers, as 2 ×
        // 332 falls short.
        assertEquals((4000 - 14) / 12, info.MAX_COLUMN_PER_BUF);
        assertEquals(3, info.getBufNeeded());
        assertEquals(800, info.getFrameCount());

        // a wider label is capped to the head
        page.setWidth(15);
        // 15 mm would be 120 dots, more than the 96-dot head, so the width stays 96.
        assertEquals(96f, new PrintInfo(page, 8f, 96f, 4000, 14).pageSize.width, 0f);
    }

    @Test
    public void imageColumnsArePackedOneBitPerDot() {
        // Three columns of ten dots, with only the middle one black.
        Bitmap bitmap = Bitmap.createBitmap(3, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < 10; y++) {
            bitmap.setPixel(1, y, Color.BLACK);
        }
        ImgConverter converter = new ImgConverter();
        converter.SetImg(bitmap, 125);
        // A white column packs to zeros; ten dots take two bytes.
        assertArrayEquals(new byte[]{0, 0}, converter.GetBytes(0));
        // The black column fills the first byte and the two low bits of the second.
        assertArrayEquals(new byte[]{(byte) 0xff, 0x03}, converter.GetBytes(1));
        // only the start column is read, the rest of the room for the remaining columns stays empty
        assertArrayEquals(new byte[]{(byte) 0xff, 0x03, 0, 0}, converter.GetBytes(125, 1, 5));
        // first ink at column 1, one column is kept before it
        assertEquals(0, converter.GetNoZeroIndex(0, 3));
    }

    @Test
    public void pageFlagsArePackedIntoTwoBytes() {
        // The expected pair fixes where each field sits in the two bytes, so moving any field's
        // bits fails this test.
        PageInfoToByte flags = new PageInfoToByte();
        flags.pageSt = 1;
        flags.prtEnd = 1;
        flags.cut = 2;
        flags.savePaper = 1;
        flags.firstCut = 1;
        flags.deepness = 2;
        flags.materialType = 3;
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x39}, flags.toByteArray());
    }

    @Test
    public void repeatedKeysAreAllSentInOrder() {
        List<PersonalTemplate> records = new ArrayList<>();
        for (String id : Arrays.asList("r1", "r2")) {
            PersonalTemplate t = new PersonalTemplate();
            t.setId(id);
            records.add(t);
        }
        UrlParameters parameters = AddParamters.deletePrintRecords(records);
        // The value is trimmed and its ampersand percent-encoded, while both record ids stay under
        // the repeated key in list order.
        parameters.add("name", " a&b ");
        assertEquals("Ids=r1&Ids=r2&name=a%26b", EncodeUtils.encodeParameters(parameters));
        // No parameters encode to an empty string.
        assertEquals("", EncodeUtils.encodeParameters(new UrlParameters()));
    }

    @Test
    public void offlinePrintRecordsAreStoredDeletedAndCleared() {
        PrintRecordOperate operate = new PrintRecordOperate(RuntimeEnvironment.getApplication());
        for (String id : Arrays.asList("a", "b", "b")) {
            PrintRecord record = new PrintRecord();
            record.setId(id);
            record.setJson("{\"id\":\"" + id + "\"}");
            operate.insert(record);
        }
        // Id b was inserted twice, and this one delete removes both rows.
        operate.delete("b");
        List<PrintRecord> left = operate.getAll();
        assertEquals(1, left.size());
        assertEquals("{\"id\":\"a\"}", left.get(0).getJson());
        operate.deleteAll();
        assertEquals(0, operate.getAll().size());
    }

    @Test
    public void barcodeCheckDigits() {
        // Each call takes the code without its check digit; for the EAN-8 case the weights 3,1
        // from the left give 27+6+9+8+15+0+21 = 86, and 90 − 86 = 4.
        assertEquals("1", CommonUtils.getEAN13Result("400638133393"));
        assertEquals("4", CommonUtils.getEAN8Result("9638507"));
        assertEquals("2", CommonUtils.getUPCAResult("03600029145"));
        assertEquals("7", CommonUtils.getUPCEResult("0654321"));
    }
}
