/*
 * Drives the label editor through its dialogs and canvas under Robolectric and checks what each
 * job refuses, how typed codes and intervals are corrected, how reduce behaves under a comma
 * locale, what becomes of content that overflows a fixed label, and that saved content rebuilds
 * every sprite class. Each test opens its own Editor, acts through view ids and reads the result
 * back from the canvas children, their sprite data and the latest toast.
 */
package com.telmeto.hprinter.ui.editor;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.dialog.*;
import com.telmeto.hprinter.component.sprite.*;

import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.telmeto.hprinter.model.PersonalTemplate;
import com.telmeto.hprinter.model.ProjectPageVO;
import com.telmeto.hprinter.model.SpriteJsonVO;
import com.telmeto.hprinter.ui.home.activity.EditTemplateActivity;
import com.telmeto.hprinter.utils.JsonUtil;
import com.telmeto.hprinter.utils.MyConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the editor's jobs rest on: what it refuses, and what it does with content that does not fit. */
@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {

    /**
     * JUnit runs this after each test, failed ones included, so Editor.closeAll is reached even
     * when an assertion threw midway.
     */
    @After
    public void close() {
        Editor.closeAll();
    }


    /**
     * A refusal means two things at once: the latest toast is exactly the message resource, and
     * the dialog is still showing after confirm. A dialog that closed, or a missing or different
     * toast, fails the test.
     */
    private static void refused(Editor editor, Dialog dialog, int confirm, int message) {
        Editor.clickIn(dialog, confirm);
        assertEquals(editor.activity.getString(message), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void emptyTextRemovesTheText() throws Exception {
        Editor editor = Editor.open();
        editor.addText("Salt");
        assertEquals(1, editor.canvas.getChildCount());
        // A double tap on the only sprite opens its text dialog. Confirming with the text cleared
        // removes the sprite rather than keeping an empty label, so the canvas ends with no
        // children.
        Editor.doubleTap(editor.sprite(0));
        Dialog d = editor.dialog(TextCategoryDialog.class).getDialog();
        Editor.type(d, R.id.my_dialog_text_category_et, "");
        Editor.clickIn(d, R.id.my_dialog_text_category_confirm_v);
        assertEquals(0, editor.canvas.getChildCount());
    }

    @Test
    public void barcodeRefusesEmptyAndMalformedCodes() throws Exception {
        Editor editor = Editor.open();
        editor.module(1);
        editor.click(R.id.my_activity_edit_template_tab_bar_code);
        Dialog d = editor.dialog(BarCodeDialog.class).getDialog();
        // With nothing typed, confirm is refused with the input_not_content message.
        refused(editor, d, R.id.my_dialog_qr_produce_confirm_iv, R.string.input_not_content);
        ((Spinner) d.findViewById(R.id.my_dialog_qr_s_choose_type)).setSelection(1); // EAN-13
        // Runs pending work so the EAN-13 choice is in effect before the code is typed. The
        // refusal below depends on that format.
        Editor.idle();
        Editor.type(d, R.id.my_dialog_qr_produce_et_input, "40063813A");
        // A letter does not belong in an EAN-13 code. The code is refused with a different message
        // from the empty case, the field is cleared and no sprite reaches the canvas.
        refused(editor, d, R.id.my_dialog_qr_produce_confirm_iv, R.string.please_prompt_enter_content);
        assertEquals("", ((EditText) d.findViewById(R.id.my_dialog_qr_produce_et_input)).getText().toString());
        assertEquals(0, editor.canvas.getChildCount());
        // twelve digits take their check digit
        Editor.type(d, R.id.my_dialog_qr_produce_et_input, "400638133393");
        // Worked check digit: weights 1 and 3 alternate over 4 0 0 6 3 8 1 3 3 3 9 3, giving
        // 4+0+0+18+3+24+1+9+3+9+9+9 = 89. Then (10 - 89 % 10) % 10 = 1, so the stored code is the
        // twelve digits followed by 1.
        Editor.clickIn(d, R.id.my_dialog_qr_produce_confirm_iv);
        assertEquals("4006381333931", ((BarCodeSprite.SpriteData) editor.sprite(0).getSpriteData()).getCode());
    }

    @Test
    public void serialNumbersRefuseAWrongRangeAndStepAZeroIntervalByOne() throws Exception {
        Editor editor = Editor.open();
        editor.module(1);
        editor.click(R.id.my_activity_edit_template_tab_serial);
        Dialog d = editor.dialog(SequenceDialog.class).getDialog();
        // The refusals come in this order: an empty start first, then a numeric range while the
        // default theme expects capital letters, then, on the third theme, a start of 12 above the
        // end of 9.
        refused(editor, d, R.id.my_dialog_sequence_confirm_iv, R.string.start_position_not_empty);
        Editor.type(d, R.id.my_dialog_sequence_produce_et_start, "1");
        Editor.type(d, R.id.my_dialog_sequence_produce_et_end, "9");
        refused(editor, d, R.id.my_dialog_sequence_confirm_iv, R.string.capital_value); // letters A, B, C ... by default
        ((Spinner) d.findViewById(R.id.my_dialog_sequence_s_theme)).setSelection(2);
        Editor.type(d, R.id.my_dialog_sequence_produce_et_start, "12");
        refused(editor, d, R.id.my_dialog_sequence_confirm_iv, R.string.start_not_greater_end);
        assertEquals(0, editor.canvas.getChildCount());
        // 1 to 9 with an interval of 0 counts one by one; "0" is turned into "1" as it is typed,
        // "00" (typed 100, then the 1 deleted) is not
        Editor.type(d, R.id.my_dialog_sequence_produce_et_start, "1");
        Editor.type(d, R.id.my_dialog_sequence_et_interval, "00");
        Editor.clickIn(d, R.id.my_dialog_sequence_confirm_iv);
        // A single sprite now holds nine numbers, 1 to 9, because the zero interval was stored as
        // 1.
        SerialNumberSprite.SpriteData data = (SerialNumberSprite.SpriteData) editor.sprite(0).getSpriteData();
        assertEquals(1, data.getInterval());
        assertEquals(9, data.getCount());
    }

    @Test
    public void aCodeIsReducedWhereTheDecimalMarkIsAComma() throws Exception {
        Locale before = Locale.getDefault();
        // The German locale writes 0.9 as "0,9". The default locale is saved first and restored in
        // finally, so later tests run under the locale they started with.
        Locale.setDefault(Locale.GERMANY);
        try {
            Editor editor = Editor.open();
            editor.module(1);
            editor.click(R.id.my_activity_edit_template_tab_qr_code);
            Dialog d = editor.dialog(BarCodeDialog.class).getDialog();
            Editor.type(d, R.id.my_dialog_qr_produce_et_input, "tea");
            Editor.clickIn(d, R.id.my_dialog_qr_produce_confirm_iv);
            // One press of reduce must leave the QR code at scale 0.9, within 0.001, even though
            // the decimal mark is a comma.
            editor.click(R.id.my_activity_edit_template_reduce);
            assertEquals(0.9f, editor.sprite(0).getScale(), 0.001f);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void contentWiderThanAFixedLabelIsRemoved() throws Exception {
        Editor editor = Editor.open();
        editor.module(1);
        // the default label is 50 mm long: 47 mm to draw on; a 39 mm barcode fits, a QR code beside it does not
        editor.click(R.id.my_activity_edit_template_tab_bar_code);
        Dialog d = editor.dialog(BarCodeDialog.class).getDialog();
        Editor.type(d, R.id.my_dialog_qr_produce_et_input, "ABCDEFGHIJKLM");
        Editor.clickIn(d, R.id.my_dialog_qr_produce_confirm_iv);
        // 312 px for the 39 mm named above works out to 8 px to the millimetre.
        assertEquals(312, editor.sprite(0).getWidth());
        editor.canvas.releaseCurrentSelectedSprite();
        editor.click(R.id.my_activity_edit_template_tab_qr_code);
        d = editor.dialog(BarCodeDialog.class).getDialog();
        Editor.type(d, R.id.my_dialog_qr_produce_et_input, "tea");
        Editor.clickIn(d, R.id.my_dialog_qr_produce_confirm_iv);
        // The QR code does not fit beside the barcode, so it is removed again. The canvas keeps
        // only the barcode, and the out-of-bounds toast is the latest one.
        assertEquals(1, editor.canvas.getChildCount());
        assertTrue(editor.sprite(0) instanceof BarCodeSprite);
        assertEquals(editor.activity.getString(R.string.content_out_of_bounds), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedContentRebuildsEverySpriteClass() throws Exception {
        LabelSprite.SpriteData text = new LabelSprite.SpriteData();
        text.setText("a");
        BarCodeSprite.SpriteData bar = new BarCodeSprite.SpriteData();
        bar.setCode("12");
        bar.setFormat(BarcodeFormat.CODE_128);
        QrCodeSprite.SpriteData qr = new QrCodeSprite.SpriteData();
        qr.setCode("q");
        qr.setFormat(BarcodeFormat.QR_CODE);
        SymbolSprite.SpriteData symbol = new SymbolSprite.SpriteData();
        symbol.setTtf(MyConstant.NewTagTtfs[0]);
        symbol.setText("A");
        FrameSymbolSprite.SpriteData frame = new FrameSymbolSprite.SpriteData();
        frame.setTtf(MyConstant.FrameTtfs[0]);
        frame.setText("A");
        PhotoSprite.SpriteData photo = new PhotoSprite.SpriteData();
        photo.setUri(Uri.fromFile(Editor.photo(40, 40)).toString());
        MultipleTextSprite.SpriteData two = new MultipleTextSprite.SpriteData();
        two.setFirstText("b");
        SerialNumberSprite.SpriteData serial = new SerialNumberSprite.SpriteData();
        serial.setText("1");
        // Each row pairs a sprite class with its data. The date, tag-library and Excel rows reuse
        // the text, barcode and QR data through copy, and the row order matters because the last
        // assertion compares lists.
        Object[][] sprites = {{LabelSprite.class, text}, {BarCodeSprite.class, bar}, {QrCodeSprite.class, qr},
                {SerialNumberSprite.class, serial}, {SymbolSprite.class, symbol}, {FrameSymbolSprite.class, frame},
                {PhotoSprite.class, photo}, {MultipleTextSprite.class, two}, {TwineLabelSprite.class, new TwineLabelSprite.SpriteData()},
                {FoldedLabelSprite.class, new FoldedLabelSprite.SpriteData()}, {DateLabelSprite.class, copy(text, DateLabelSprite.SpriteData.class)},
                {TagLibSprite.class, copy(text, TagLibSprite.SpriteData.class)}, {ExcelLabelSprite.class, copy(text, ExcelLabelSprite.SpriteData.class)},
                {ExcelBarCodeSprite.class, copy(bar, ExcelBarCodeSprite.SpriteData.class)}, {ExcelQrCodeSprite.class, copy(qr, ExcelQrCodeSprite.SpriteData.class)}};
        List<SpriteJsonVO> content = new ArrayList<>();
        for (Object[] sprite : sprites) {
            SpriteJsonVO vo = new SpriteJsonVO();
            vo.setClassName(((Class<?>) sprite[0]).getName());
            vo.setJson(JsonUtil.object2Json(sprite[1]));
            content.add(vo);
        }
        ProjectPageVO page = new ProjectPageVO();
        page.setAuto(true);
        page.setSpriteJsonVOList(content);
        PersonalTemplate template = new PersonalTemplate();
        template.setPaperType(3);
        template.setAuto(true);
        template.setContent(JsonUtil.object2Json(page));
        // The template goes in the intent under the "personalTemplate" extra, and the editor's
        // canvas is read right after opening.
        Editor editor = Editor.open(new Intent(RuntimeEnvironment.getApplication(), EditTemplateActivity.class)
                .putExtra("personalTemplate", template));
        List<Class<?>> rebuilt = new ArrayList<>();
        for (int i = 0; i < editor.canvas.getChildCount(); i++) {
            rebuilt.add(editor.canvas.getChildAt(i).getClass());
        }
        List<Class<?>> saved = new ArrayList<>();
        for (Object[] sprite : sprites) {
            saved.add((Class<?>) sprite[0]);
        }
        // Comparing lists checks that each saved class comes back as that exact class, once and in
        // saved order. A sprite dropped or added on rebuild changes the length.
        assertEquals(saved, rebuilt);
    }

    /**
     * Serialises data to JSON and reads it back as type, so a variant's data starts from the field
     * values of the plain text, barcode or QR data.
     */
    private static <T> T copy(Object data, Class<T> type) {
        return JsonUtil.json2Object(JsonUtil.object2Json(data), type);
    }
}
