/*
 * Drives whole user journeys through the real screens against StandInServer. It then checks either
 * the rows the server stored or what the screens show from what it served. `setUp` starts the
 * server on a free port, points server_url at it and grants the storage, camera and audio
 * permissions, so no screen stops to ask. Every screen goes through `open`, which records its
 * controller so that `tearDown` can destroy the screens newest first. Server answers arrive
 * asynchronously, so the checks go through `waitUntil`, which moves the main looper's clock on in
 * small steps while polling a condition. `held` reads the server's tables.
 */
package com.telmeto.hprinter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.component.dialog.CustomOptionsDialog;
import com.telmeto.hprinter.component.dialog.LoginDialog;
import com.telmeto.hprinter.component.dialog.TaskTextDialog;
import com.telmeto.hprinter.component.sprite.LabelSprite;
import com.telmeto.hprinter.component.view.HPaintView;
import com.telmeto.hprinter.model.PersonalTemplate;
import com.telmeto.hprinter.model.SystemTemplate;
import com.telmeto.hprinter.net.EmptyRequestDataListener;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.ui.home.activity.*;
import com.telmeto.hprinter.ui.home.adapter.PriceTagDataAdapter;
import com.telmeto.hprinter.utils.JsonUtil;
import com.telmeto.hprinter.utils.MediaRecordUtils;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;
import com.telmeto.hprinter.wheelview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stand.server.StandInServer;

/**
 * The online jobs through their screens against the stand-in server (stubs, stand.server.StandInServer):
 * what the server holds afterwards, or what the screens show from what it served.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineJobsTest {

    /**
     * Each test instance owns its own server object, started in setUp and stopped in tearDown.
     */
    private final StandInServer server = new StandInServer();
    /**
     * Holds the controllers of every screen opened through open, in opening order; tearDown walks
     * them in reverse.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The Robolectric application, used to build intents, read strings and grant permissions.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port, and getBaseUrl then gives the full base URL that the setting
        // needs.
        server.start(0);
        SharedPreferencesSetting.set("server_url", server.getBaseUrl());
        app = RuntimeEnvironment.getApplication();
        // The permissions are granted before any screen opens, so permission checks pass without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // screens left open would still answer the event bus in the next test
        Collections.reverse(opened);
        // Newest first, so a screen opened on top of another is destroyed before the one beneath
        // it.
        for (ActivityController<?> controller : opened) {
            try {
                // Walks the rest of the lifecycle. A screen that already finished can throw here,
                // and it is skipped.
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        // The server stops last, after every screen that could still send a request is gone.
        server.stop();
    }

    // ---- helpers

    /** Runs the main looper (its clock moving on with the wall's) until the condition holds, for at most ten seconds. */
    static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is on the wall clock, because the server answers in real time.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor moves the looper's clock forward as well as running due tasks. Delayed posts
            // such as timers therefore fire, which plain idle would leave waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // The sleep gives the server threads real time to answer between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The message names what was awaited, so a timeout shows which step stalled.
        assertTrue(what, condition.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The activity class is read back from the intent's component. An intent captured from a
        // screen can then be opened just as it was started, extras included.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume with this intent, so the
        // screen's getIntent returns it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // Running the main looper lets the work the screen posted while starting, such as its
        // first requests, get under way.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private <T extends Activity> T open(Class<T> type) throws ClassNotFoundException {
        return open(new Intent(app, type));
    }

    /** The activity the screen started last, checked to be the given one. */
    private static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so the next call sees the
        // following start and not this one again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private List<JsonObject> held(String table) {
        // Asks the server on every call instead of caching, so conditions polled by waitUntil see
        // rows added later.
        return server.rows(table);
    }

    private static String text(JsonObject row, String field) {
        // A missing field and a JSON null both read as "", so comparisons never meet a null.
        return row.get(field) == null || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }

    /** A row of a RecyclerView once it has been laid out. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first lets the layout manager bind the wanted position in the pass below.
        list.scrollToPosition(position);
        // Robolectric views get no size on their own. Without this exact 1080 by 4000 measure and
        // layout, no holder would be bound and the lookup below would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        // Counts the adapter's items rather than laid-out rows, so it works before any layout.
        return list.getAdapter().getItemCount();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted, such as fragment transactions or new dialogs,
        // before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    private HomeActivity home() throws ClassNotFoundException {
        return open(HomeActivity.class);
    }

    private static void tab(HomeActivity home, int position) {
        ((ViewGroup) home.findViewById(R.id.my_activity_home_psts)).getChildAt(position).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static LoginDialog loginDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog has to be a LoginDialog that is showing, and the cast below relies on
        // it.
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        return (LoginDialog) dialog;
    }

    /** Types the phone into the login dialog, ticks the agreement when asked, and confirms. */
    private static void logIn(LoginDialog dialog, String phone, boolean agree) {
        ((EditText) dialog.findViewById(R.id.my_dialog_login_phone_et)).setText(phone);
        // The agreement image's selected state is the tick. Each click flips it, so it is clicked
        // only when its state differs from the one wanted.
        View agreement = dialog.findViewById(R.id.my_dialog_login_agree_iv);
        if (agree != agreement.isSelected()) {
            agreement.performClick();
        }
        // The idle after confirming makes checks done locally in the dialog visible at once;
        // answers from the server still need waitUntil.
        dialog.findViewById(R.id.my_dialog_login_confirm_btn).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Asks for a verification code, and types the one the stand-in server texted to the phone. */
    private String typeTextedCode(LoginDialog dialog, String phone) {
        ((EditText) dialog.findViewById(R.id.my_dialog_login_phone_et)).setText(phone);
        // The count before asking marks the index of the new code, so a code texted earlier in the
        // test is not reused.
        int sent = held("MessageCodes").size();
        dialog.findViewById(R.id.my_dialog_login_get_verify_code).performClick();
        waitUntil("code texted", () -> held("MessageCodes").size() > sent);
        // The server keeps each texted code as a MessageCodes row with Code and Tel fields; the
        // new one sits at index sent.
        String code = text(held("MessageCodes").get(sent), "Code");
        assertEquals(phone, text(held("MessageCodes").get(sent), "Tel"));
        // The dialog keeps the code it received in mReceiveVerifyCode. Waiting until that field
        // matches means the dialog has handled the server's answer before the code is typed.
        waitUntil("code received", () -> code.equals(ReflectionHelpers.getField(dialog, "mReceiveVerifyCode")));
        ((EditText) dialog.findViewById(R.id.my_dialog_login_verify_code_et)).setText(code);
        return code;
    }

    // ---- J01, J02: start and login

    @Test
    public void startPostsTheLoginRecord() throws Exception {
        // A stored id makes the start count as a logged-in user.
        SharedPreferencesSetting.set(SharedPreferencesSetting.CUSTOM_UUID, "uuid-7");
        home();
        // Opening home is enough to post the login record; its UserId and Online fields show what
        // the app sent.
        waitUntil("SaveCustomerLoginRecord", () -> !held("CustomerLoginRecords").isEmpty());
        JsonObject record = held("CustomerLoginRecords").get(0);
        assertEquals("uuid-7", text(record, "UserId"));
        assertTrue(record.get("Online").getAsBoolean());
    }

    @Test
    public void newPhoneRegistersLogsInOpensSavedLabelsAndLogsOut() throws Exception {
        HomeActivity home = home();
        tab(home, 1);
        LoginDialog dialog = loginDialog();

        // The agreement link opens the web screen on the privacy page, found under the server base
        // taken from server_url.
        dialog.findViewById(R.id.my_dialog_login_user_agreement).performClick();
        String privacy = started(home, GeneralWebActivity.class).getStringExtra(Extras.COMMON_URL);
        assertEquals(server.getBaseUrl() + "Resource/yinsizhengce-en.html", privacy);

        // A phone the server has not seen before: the code is requested and typed first, then
        // login follows with the agreement ticked.
        typeTextedCode(dialog, "13912345678");
        logIn(dialog, "13912345678", true);
        // CUSTOM_UUID starts empty and is filled only when login succeeds, so a non-empty value
        // marks the end of the round trip.
        waitUntil("logged in", () -> !SharedPreferencesSetting.getString(SharedPreferencesSetting.CUSTOM_UUID).isEmpty());
        List<JsonObject> customers = held("Customers");
        // Exactly one customer row was created for the new phone, and its Id becomes the stored
        // CUSTOM_UUID.
        assertEquals(1, customers.size());
        String id = text(customers.get(0), "Id");
        assertEquals("13912345678", text(customers.get(0), "Tel"));
        assertEquals(id, SharedPreferencesSetting.getString(SharedPreferencesSetting.CUSTOM_UUID));
        assertEquals("13912345678", SharedPreferencesSetting.getCustomer().getTelephone());
        // Logging in also posts a login record under the new id.
        waitUntil("login record", () -> held("CustomerLoginRecords").stream().anyMatch(r -> id.equals(text(r, "UserId"))));
        // The pager moved on to the tab that asked for login, and the dialog closed.
        assertEquals(1, ((ViewPager2) home.findViewById(R.id.my_activity_home_vp)).getCurrentItem());
        assertTrue(!dialog.isShowing());

        tab(home, 2);
        assertEquals("13912345678", ((TextView) home.findViewById(R.id.my_fragment_mine_user_tel_tv)).getText().toString());
        // Logout clears both the stored id and the stored customer.
        click(home, R.id.my_fragment_mine_logout);
        assertEquals("", SharedPreferencesSetting.getString(SharedPreferencesSetting.CUSTOM_UUID));
        assertNull(SharedPreferencesSetting.getCustomer());

        // the same phone again finds the customer it made
        click(home, R.id.my_fragment_mine_user_tel_tv);
        LoginDialog again = loginDialog();
        typeTextedCode(again, "13912345678");
        logIn(again, "13912345678", true);
        waitUntil("logged in again", () -> id.equals(SharedPreferencesSetting.getString(SharedPreferencesSetting.CUSTOM_UUID)));
        // There is still one row, because logging in with a known phone reuses its customer
        // instead of registering it again.
        assertEquals(1, held("Customers").size());
    }

    @Test
    public void emptyOrMalformedInputIsRefused() throws Exception {
        HomeActivity home = home();
        tab(home, 1);
        LoginDialog dialog = loginDialog();
        // The refusals are tried in turn on one dialog: no agreement, a blank phone, then a
        // malformed phone. The third toast is waited for, because it may only come after a server
        // answer.
        logIn(dialog, "13912345678", false);
        assertEquals(app.getString(R.string.login_agreement_hint), ShadowToast.getTextOfLatestToast());
        logIn(dialog, "  ", true);
        assertEquals(app.getString(R.string.login_phone_hint), ShadowToast.getTextOfLatestToast());
        logIn(dialog, "12ab", true);
        waitUntil("login refused", () -> app.getString(R.string.login_fail).equals(ShadowToast.getTextOfLatestToast()));
        // a code other than the one texted, or a phone other than the one it was texted to
        String code = typeTextedCode(dialog, "13912345678");
        ((EditText) dialog.findViewById(R.id.my_dialog_login_verify_code_et)).setText(code + "0");
        // Resetting the toasts makes the next check see a toast from this attempt, not the earlier
        // login_fail.
        ShadowToast.reset();
        logIn(dialog, "13912345678", true);
        // This is checked right after logIn's idle, without waiting: a code other than the one
        // received is refused at once.
        assertEquals(app.getString(R.string.login_fail), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.my_dialog_login_verify_code_et)).setText(code);
        ShadowToast.reset();
        // The right code with a different phone is refused the same way.
        logIn(dialog, "13987654321", true);
        assertEquals(app.getString(R.string.login_fail), ShadowToast.getTextOfLatestToast());
        // One more idle lets any late work run before the check that nothing was registered.
        ShadowLooper.idleMainLooper();
        assertTrue(held("Customers").isEmpty());
        assertEquals("", SharedPreferencesSetting.getString(SharedPreferencesSetting.CUSTOM_UUID));
        // The dialog stays open through every refusal.
        assertTrue(dialog.isShowing());

        // Feedback with a contact but no question text is refused: a dialog shows, the screen
        // stays open and the server stores nothing.
        FeedbackActivity feedback = open(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.my_activity_feedback_contact_et)).setText("me@example.org");
        click(feedback, R.id.my_activity_feedback_submit_bt);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        assertTrue(!feedback.isFinishing());
        ShadowLooper.idleMainLooper();
        assertTrue(held("Feedbacks").isEmpty());
    }

    // ---- J03: home tab

    @Test
    public void themeCarouselShowsTheServedThemes() throws Exception {
        HomeActivity home = home();
        // The carousel's adapter fills once the themes answer arrives; the server serves two
        // themes.
        ViewPager carousel = home.findViewById(R.id.my_fragment_home_lsvp);
        waitUntil("themes", () -> carousel.getAdapter().getCount() == 2);
    }

    // ---- J06: help

    @Test
    public void helpListsOpenTheirPagesAndAboutOpensTheVendorsPage() throws Exception {
        HelpFeedbackActivity help = open(HelpFeedbackActivity.class);
        RecyclerView software = help.findViewById(R.id.my_activity_help_software_rv);
        RecyclerView hardware = help.findViewById(R.id.my_activity_help_hardware_rv);
        // The server serves two software help entries and one hardware help entry.
        waitUntil("helps", () -> count(software) == 2 && count(hardware) == 1);

        // Clicking software row 1 passes that entry's title, and its page URL resolved against the
        // server base, to the web screen.
        row(software, 1).performClick();
        Intent page = started(help, GeneralWebActivity.class);
        assertEquals("Connect the printer", page.getStringExtra(Extras.COMMON_TITLE));
        assertEquals(server.getBaseUrl() + "files/help/connect.html", page.getStringExtra(Extras.COMMON_URL));
        // Opening the captured intent checks that the web screen starts from it.
        open(page);

        // The tutorial radio button brings the hardware list into view.
        click(help, R.id.my_activity_help_tutorial_rb);
        assertEquals(View.VISIBLE, hardware.getVisibility());
        row(hardware, 0).performClick();
        page = started(help, GeneralWebActivity.class);
        assertEquals(server.getBaseUrl() + "files/help/paper.html", page.getStringExtra(Extras.COMMON_URL));
        // COMMON_TYPE is 2 for this hardware page; the 0 is only the default when the extra is
        // missing.
        assertEquals(2, page.getIntExtra(Extras.COMMON_TYPE, 0));

        // About us opens the server base URL itself.
        HomeActivity home = home();
        tab(home, 2);
        click(home, R.id.my_fragment_mine_about_us);
        assertEquals(server.getBaseUrl(), started(home, GeneralWebActivity.class).getStringExtra(Extras.COMMON_URL));
    }

    // ---- J24: feedback

    @Test
    public void feedbackIsSaved() throws Exception {
        // The id stored here is the one the saved feedback has to carry as UserId.
        SharedPreferencesSetting.set(SharedPreferencesSetting.CUSTOM_UUID, "uuid-7");
        FeedbackActivity feedback = open(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.my_activity_feedback_et)).setText("The cutter jams");
        ((EditText) feedback.findViewById(R.id.my_activity_feedback_contact_et)).setText("me@example.org");
        click(feedback, R.id.my_activity_feedback_submit_bt);
        // The test treats the screen finishing as the sign that the save was answered.
        waitUntil("feedback sent", feedback::isFinishing);
        // The question text is stored as Question and the contact as Remark.
        JsonObject saved = held("Feedbacks").get(0);
        assertEquals("The cutter jams", text(saved, "Question"));
        assertEquals("me@example.org", text(saved, "Remark"));
        assertEquals("uuid-7", text(saved, "UserId"));
    }

    // ---- J23: update check

    @Test
    public void updateCheckOffersTheNewerAppAndDownloadsIt() throws Exception {
        // GlobalConfig's folders were fixed by the first app of this test run; on a device they
        // lie in this app's own files, where the installer's file provider looks
        com.telmeto.hprinter.utils.GlobalConfig.TEMP_FILEPATH = app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS) + "/telmeto/temp";
        // The version check sits on the Mine page, the third tab.
        HomeActivity home = home();
        tab(home, 2);
        Dialog offer = null;
        // The same offer is confirmed twice, first with package installs not allowed and then
        // allowed.
        for (boolean allowed : new boolean[]{false, true}) {
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(allowed);
            // Remembering the previous dialog lets the wait tell the new offer apart from the one
            // shown on the first pass.
            Dialog before = ShadowDialog.getLatestDialog();
            click(home, R.id.my_fragment_mine_version);
            waitUntil("update offered", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
            offer = ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.find_new_version),
                    ((TextView) offer.findViewById(R.id.common_dialog_radio_hint_tv)).getText().toString());
            offer.findViewById(R.id.common_dialog_radio_confirm_tv).performClick();
            ShadowLooper.idleMainLooper();
        }
        // the first time the installer may not be used yet, so its setting opens; the second time the app downloads
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(home).getNextStartedActivity().getAction());
        // The download runs in the background, so the installer intent is awaited. peek leaves it
        // queued for the get below.
        waitUntil("installer opened", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // from Android 7 the installer may only be handed a content URI it is allowed to read
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The APK is found under TEMP_FILEPATH by the last segment of the content URI.
        File apk = new File(com.telmeto.hprinter.utils.GlobalConfig.TEMP_FILEPATH, install.getData().getLastPathSegment());
        // The stored file has to match, byte for byte, the APK resource the server serves.
        try (InputStream served = StandInServer.class.getResourceAsStream("files/apk/com.telmeto.hprinter-21.apk")) {
            assertTrue(Arrays.equals(served.readAllBytes(), Files.readAllBytes(apk.toPath())));
        }
    }

    // ---- J04: template galleries

    @Test
    public void galleriesListTemplatesByClassAndOpenTheEditorOnOne() throws Exception {
        // The price tag screen loads the first class's templates by itself, and there is one of
        // them.
        PriceTagActivity prices = open(PriceTagActivity.class);
        RecyclerView classes = prices.findViewById(R.id.my_activity_price_tag_class_rl);
        RecyclerView templates = prices.findViewById(R.id.my_activity_price_tag_rv);
        waitUntil("price tags", () -> count(templates) == 1);
        // Clicking the second class reloads the list. The wait also checks the id, because the
        // count is 1 for both classes.
        row(classes, 1).performClick();
        waitUntil("jewellery tags", () -> count(templates) == 1
                && ((PriceTagDataAdapter) templates.getAdapter()).getItem(0).getId().equals("st-jewel-1"));
        // The editor starts asynchronously, so its intent is awaited with peek before it is taken.
        row(templates, 0).performClick();
        waitUntil("editor opened", () -> shadowOf(prices).peekNextStartedActivity() != null);
        // The style line of the editor starts with the chosen template's name.
        EditTemplateActivity editor = open(started(prices, EditTemplateActivity.class));
        assertTrue(((TextView) editor.findViewById(R.id.my_activity_edit_template_style_tv)).getText().toString()
                .startsWith("Jewellery 70x12"));

        // The index extra picks which column the screen loads; column 2 serves one card.
        LeisureColumnsActivity column = open(new Intent(app, LeisureColumnsActivity.class).putExtra("index", 2));
        RecyclerView cards = column.findViewById(R.id.my_activity_leisure_columns_edit_rv);
        waitUntil("mother and child templates", () -> count(cards) == 1);
        // The card's edit view starts the editor with the SystemTemplate passed as a serializable
        // extra.
        row(cards, 0).findViewById(R.id.my_adapter_family_life_edit_v).performClick();
        waitUntil("editor opened", () -> shadowOf(column).peekNextStartedActivity() != null);
        SystemTemplate template = (SystemTemplate)
                started(column, EditTemplateActivity.class).getSerializableExtra("systemTemplate");
        assertEquals("Bottle name", template.getName());
        assertEquals(12, template.getHeight());
    }

    // ---- J05: children's English and pinyin

    @Test
    public void englishAndPinyinRowsPlayTheServedAudio() throws Exception {
        // Every MediaPlayer created is recorded, so the last one in the list is the one the play
        // button made.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        for (String voice : new String[]{"a", "b", "o"}) {
            // ShadowMediaPlayer can only play a data source it has media info for. Each file here
            // is given a duration of 800 ms and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource(server.getBaseUrl() + "files/voice/" + voice + ".wav"),
                    new ShadowMediaPlayer.MediaInfo(800, 0));
        }
        // Each entry lists the list screen, its list id, the expected row count, the detail
        // screen, the detail list id, the play button id and the file row 1 should play.
        Object[][] screens = {
                {ChildrenEnglishActivity.class, R.id.activity_children_english_recycler_view, 2, ChildrenEnglishDetailActivity.class,
                        R.id.my_activity_children_english_detail_recycler_view, R.id.my_item_children_english_detail_adapter_play_voice, "b.wav"},
                {PhoneticParadiseActivity.class, R.id.activity_phonetic_paradise_recycler_view, 1, PhoneticParadiseDetailActivity.class,
                        R.id.activity_phonetic_paradise_detail_recycler_view, R.id.item_phonetic_paradise_detail_adapter_play_voice, "o.wav"}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity list = open((Class<Activity>) screen[0]);
            RecyclerView classes = list.findViewById((Integer) screen[1]);
            // English adds a blank row that spans the grid's last line
            waitUntil("classes", () -> count(classes) == (Integer) screen[2]);
            // The first class opens its detail screen, captured here and opened as started.
            row(classes, 0).performClick();
            Activity detail = open(started(list, (Class<?>) screen[3]));
            RecyclerView rows = detail.findViewById((Integer) screen[4]);
            // Each detail screen shows two rows.
            assertEquals(2, count(rows));
            row(rows, 1).findViewById((Integer) screen[5]).performClick();
            ShadowLooper.idleMainLooper();
            ShadowMediaPlayer player = players.get(players.size() - 1);
            assertEquals(DataSource.toDataSource(server.getBaseUrl() + "files/voice/" + screen[6]),
                    player.getDataSource());
            // The newest player holds the served file's URL and reached STARTED, so playback
            // actually began.
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        }
    }

    // ---- J19: saved labels

    /** Saves a label for user-1 on the server, as the editor's save does. */
    private void saveLabel(String name, String address, String tipTime, String tipContent) {
        PersonalTemplate label = new PersonalTemplate();
        label.setUserId("user-1");
        label.setDeviceType(15);
        label.setName(name);
        label.setAddress(address);
        label.setTipTime(tipTime);
        label.setTipContent(tipContent);
        // The row count before saving lets the wait below confirm that this label has been stored
        // before the next one is sent.
        int before = held("PersonalTemplates").size();
        // A null class and an empty listener mean only the server's table is checked, not the
        // answer.
        HttpManagerUtil.postProjectHttp("SavePersonalTemplate",
                JsonUtil.object2Json(label), null, new EmptyRequestDataListener());
        waitUntil("label saved", () -> held("PersonalTemplates").size() > before);
    }

    private JsonObject label(String name) {
        // The first stored row with that name, or null once it has been deleted.
        return held("PersonalTemplates").stream().filter(r -> name.equals(text(r, "Name"))).findFirst().orElse(null);
    }

    @Test
    public void savedLabelsPageRefreshOpenEditMemoAndDelete() throws Exception {
        SharedPreferencesSetting.set(SharedPreferencesSetting.CUSTOM_UUID, "user-1");
        // 21 plain labels plus Jar make 22, more than the first page of 20.
        for (int i = 0; i < 21; i++) {
            saveLabel("L" + i, null, null, null);
        }
        saveLabel("Jar", "Shelf 2", "2030-05-01 10:30", "Spices");
        HomeActivity home = home();
        tab(home, 1);
        ListView list = home.findViewById(R.id.fragment_task_select_saved_label_list_view);
        SmartRefreshLayout refresh = home.findViewById(R.id.fragment_task_select_saved_label_refresh);
        waitUntil("first page", () -> list.getAdapter().getCount() == 20);
        // Loading more fetches page 2, giving 22 items; the state returns to None when loading
        // ends.
        refresh.autoLoadMore();
        waitUntil("second page", () -> list.getAdapter().getCount() == 22
                && refresh.getState() == RefreshState.None);
        // After a 23rd label and a refresh, the list drops back to one page of 20, with the newest
        // label first.
        saveLabel("New", null, null, null);
        refresh.autoRefresh();
        waitUntil("refreshed", () -> list.getAdapter().getCount() == 20
                && "New".equals(((PersonalTemplate) list.getAdapter().getItem(0)).getName()));

        // Position 1 is Jar, just after New.
        View jar = list.getAdapter().getView(1, null, list);
        jar.findViewById(R.id.item_task_fragment_image).performClick();
        waitUntil("editor opened", () -> shadowOf(home).peekNextStartedActivity() != null);
        PersonalTemplate opened = (PersonalTemplate)
                started(home, EditTemplateActivity.class).getSerializableExtra("personalTemplate");
        // The opened template carries the stored row's ID, which the server names ID.
        assertEquals(text(label("Jar"), "ID"), opened.getId());
        assertEquals("Spices", opened.getTipContent());

        // The memo button opens a TaskTextDialog, found by its class-name tag.
        jar.findViewById(R.id.item_task_fragment_memorial_note).performClick();
        ShadowLooper.idleMainLooper();
        TaskTextDialog memo = (TaskTextDialog)
                home.getSupportFragmentManager().findFragmentByTag(TaskTextDialog.class.getName());
        ((EditText) memo.getDialog().findViewById(R.id.my_dialog_task_text_et)).setText("Pepper");
        memo.getDialog().findViewById(R.id.my_dialog_task_text_iv_affirm).performClick();
        // Both the stored TipContent and list item 0 change, so the saved memo moves Jar to the
        // top of the list.
        waitUntil("memo saved and shown", () -> "Pepper".equals(text(label("Jar"), "TipContent"))
                && "Pepper".equals(((PersonalTemplate) list.getAdapter().getItem(0)).getTipContent()));

        // Jar is now at position 0, so that row is rebuilt for the next step.
        jar = list.getAdapter().getView(0, null, list);
        jar.findViewById(R.id.item_task_fragment_memorial_time).performClick();
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        List<WheelView> wheels = new ArrayList<>();
        View ok = null;
        // The picker's views are searched for its wheels; the last Button found is taken as the
        // confirm button.
        for (View view : views) {
            if (view instanceof WheelView) {
                wheels.add((WheelView) view);
            } else if (view instanceof Button) {
                ok = view;
            }
        }
        // The fifth wheel sets the minutes. Item 45 turns the stored minutes from 30 to 45, as the
        // check below shows.
        wheels.get(4).setCurrentItem(45);
        ok.performClick();

        waitUntil("time saved", () -> "2030-05-01 10:45".equals(text(label("Jar"), "TipTime")));
        // The time edit leaves Address as it was.
        assertEquals("Shelf 2", text(label("Jar"), "Address"));

        // The id is kept before deleting, because label returns null afterwards.
        String id = text(label("Jar"), "ID");
        list.getAdapter().getView(0, null, list).findViewById(R.id.my_item_task_fragment_del_ll).performClick();
        ShadowLooper.idleMainLooper();
        // The confirm dialog has to be accepted before the delete is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_radio_confirm_tv).performClick();
        // After the delete the row is gone from the server, the list refills to 20, and its first
        // item is some other label.
        waitUntil("deleted", () -> label("Jar") == null && list.getAdapter().getCount() == 20
                && !id.equals(((PersonalTemplate) list.getAdapter().getItem(0)).getId()));
    }

    private static void collect(View view, List<View> into) {
        // Depth first, with each parent added before its children.
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    // ---- J27: language

    @Test
    public void languageChoiceIsStoredAndHomeRestartsInIt() throws Exception {
        SelectLanguageActivity select = open(SelectLanguageActivity.class);
        // This picks Traditional Chinese and then saves it.
        click(select, R.id.my_activity_select_language_zh_tw);
        click(select, R.id.my_activity_select_language_save);
        // The choice is stored as language zh and country TW.
        assertEquals("zh", SharedPreferencesSetting.getString(SharedPreferencesSetting.LANGUAGE));
        assertEquals("TW", SharedPreferencesSetting.getString(SharedPreferencesSetting.COUNTRY));
        assertTrue(select.isFinishing());
        Intent restart = started(select, HomeActivity.class);
        // CLEAR_TASK restarts home as the only screen in the task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The restarted home shows its tab and button text in the chosen language.
        HomeActivity home = open(restart);
        assertEquals("標籤", ((TextView) home.findViewById(R.id.my_activity_home_tab_task).findViewById(R.id.tvText)).getText().toString());
        assertEquals("新增標籤", ((TextView) home.findViewById(R.id.my_fragment_home_create_new_label_bt)).getText().toString());
        // A fresh language screen shows the stored choice as selected.
        assertEquals(View.VISIBLE, open(SelectLanguageActivity.class).findViewById(R.id.my_activity_select_language_select_zh_tw).getVisibility());
    }

    // ---- J17: text from a photo and from speech

    /** Opens the editor's options (its "illustrate" tab) and picks the given row. */
    private static void chooseOption(EditTemplateActivity editor, int option) {
        click(editor, R.id.my_activity_edit_template_tab_illustrate);
        ShadowLooper.idleMainLooper();
        // The options dialog is found by its class-name tag.
        CustomOptionsDialog options = (CustomOptionsDialog) editor.getSupportFragmentManager()
                .findFragmentByTag(CustomOptionsDialog.class.getName());
        RecyclerView list = options.getDialog().findViewById(R.id.my_dialog_custom_options_rv);
        // option is the row position in the options list; this test uses 2 for text from a photo
        // and 3 for speech.
        row(list, option).findViewById(R.id.my_item_options_tv).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> labelTexts(HPaintView canvas) {
        List<String> texts = new ArrayList<>();
        // Only LabelSprite children carry text, so any other kind of child is skipped.
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (canvas.getChildAt(i) instanceof LabelSprite) {
                texts.add(((LabelSprite.SpriteData)
                        ((LabelSprite) canvas.getChildAt(i)).getSpriteData()).getText());
            }
        }
        return texts;
    }

    /** MediaStore's picture as the device reads it (Robolectric's answers a blank square whatever the file holds). */
    @Implements(MediaStore.Images.Media.class)
    public static class PictureFromFile {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri)
                throws IOException {
            // Decodes whatever the URI's stream holds, so recognition sees the picture the test
            // drew.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    @Config(shadows = PictureFromFile.class)
    public void textFromPhotoAndFromSpeechLandsInATextSprite() throws Exception {
        HomeActivity home = home();
        // Creating a new label opens the editor with an empty canvas.
        click(home, R.id.my_fragment_home_create_new_label_bt);
        EditTemplateActivity editor = open(started(home, EditTemplateActivity.class));
        HPaintView canvas = editor.findViewById(R.id.my_activity_edit_template_cutform_pv);

        // A blank picture comes first: finishing with no recognised text is refused with the
        // content_no_null toast.
        DistinguishPhotoActivity blank = photograph(editor, textPicture(""));
        click(blank, R.id.my_activity_distinguish_photo_finish);
        assertEquals(app.getString(R.string.content_no_null), ShadowToast.getTextOfLatestToast());
        DistinguishPhotoActivity photo = photograph(editor, textPicture("Thyme 250g"));
        assertEquals("Thyme 250g", ((TextView) photo.findViewById(R.id.my_activity_distinguish_photo_text)).getText().toString());
        click(photo, R.id.my_activity_distinguish_photo_finish);
        // The recognised text becomes the canvas's only text sprite.
        assertEquals(Collections.singletonList("Thyme 250g"), labelTexts(canvas));

        chooseOption(editor, 3);
        DistinguishVoiceActivity voice = open(started(editor, DistinguishVoiceActivity.class));
        View microphone = voice.findViewById(R.id.my_activity_distinguish_voice_microphone);
        // Pressing the microphone starts the recording.
        microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The recorder is read from the singleton's private field to learn the file it writes to.
        MediaRecorder recorder = ReflectionHelpers.getField(
                MediaRecordUtils.getInstance(), "mMediaRecorder");
        // what the microphone heard, as the stand-in's recognition reads it
        Files.write(Paths.get(shadowOf(recorder).getOutputPath()), "Rosemary".getBytes("UTF-8"));
        // The wall clock and the looper clock both move on by 1600 ms, so a check on either one
        // sees the press held that long.
        Thread.sleep(1600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // Releasing ends the recording, and the answer is then awaited.
        microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TextView heard = voice.findViewById(R.id.my_activity_distinguish_voice_text);
        waitUntil("recognised", () -> "Rosemary".equals(heard.getText().toString()));
        click(voice, R.id.my_activity_distinguish_voice_finish);
        // the heard text joins the label's own, as DistinguishVoiceActivity builds it
        assertEquals(Collections.singletonList("Thyme 250gRosemary"), labelTexts(canvas));
    }

    /** Photographs the picture with the editor's "text from a photo" and opens the screen the recognised text goes to. */
    private DistinguishPhotoActivity photograph(EditTemplateActivity editor, byte[] picture) throws Exception {
        chooseOption(editor, 2);
        // The camera is started for a result, and its intent names in EXTRA_OUTPUT the file the
        // app expects the photo in.
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(editor).getNextStartedActivity().getAction());
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the picture into that output file itself, playing the camera's part.
        Files.write(new File(shot.getPath()).toPath(), picture);
        // RESULT_OK comes with no data, so the app reads the photo from its own output file.
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Recognition answers asynchronously, and the next started screen marks its arrival.
        waitUntil("recognised", () -> shadowOf(editor).peekNextStartedActivity() != null);
        return open(started(editor, DistinguishPhotoActivity.class));
    }

    /** A square PNG of the text printed large and dark on white (blank for ""). */
    private static byte[] textPicture(String text) throws Exception {
        // The image is 480 by 480 RGB: first filled white, then the text drawn black in 64-point
        // bold with its baseline at y 260.
        BufferedImage image = new BufferedImage(480, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 480, 480);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        // An empty string draws nothing here, leaving a plain white square.
        g.drawString(text, 40, 260);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The PNG encoding is kept in memory and returned as bytes.
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
