/*
 * Drives the label editor end to end through the Editor helper. Each test opens a fresh editor
 * from the home screen, works its tabs and dialogs as taps would, and then checks the sprites on
 * the canvas, their data and their sizes in dots, at eight dots a millimetre. Tests that talk to
 * the network first start a local server on a free port, point the app's server_url preference at
 * it, and stop it in a finally block. After every test, close() destroys whatever activities the
 * Editor helper started.
 */
package com.telmeto.hprinter.ui.editor;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import stand.server.StandInServer;
import com.telmeto.hprinter.model.PersonalTemplate;
import com.telmeto.hprinter.net.AddParamters;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.ui.home.activity.EditTemplateActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;
import java.util.concurrent.TimeUnit;
import com.telmeto.hprinter.ui.home.activity.FontActivity;
import com.telmeto.hprinter.ui.home.adapter.FontAdapter;
import com.telmeto.hprinter.utils.GlobalConfig;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.dialog.*;
import com.telmeto.hprinter.component.sprite.*;
import com.telmeto.hprinter.utils.MyConstant;
import android.net.Uri;
import android.content.Intent;
import com.google.zxing.BarcodeFormat;
import com.telmeto.hprinter.ui.home.activity.DefinedActivity;
import android.view.View;
import java.io.File;
import java.util.Calendar;
import com.telmeto.hprinter.component.sprite.LabelSprite;

import android.provider.MediaStore;
import org.junit.After;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runs the activities, dialogs and main looper on the host JVM. The looper is advanced
 * by Editor.idle after each interaction, so a tap's posted work has landed before the next
 * assertion.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

    @After
    public void close() {
        // Runs after every test, including failed ones. It destroys the started screens newest
        // first, so the next test's editor does not share a looper or receivers with this one's
        // leftovers.
        Editor.closeAll();
    }


    /**
     * The text dialog's tab strip and confirm button, used by several tests. The tab positions
     * used below are 1 for style, 2 for price, 5 for date and 6 for time.
     */
    private static final int TABS = R.id.my_dialog_text_category_tl, OK = R.id.my_dialog_text_category_confirm_v;

    @Test
    public void j09Text() throws Exception {
        Editor editor = Editor.open();
        editor.click(R.id.my_activity_edit_template_tab_text);
        Dialog d = editor.dialog(TextCategoryDialog.class).getDialog();
        EditText et = d.findViewById(R.id.my_dialog_text_category_et);
        // The trailing space is kept so the assertions can show the appended piece follows it
        // directly.
        et.setText("Apples ");
        // price tab: its first choice is appended, the dialog stays open on the text tab
        Editor.tab(d, TABS, 2);
        Editor.clickIn(d, OK);
        // The price choice is appended straight after the existing text, with nothing between.
        assertEquals("Apples ¥", et.getText().toString());
        // date tab: today, as its wheels stand; time tab: hours and minutes
        Editor.tab(d, TABS, 5);
        Editor.clickIn(d, OK);
        // Calendar.MONTH counts from zero, hence the +1. Only the start of the result is compared,
        // so whatever the date tab adds after the fixed text is left unchecked.
        Calendar today = Calendar.getInstance();
        String date = today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日";
        assertTrue(et.getText().toString(), et.getText().toString().startsWith("Apples ¥" + date + " 星期"));
        // Reset to a known prefix, so the time tab's result can be matched on its own.
        et.setText("Apples ¥");
        Editor.tab(d, TABS, 6);
        Editor.clickIn(d, OK);
        // The pattern allows one or two digits on each side, so the check holds with or without
        // zero padding.
        assertTrue(et.getText().toString(), et.getText().toString().matches("Apples ¥\\d{1,2}:\\d{1,2}"));
        et.setText("Apples ¥");
        // Back on the text tab, the confirm adds the text as the canvas's first sprite instead of
        // appending to it.
        Editor.clickIn(d, OK);
        LabelSprite sprite = (LabelSprite) editor.sprite(0);
        LabelSprite.SpriteData data = (LabelSprite.SpriteData) sprite.getSpriteData();
        assertEquals("Apples ¥", data.getText());
        assertTrue(data.isBold());
        // Kept to compare with the width once italic is turned on.
        int plainWidth = sprite.getWidth();
        assertTrue(plainWidth > 0);

        // a double tap edits it: style tab, italic, underline, right aligned, smaller
        Editor.doubleTap(sprite);
        d = editor.dialog(TextCategoryDialog.class).getDialog();
        Editor.tab(d, TABS, 1);
        Editor.clickIn(d, R.id.my_fragment_style_italic_iv);
        Editor.clickIn(d, R.id.my_fragment_style_underline_iv);
        Editor.clickIn(d, R.id.my_fragment_style_align_right_iv);
        ((android.widget.SeekBar) d.findViewById(R.id.my_fragment_style_pb)).setProgress(3);
        Editor.clickIn(d, OK);
        // Editing through the double tap changes the sprite in place; no second sprite appears.
        assertEquals(1, editor.canvas.getChildCount());
        assertTrue(data.isItalic() && data.isUnderline());
        // The seek bar's position 3 comes out as font size 5 in the sprite data.
        assertEquals(5, data.getFontSize());
        // Right alignment is stored as font direction 1.
        assertEquals(1, data.getFontDirection());
        // drawn with the slant of a 5 mm italic: a fifth of 5 mm at 8 dots a mm
        assertEquals(plainWidth + 8, sprite.getWidth());
        // made smaller again, then undone: back to the styled text, italic and all
        editor.click(R.id.my_activity_edit_template_reduce);
        // The undo restores the state before the reduce, not the plain text from before the
        // styling.
        editor.click(R.id.my_activity_edit_template_revocation_ll);
        // The data is read afresh from the canvas, so the check does not rest on the earlier data
        // object.
        data = (LabelSprite.SpriteData) editor.sprite(0).getSpriteData();
        assertTrue(data.isItalic());
        assertEquals(5, data.getFontSize());
    }

    @Test
    public void j10TwoLinesSymbolsFramesDoodle() throws Exception {
        Editor editor = Editor.open();
        editor.click(R.id.my_activity_edit_template_tab_emoticons);
        Dialog d = editor.dialog(SymbolDialog.class).getDialog();
        RecyclerView grid = d.findViewById(R.id.my_fragment_label_rv);
        // The first symbol in the grid is chosen; its font file is MyConstant.NewTagTtfs[0].
        grid.getChildAt(0).performClick();
        Editor.idle();
        Editor.clickIn(d, R.id.my_dialog_produce_confirm_iv);
        SymbolSprite symbol = (SymbolSprite) editor.sprite(0);
        assertEquals(MyConstant.NewTagTtfs[0], ((SymbolSprite.SpriteData) symbol.getSpriteData()).getTtf());
        // 9 mm at 8 dots a millimetre gives 72.
        assertEquals(72, symbol.getWidth()); // 9 mm square

        // the two-line text is added beside the symbol, which is still selected
        editor.click(R.id.my_activity_edit_template_tab_multiple_text);
        d = editor.dialog(MultipleTextDialog.class).getDialog();
        ((EditText) d.findViewById(R.id.my_dialog_multiple_text_first_text)).setText("Tea");
        ((EditText) d.findViewById(R.id.my_dialog_multiple_text_second_text)).setText(" green tea ");
        Editor.clickIn(d, R.id.my_dialog_multiple_text_confirm_iv);
        assertEquals(2, editor.canvas.getChildCount());
        MultipleTextSprite two = (MultipleTextSprite) editor.sprite(1);
        MultipleTextSprite.SpriteData twoData = (MultipleTextSprite.SpriteData) two.getSpriteData();
        assertEquals("Tea", twoData.getFirstText());
        assertEquals("green tea", twoData.getSecondText());
        // "green tea" has nine characters against three in "Tea", so the width is 9.
        assertEquals(9, two.getWidth()); // the longer line, one unit a character in Robolectric's paint

        editor.click(R.id.my_activity_edit_template_tab_rich);
        d = editor.dialog(FrameDialog.class).getDialog();
        ((RecyclerView) d.findViewById(R.id.my_fragment_label_rv)).getChildAt(1).performClick();
        Editor.idle();
        Editor.clickIn(d, R.id.my_dialog_frame_confirm_iv);
        // The frame becomes the canvas background rather than a sprite, so the doodle added next
        // is child 2.
        assertNotNull(editor.canvas.getBackground());

        editor.click(R.id.my_activity_edit_template_tab_scrawl);
        d = editor.dialog(ScrawlDialog.class).getDialog();
        View pad = d.findViewById(R.id.my_dialog_scrawl_paint);
        // One stroke from (10,10) to (120,60), passing through its midpoint as the move event.
        Editor.stroke(pad, 10, 10, 120, 60);
        Editor.clickIn(d, R.id.my_dialog_scrawl_confirm_iv);
        // The doodle is stored as a PhotoSprite flagged as scrawl, backed by an image file that
        // must have content.
        PhotoSprite doodle = (PhotoSprite) editor.sprite(2);
        PhotoSprite.SpriteData doodleData = (PhotoSprite.SpriteData) doodle.getSpriteData();
        assertTrue(doodleData.isScrawl());
        assertTrue(new File(Uri.parse(doodleData.getUri()).getPath()).length() > 0);
        assertTrue(doodle.getWidth() > 0 && doodle.getHeight() > 0);
    }

    @Test
    public void j11SerialNumbers() throws Exception {
        Editor editor = Editor.open();
        // Module 1 is the shop module, and the serial tab is used from it.
        editor.module(1);
        editor.click(R.id.my_activity_edit_template_tab_serial);
        Dialog d = editor.dialog(SequenceDialog.class).getDialog();
        ((Spinner) d.findViewById(R.id.my_dialog_sequence_s_theme)).setSelection(3);
        Editor.type(d, R.id.my_dialog_sequence_produce_et_prefix, "No.");
        Editor.type(d, R.id.my_dialog_sequence_produce_et_start, "1");
        Editor.type(d, R.id.my_dialog_sequence_produce_et_end, "7");
        // Start 1, end 7 and step 3 give the values 1, 4 and 7, so the count is 3.
        Editor.type(d, R.id.my_dialog_sequence_et_interval, "3");
        Editor.clickIn(d, R.id.my_dialog_sequence_confirm_iv);
        SerialNumberSprite serial = (SerialNumberSprite) editor.sprite(0);
        SerialNumberSprite.SpriteData data = (SerialNumberSprite.SpriteData) serial.getSpriteData();
        assertEquals(3, data.getCount());
        // Only the first value is shown on the canvas, padded to three digits under the chosen
        // theme.
        assertEquals("No.001", data.getText());
        // Six characters at one unit each in Robolectric's paint, plus a fixed 20.
        assertEquals(6 + 20, serial.getWidth());

        // In preview the sprite's text follows the page shown, so the data is read after each tap.
        editor.click(R.id.my_activity_edit_template_print_preview);
        assertEquals(View.VISIBLE, editor.activity.findViewById(R.id.my_activity_preview_next_page).getVisibility());
        String[] pages = new String[4];
        int[] taps = {R.id.my_activity_preview_next_page, R.id.my_activity_preview_next_page,
                R.id.my_activity_preview_next_page, R.id.my_activity_preview_last_page};
        for (int i = 0; i < taps.length; i++) {
            editor.click(taps[i]);
            pages[i] = data.getText();
        }
        // Two next taps reach No.007, and a third stays there on the last page. The last_page
        // button then steps back one page, to No.004.
        assertArrayEquals(new String[]{"No.004", "No.007", "No.007", "No.004"}, pages);
        assertNotNull(((ImageView) editor.activity.findViewById(R.id.my_activity_preview_image)).getDrawable());
    }

    @Test
    public void j12BarcodeScannedFromAPictureAndQrCode() throws Exception {
        Editor editor = Editor.open();
        editor.module(1);
        editor.click(R.id.my_activity_edit_template_tab_bar_code);
        Dialog d = editor.dialog(BarCodeDialog.class).getDialog();
        // Opens the scanner screen for a result.
        Editor.clickIn(d, R.id.my_dialog_qr_produce_tv_sweep);
        // the scanner reads the code from a picture of an EAN-8 barcode
        editor.returnFrom(DefinedActivity.class, defined -> {
            defined.findViewById(R.id.my_activity_defined_album).performClick();
            // A 380 × 160 picture of the EAN-8 code, handed back as a file URI after the album
            // button asks for one.
            Editor.answerPicture(defined, Editor.picture(BarcodeFormat.EAN_8, "55123457"));
        });
        // The input field gets seven digits: the scanned value without its final check digit.
        assertEquals("5512345", ((EditText) d.findViewById(R.id.my_dialog_qr_produce_et_input)).getText().toString());
        Editor.clickIn(d, R.id.my_dialog_qr_produce_confirm_iv);
        BarCodeSprite bar = (BarCodeSprite) editor.sprite(0);
        BarCodeSprite.SpriteData barData = (BarCodeSprite.SpriteData) bar.getSpriteData();
        assertEquals(BarcodeFormat.EAN_8, barData.getFormat());
        assertEquals("55123457", barData.getCode()); // the check digit computed again
        // Eight digits at 3 mm each, at 8 dots a millimetre, gives 192.
        assertEquals(192, bar.getWidth()); // 3 mm a digit

        // Clears the selection before the QR tab, so the QR code is added as a second sprite at
        // index 1.
        editor.canvas.releaseCurrentSelectedSprite();
        editor.click(R.id.my_activity_edit_template_tab_qr_code);
        d = editor.dialog(BarCodeDialog.class).getDialog();
        Editor.type(d, R.id.my_dialog_qr_produce_et_input, "https://example.org/tea");
        Editor.clickIn(d, R.id.my_dialog_qr_produce_confirm_iv);
        QrCodeSprite qr = (QrCodeSprite) editor.sprite(1);
        assertEquals("https://example.org/tea", ((QrCodeSprite.SpriteData) qr.getSpriteData()).getCode());
        // A 9 mm square, 72 dots on each side.
        assertEquals(72, qr.getWidth());
        assertEquals(72, qr.getHeight());
    }

    /**
     * Robolectric's MediaStore.Images.Media hands back a blank 100 x 100 bitmap whatever the
     * picture; with this empty shadow in its place the framework's own code decodes the picture.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class FrameworkMedia {
    }

    @Test
    @Config(shadows = FrameworkMedia.class)
    public void j13PictureFromAlbumThenCamera() throws Exception {
        Editor editor = Editor.open();
        editor.click(R.id.my_activity_edit_template_tab_illustrate);
        // Picks the album row of the options dialog, which asks for a picture for a result.
        editor.option(CustomOptionsDialog.class, R.string.select_from_album);
        // An orange oval on black, 300 × 200, so its centred square is 200 on a side.
        Editor.answerPicture(editor.activity, Editor.photo(300, 200));
        PhotoSprite photo = (PhotoSprite) editor.sprite(0);
        PhotoSprite.SpriteData data = (PhotoSprite.SpriteData) photo.getSpriteData();
        String albumCopy = data.getUri();
        // the sprite holds the picture's centred square, drawn 72 high and as wide, not stretched
        Editor.assertSquareOfPhoto(albumCopy, 200);
        assertEquals(72, photo.getWidth());
        assertEquals(72, photo.getHeight());

        // a double tap offers to replace it; the camera's picture takes its place
        Editor.doubleTap(photo);
        // This time the camera row is taken; answerPicture writes the picture to the path the
        // capture request named.
        editor.option(CustomOptionsDialog.class, R.string.add_photo_from_camera);
        Editor.answerPicture(editor.activity, Editor.photo(640, 480));
        assertEquals(1, editor.canvas.getChildCount());
        // The same data object now points at a new file, and there is still only one sprite, so
        // the photo was replaced in place.
        assertNotEquals(albumCopy, data.getUri());
        // A 640 × 480 picture gives a centred square of 480.
        Editor.assertSquareOfPhoto(data.getUri(), 480);
    }

    @Test
    public void j14CanvasHandling() throws Exception {
        StandInServer server = new StandInServer();
        // Port 0 lets the server pick a free port, which start returns for the app's server_url.
        SharedPreferencesSetting.set("server_url", "http://127.0.0.1:" + server.start(0) + "/");
        try {
            Editor editor = Editor.open();
            TextView style = editor.activity.findViewById(R.id.my_activity_edit_template_style_tv);
            // The label's height is kept from the part after "×", so later checks can compare only
            // the length part.
            String height = style.getText().toString().split("×")[1];
            // on the new label, before any template: a fixed length of 40 mm (37 mm to draw on), then automatic
            editor.length("40");
            // 37 mm at 8 dots a millimetre gives 296.
            assertEquals(296, editor.canvas.getWidth());
            assertEquals(" 40mm ×" + height, style.getText().toString());
            editor.length(null);
            // Automatic length is shown as "A" in place of a number.
            assertEquals(" Amm ×" + height, style.getText().toString());

            // material by hand: the continuous roll from the server's templates
            editor.click(R.id.my_activity_edit_template_style_tv);
            Dialog d = editor.dialog(StyleSizeDialog.class).getDialog();
            RecyclerView classes = d.findViewById(R.id.my_dialog_style_size_class_rl);
            // The material classes arrive from the server asynchronously; waitFor runs the looper
            // until the list has rows.
            Editor.waitFor(() -> classes.getAdapter().getItemCount() > 0);
            // row scrolls each position into view, because rows off screen have no view holder to
            // read.
            Editor.row(classes, "连续纸").performClick();
            Editor.row(d.findViewById(R.id.my_dialog_style_size_rv), "15 mm continuous roll").performClick();
            Editor.clickIn(d, R.id.my_dialog_style_size_confirm_iv);
            assertTrue(style.getText().toString(), style.getText().toString().startsWith("15 mm continuous roll"));

            // copies
            editor.click(R.id.my_activity_edit_template_copies_num_et);
            d = editor.dialog(PrintNumberSetUpDialog.class).getDialog();
            // Two taps on add take the copies to 3.
            Editor.clickIn(d, R.id.my_dialog_print_number_set_up_add_iv);
            Editor.clickIn(d, R.id.my_dialog_print_number_set_up_add_iv);
            // Dismissed without a confirm; the field still shows the count the two adds reached.
            editor.dialog(PrintNumberSetUpDialog.class).dismiss();
            Editor.idle();
            assertEquals("3", ((TextView) editor.activity.findViewById(R.id.my_activity_edit_template_copies_num_et)).getText().toString());

            // two sprites; the first selected, made smaller, sent back
            editor.module(0);
            editor.addText("AB");
            editor.click(R.id.my_activity_edit_template_tab_emoticons);
            d = editor.dialog(SymbolDialog.class).getDialog();
            ((RecyclerView) d.findViewById(R.id.my_fragment_label_rv)).getChildAt(0).performClick();
            Editor.clickIn(d, R.id.my_dialog_produce_confirm_iv);
            LabelSprite text = (LabelSprite) editor.sprite(0);
            SymbolSprite symbol = (SymbolSprite) editor.sprite(1);
            // Cleared first, so the tap that follows is what selects the text.
            editor.canvas.releaseCurrentSelectedSprite();
            Editor.idle();
            text.performClick();
            LabelSprite tapped = text;
            // The single-tap callback arrives from a worker thread, so the test polls until the
            // canvas reports the text as selected.
            Editor.waitFor(() -> editor.canvas.getCurrentSelectedSprite() == tapped);
            assertEquals(View.VISIBLE, editor.activity.findViewById(R.id.my_activity_edit_template_move_del_ll).getVisibility());
            editor.click(R.id.my_activity_edit_template_reduce);
            // One reduce leaves the text at font size 8.
            assertEquals(8, ((LabelSprite.SpriteData) text.getSpriteData()).getFontSize());
            editor.click(R.id.my_activity_edit_template_retroposition);
            // After retroposition the text sits at child index 1, and to the right of the symbol.
            assertSame(text, editor.sprite(1));
            assertTrue(symbol.getX() < text.getX());

            // the symbol deleted; undo brings it back, redo takes it away again
            editor.canvas.setCurrentSelectedSprite(symbol);
            editor.click(R.id.my_activity_edit_template_delete);
            assertEquals(1, editor.canvas.getChildCount());
            editor.click(R.id.my_activity_edit_template_revocation_ll);
            assertEquals(2, editor.canvas.getChildCount());
            // The undo puts the symbol back at index 0, and the text keeps its reduced size of 8.
            assertTrue(editor.sprite(0) instanceof SymbolSprite);
            assertEquals(8, ((LabelSprite.SpriteData) editor.sprite(1).getSpriteData()).getFontSize());
            editor.click(R.id.my_activity_edit_template_recover_ll);
            assertEquals(1, editor.canvas.getChildCount());

            // text direction: the edit area turns, the text runs down
            text = (LabelSprite) editor.sprite(0);
            editor.click(R.id.my_activity_edit_template_tab_text_direction);
            assertEquals(90f, editor.activity.findViewById(R.id.my_activity_edit_template_edit_ll).getRotation(), 0f);
            assertEquals(LabelSprite.FontOrientation.VERTICAL, ((LabelSprite.SpriteData) text.getSpriteData()).getFontOrientation());
            // Two 8 mm characters are 64 dots each, and half of one adds 32, for 160.
            assertEquals(2 * 64 + 32, text.getWidth()); // two 8 mm characters and half of one
            // made smaller while turned, turned back, then undone: the edit area turns again with
            // the text; redone: back upright
            View area = editor.activity.findViewById(R.id.my_activity_edit_template_edit_ll);
            editor.canvas.setCurrentSelectedSprite(text);
            editor.click(R.id.my_activity_edit_template_reduce);
            editor.click(R.id.my_activity_edit_template_tab_text_direction);
            editor.click(R.id.my_activity_edit_template_revocation_ll);
            // The undo reverses only the latest step, the turn back, so the area is rotated again.
            assertEquals(90f, area.getRotation(), 0f);
            assertEquals(LabelSprite.FontOrientation.VERTICAL, ((LabelSprite.SpriteData) editor.sprite(0).getSpriteData()).getFontOrientation());
            editor.click(R.id.my_activity_edit_template_recover_ll);
            assertEquals(0f, area.getRotation(), 0f);
        } finally {
            // Stopped even when an assertion fails, so the port and its threads do not outlive the
            // test.
            server.stop();
        }
    }

    @Test
    public void j16SaveThenReopen() throws Exception {
        StandInServer server = new StandInServer();
        SharedPreferencesSetting.set("server_url", "http://127.0.0.1:" + server.start(0) + "/");
        // The user id that the fetch below asks for the saved labels of.
        SharedPreferencesSetting.set(SharedPreferencesSetting.CUSTOM_UUID, "user-7");
        try {
            Editor editor = Editor.open();
            editor.addText("Spices");
            editor.canvas.releaseCurrentSelectedSprite();
            editor.click(R.id.my_activity_edit_template_save_iv);
            Dialog d = editor.dialog(SaveDialog.class).getDialog();
            Editor.type(d, R.id.my_dialog_save_position_et, "Kitchen shelf");
            Editor.type(d, R.id.my_dialog_save_notes_et, "Refill in May");
            // Tapping the time field opens a picker; the newest dialog is that picker, and its OK
            // button takes the value it shows.
            Editor.clickIn(d, R.id.my_dialog_save_time_et);
            Dialog picker = ShadowDialog.getLatestDialog();
            Editor.button(picker, editor.activity.getString(android.R.string.ok)).performClick();
            String tipTime = ((TextView) d.findViewById(R.id.my_dialog_save_time_et)).getText().toString();
            // The chosen time is shown as year-month-day and hours:minutes.
            assertTrue(tipTime, tipTime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
            Editor.clickIn(d, R.id.my_dialog_save_affirm);
            // The editor finishes once the save has gone through, so the test polls for that.
            Editor.waitFor(editor.activity::isFinishing);

            // the saved label, as the saved-labels tab opens it
            List<?> saved = Editor.fetch(l -> HttpManagerUtil.getArrayHttp("GetPagePersonalTemplates",
                    AddParamters.getPagePersonalTemplates(15, "user-7", "", 1), PersonalTemplate.class, l));
            PersonalTemplate template = (PersonalTemplate) saved.get(0);
            assertEquals("Kitchen shelf", template.getAddress());
            assertEquals(tipTime, template.getTipTime());
            assertEquals("Refill in May", template.getTipContent());
            // The thumbnail was uploaded to the same local server.
            assertTrue(template.getThumbnailUrl().startsWith(server.getBaseUrl()));
            // Reopens the editor with the saved template passed in the intent, as opening a saved
            // label does.
            Editor again = Editor.open(new Intent(RuntimeEnvironment.getApplication(), EditTemplateActivity.class)
                    .putExtra("personalTemplate", template));
            LabelSprite text = (LabelSprite) again.sprite(0);
            assertEquals("Spices", ((LabelSprite.SpriteData) text.getSpriteData()).getText());
            // "Spices" has six characters, plus the same fixed 20 as the serial number's width.
            assertEquals(6 + 20, text.getWidth());
        } finally {
            server.stop();
        }
    }

    @Test
    public void j18FontsDownloadedAndChosen() throws Exception {
        StandInServer server = new StandInServer();
        SharedPreferencesSetting.set("server_url", "http://127.0.0.1:" + server.start(0) + "/");
        try {
            Editor editor = Editor.open();
            editor.addText("Jam");
            LabelSprite sprite = (LabelSprite) editor.sprite(0);
            // the style tab's font list leads to the font screen
            Dialog d = editor.styleTab(sprite);
            Editor.clickIn(d, R.id.my_fragment_style_def_tv);
            // Picking the download entry on the wheel makes the editor start the font screen.
            editor.pickFont(editor.activity.getString(R.string.download_font));
            Intent started = shadowOf(editor.activity).getNextStartedActivity();
            // Robolectric only records the started intent, so the screen is built here from it.
            FontActivity fonts = Editor.start(FontActivity.class, started);
            RecyclerView list = fonts.findViewById(R.id.my_activity_font_recycler_view);
            // The server lists three fonts, which load into the list asynchronously.
            Editor.waitFor(() -> list.getAdapter().getItemCount() == 3);
            File folder = new File(GlobalConfig.PROJECT_FONT);
            // one font, then the rest with one key
            Editor.idle();
            list.getChildAt(0).findViewById(R.id.my_item_font_adapter_download).performClick();
            // Waits until the file has content and the adapter's download position is back at -1.
            Editor.waitFor(() -> new File(folder, "DejaVuSans.ttf").length() > 0 && FontAdapter.mDownloadPosition == -1);
            // The one-key button fetches the fonts not yet on disk.
            fonts.findViewById(R.id.my_activity_font_download).performClick();
            // Both downloaded fonts are now recorded in the adapter's list.
            Editor.waitFor(() -> FontAdapter.mDownloadFont.size() == 2);
            assertTrue(new File(folder, "DejaVuSansMono.ttf").length() > 0);
            TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_one_key_download_ongoing);
            assertEquals(fonts.getString(R.string.download_finish), progress.getText().toString());
            // Moves the looper on two seconds, so the finished-download dialog tagged "font" is
            // removed in time for the next check.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertNull(fonts.getSupportFragmentManager().findFragmentByTag("font"));
            fonts.findViewById(R.id.my_activity_font_back).performClick();
            Editor.idle();

            // back in the editor the downloaded font is offered and the text drawn with it
            Editor.clickIn(d, R.id.my_fragment_style_def_tv);
            editor.pickFont("DejaVuSansMono");
            Editor.clickIn(d, R.id.my_dialog_text_category_confirm_v);
            LabelSprite.SpriteData data = (LabelSprite.SpriteData) sprite.getSpriteData();
            assertEquals("DejaVuSansMono", data.getFontFamily());
            // what the sprite loads its typeface from
            assertTrue(new File(GlobalConfig.PROJECT_FONT, data.getFontFamily() + ".ttf").isFile());

            // a second open of the font list leads to the font screen; a font deleted there is
            // fetched again with one key, as each downloaded font still counts once
            Editor.clickIn(editor.styleTab(sprite), R.id.my_fragment_style_def_tv);
            editor.pickFont(editor.activity.getString(R.string.download_font));
            FontActivity again = Editor.start(FontActivity.class, shadowOf(editor.activity).getNextStartedActivity());
            RecyclerView rows = again.findViewById(R.id.my_activity_font_recycler_view);
            Editor.waitFor(() -> rows.getAdapter().getItemCount() == 3);
            Editor.idle();
            // Tapping the row of an already downloaded font deletes its file, as the next
            // assertion checks.
            rows.getChildAt(0).findViewById(R.id.my_item_font_adapter_download).performClick();
            assertFalse(new File(folder, "DejaVuSans.ttf").exists());
            again.findViewById(R.id.my_activity_font_download).performClick();
            // The deleted font counts as missing, so the one-key download does not report that all
            // fonts are present.
            assertNotEquals(again.getString(R.string.all_font_have_download), ShadowToast.getTextOfLatestToast());
            // The deleted font is fetched again, and the adapter still lists two downloaded fonts
            // rather than three.
            Editor.waitFor(() -> new File(folder, "DejaVuSans.ttf").length() > 0 && FontAdapter.mDownloadFont.size() == 2);
        } finally {
            server.stop();
        }
    }
}
