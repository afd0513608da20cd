/*
 * Robolectric tests that start each screen through its lifecycle and check that it stays open,
 * then press the label editor's controls and check that each one shows the expected dialog
 * fragment. setUp grants storage and camera permissions and stores a UUID preference before any
 * screen starts. open builds an activity from an intent's component name, runs pending main-thread
 * work and asserts the activity is not finishing. openEditor reaches the editor through the home
 * page's button. shown runs pending work, then finds the first attached fragment of a given type
 * and asserts that its dialog is showing.
 */
package com.telmeto.hprinter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.component.dialog.*;
import com.telmeto.hprinter.model.EnglishClass;
import com.telmeto.hprinter.model.PinYinClass;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.ui.home.activity.*;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** Every screen of the jobs list opens where its caller opens it, and every dialog it names shows. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Application context from Robolectric, fetched again in setUp before each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, so permission checks made at startup already see
        // these as granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Written before any screen starts, so a screen that reads this preference on creation
        // finds a value.
        SharedPreferencesSetting.set(SharedPreferencesSetting.CUSTOM_UUID, "uuid-1");
    }

    /**
     * Takes the class from the intent's component name, so it also accepts intents captured from
     * another activity. The intent must name an explicit component, because a null component makes
     * the getClassName call throw.
     */
    private <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() drives create, start, resume and visible, so startup code has run before the
        // check below.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work posted to the main thread, so a finish() called from a posted task is counted
        // by the assertion.
        ShadowLooper.idleMainLooper();
        // The failure message is the simple class name, which shows which screen closed itself.
        assertTrue(type.getSimpleName(), !activity.isFinishing());
        return activity;
    }

    /** The editor as the home page's "create label" button opens it. */
    private EditTemplateActivity openEditor() throws ClassNotFoundException {
        HomeActivity home = open(new Intent(app, HomeActivity.class));
        home.findViewById(R.id.my_fragment_home_create_new_label_bt).performClick();
        // Uses the intent the click actually started rather than building one, so the editor gets
        // whatever extras the home page adds.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(EditTemplateActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /**
     * Returns the first matching fragment only. If an older instance of the same type is still
     * attached and not showing, the assertion fails even when a newer one shows.
     */
    private static <T extends DialogFragment> T shown(FragmentManager fm, Class<T> type) {
        // Idled first so that a show() committed through a pending transaction has added its
        // fragment.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : fm.getFragments()) {
            if (type.isInstance(fragment)) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                assertTrue(type.getSimpleName(), dialog != null && dialog.isShowing());
                return type.cast(fragment);
            }
        }
        // Reached when no fragment of the type is attached, for example when the click opened
        // nothing.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void everyActivityOpens() throws Exception {
        // Screens that must stay open when started with no extras.
        Class<?>[] screens = {HomeActivity.class, PriceTagActivity.class, LeisureColumnsActivity.class,
                ChildrenEnglishActivity.class, PhoneticParadiseActivity.class, HelpFeedbackActivity.class,
                GeneralWebActivity.class, ConnectPrinterActivity.class, DefinedActivity.class,
                DistinguishPhotoActivity.class, DistinguishVoiceActivity.class, FontActivity.class,
                FeedbackActivity.class, PrintDensityActivity.class, PrintPositionActivity.class,
                CheckCoverActivity.class, DefaultModeActivity.class, AdjustMachineActivity.class,
                InputPasswordActivity.class, LightSpotAdjustmentActivity.class, SelectLanguageActivity.class};
        for (Class<?> screen : screens) {
            open(new Intent(app, screen));
        }
        // Detail screens get their model as an extra, each with an empty item list set so the list
        // is not null.
        EnglishClass english = new EnglishClass();
        english.setEnglishItems(new ArrayList<>());
        open(new Intent(app, ChildrenEnglishDetailActivity.class).putExtra("EnglishClass", english));
        PinYinClass pinyin = new PinYinClass();
        pinyin.setPinyinItems(new ArrayList<>());
        open(new Intent(app, PhoneticParadiseDetailActivity.class).putExtra("PinYinClass", pinyin));
        // The editor is opened last, along the same path a user takes from home.
        openEditor();
    }

    @Test
    public void everyEditorDialogShows() throws Exception {
        EditTemplateActivity editor = openEditor();
        FragmentManager fm = editor.getSupportFragmentManager();
        // Each row pairs a view to click with the dialog class that must appear. Bar code and QR
        // code both expect BarCodeDialog. An id of 0 marks the save row, which has no view to
        // click.
        Object[][] tabs = {
                {R.id.my_activity_edit_template_tab_text, TextCategoryDialog.class},
                {R.id.my_activity_edit_template_tab_multiple_text, MultipleTextDialog.class},
                {R.id.my_activity_edit_template_tab_emoticons, SymbolDialog.class},
                {R.id.my_activity_edit_template_tab_rich, FrameDialog.class},
                {R.id.my_activity_edit_template_tab_scrawl, ScrawlDialog.class},
                {R.id.my_activity_edit_template_tab_serial, SequenceDialog.class},
                {R.id.my_activity_edit_template_tab_bar_code, BarCodeDialog.class},
                {R.id.my_activity_edit_template_tab_qr_code, BarCodeDialog.class},
                {R.id.my_activity_edit_template_tab_illustrate, CustomOptionsDialog.class},
                {R.id.my_activity_edit_template_tab_length, LabelLengthDialog.class},
                {R.id.my_activity_edit_template_copies_num_et, PrintNumberSetUpDialog.class},
                {R.id.my_activity_edit_template_style_tv, StyleSizeDialog.class},
                {0, SaveDialog.class}};
        for (Object[] tab : tabs) {
            // Unboxes the Object cell. The save row's 0 takes the else branch.
            if ((Integer) tab[0] != 0) {
                editor.findViewById((Integer) tab[0]).performClick();
            } else {
                // where save leads once storage may be written (the save button needs a sprite on the canvas)
                editor.onPermissionGranted(BaseActivity.REQUEST_SAVE);
            }
            @SuppressWarnings("unchecked")
            DialogFragment dialog = shown(fm, (Class<DialogFragment>) tab[1]);
            // On the save dialog, tapping the time field must open a further dialog, which is
            // checked as the latest dialog Robolectric recorded.
            if (dialog instanceof SaveDialog) {
                dialog.getDialog().findViewById(R.id.my_dialog_save_time_et).performClick();
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
            }
            // Dismissed and idled before the next row. Otherwise the QR row would find the bar
            // code row's BarCodeDialog first, because shown returns the first match.
            dialog.dismissAllowingStateLoss();
            ShadowLooper.idleMainLooper();
        }
        // TypefaceDialog has no control in the table, so it is shown directly on the editor's
        // manager.
        new TypefaceDialog().show(fm, TypefaceDialog.class.getName());
        shown(fm, TypefaceDialog.class);
    }

    @Test
    public void taskTextAndFontDownloadDialogsShow() throws Exception {
        FragmentActivity home = open(new Intent(app, HomeActivity.class));
        TaskTextDialog taskText = new TaskTextDialog();
        Bundle args = new Bundle();
        // The dialog is given a text argument under the common text key before it is shown.
        args.putString(Extras.COMMON_TEXT, "memo");
        taskText.setArguments(args);
        taskText.show(home.getSupportFragmentManager(), TaskTextDialog.class.getName());
        assertNotNull(shown(home.getSupportFragmentManager(), TaskTextDialog.class));

        FragmentActivity fonts = open(new Intent(app, FontActivity.class));
        // Hosted on the font screen's own fragment manager, separate from the home activity's.
        new OneKeyDownloadDialog(3).show(fonts.getSupportFragmentManager(), OneKeyDownloadDialog.class.getName());
        assertNotNull(shown(fonts.getSupportFragmentManager(), OneKeyDownloadDialog.class));
    }
}
