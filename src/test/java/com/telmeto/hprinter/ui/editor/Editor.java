package com.telmeto.hprinter.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.component.sprite.BaseSprite;
import com.telmeto.hprinter.component.view.HPaintView;
import com.telmeto.hprinter.ui.home.activity.EditTemplateActivity;
import com.telmeto.hprinter.ui.home.activity.HomeActivity;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: the label editor as the home page's "create label" button opens it, and ways to drive it. */
final class Editor {
    final EditTemplateActivity activity;
    final HPaintView canvas;

    private Editor(EditTemplateActivity activity) {
        this.activity = activity;
        this.canvas = activity.findViewById(R.id.my_activity_edit_template_cutform_pv);
    }

    static Editor open() throws ReflectiveOperationException {
        // ButterKnife's tap guard is re-enabled by a post that an earlier test's looper may have dropped
        java.lang.reflect.Field guard = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        HomeActivity home = start(HomeActivity.class, null);
        idle();
        home.findViewById(R.id.my_fragment_home_create_new_label_bt).performClick();
        return open(shadowOf(home).getNextStartedActivity());
    }

    static Editor open(Intent intent) {
        Editor editor = new Editor(start(EditTemplateActivity.class, intent));
        idle();
        return editor;
    }

    private static final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    /** Starts a screen, to be closed after the test so that nothing it registered outlives it. */
    static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        started.add(controller);
        return controller.get();
    }

    /** Closes every screen the test started, newest first. */
    static void closeAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = started.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
        idle();
    }

    static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    void click(int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    <T extends DialogFragment> T dialog(Class<T> type) {
        idle();
        for (Fragment fragment : fm().getFragments()) {
            if (type.isInstance(fragment)) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                assertTrue(type.getSimpleName() + " showing", dialog != null && dialog.isShowing());
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    BaseSprite sprite(int index) {
        return (BaseSprite) canvas.getChildAt(index);
    }

    /** Selects a tab of a TabLayout the way a tap does. */
    static void tab(Dialog dialog, int tabLayoutId, int position) {
        ((com.google.android.material.tabs.TabLayout) dialog.findViewById(tabLayoutId)).getTabAt(position).view.performClick();
        idle();
    }

    /** Taps a view twice in quick succession. */
    static void doubleTap(View view) {
        view.performClick();
        // the first tap's single-click callback comes from a worker thread at once; let it land
        // before the second tap, well inside the 350 ms double-tap window
        sleep(50);
        idle();
        view.performClick();
        idle();
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Draws one stroke on a view with touch events. */
    static void stroke(View view, float x0, float y0, float x1, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    /** Picks the editor's module (0 home, 1 shop) on its spinner. */
    void module(int position) {
        ((android.widget.Spinner) activity.findViewById(R.id.my_activity_edit_template_module_s)).setSelection(position);
        idle();
    }

    static void type(Dialog dialog, int id, String text) {
        ((android.widget.EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * Runs the activity the editor (or one of its dialogs) started for a result, lets {@code user}
     * work in it, and hands what it set back to the editor.
     */
    <T extends android.app.Activity> T returnFrom(Class<T> type, Use<T> user) throws Exception {
        android.content.Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        T screen = start(type, started);
        user.accept(screen);
        idle();
        assertTrue(screen.isFinishing());
        shadowOf(activity).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        return screen;
    }

    /**
     * Answers the picture request {@code screen} made last (gallery or document: the picture's
     * address; camera: the picture written where the request asked).
     */
    static void answerPicture(android.app.Activity screen, java.io.File picture) throws java.io.IOException {
        android.content.Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        android.content.Intent data = new android.content.Intent();
        if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            android.net.Uri out = asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            java.nio.file.Files.copy(picture.toPath(), new java.io.File(out.getPath()).toPath());
        } else {
            data.setData(android.net.Uri.fromFile(picture));
        }
        shadowOf(screen).receiveResult(asked, android.app.Activity.RESULT_OK, data);
        idle();
    }

    /** A plain picture of the given size, as a PNG file. */
    static java.io.File photo(int width, int height) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.ORANGE);
        g.fillOval(0, 0, width, height);
        g.dispose();
        return write(image);
    }

    /**
     * Asserts the picture at {@code uri} is the centred square of a {@link #photo}: {@code side}
     * on each edge, orange in the middle, black in the corners (within the JPEG's noise).
     */
    static void assertSquareOfPhoto(String uri, int side) throws java.io.IOException {
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.File(android.net.Uri.parse(uri).getPath()));
        assertEquals(side, image.getWidth());
        assertEquals(side, image.getHeight());
        java.awt.Color middle = new java.awt.Color(image.getRGB(side / 2, side / 2));
        java.awt.Color corner = new java.awt.Color(image.getRGB(0, 0));
        assertTrue(middle.toString(), middle.getRed() > 200 && middle.getGreen() > 150 && middle.getBlue() < 60);
        assertTrue(corner.toString(), corner.getRed() + corner.getGreen() + corner.getBlue() < 60);
    }

    private static java.io.File write(java.awt.image.BufferedImage image) throws java.io.IOException {
        java.io.File file = java.io.File.createTempFile("picture", ".png");
        file.deleteOnExit();
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    /** A picture of a code, made on the host side with ZXing, as a PNG file. */
    static java.io.File picture(com.google.zxing.BarcodeFormat format, String text) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.MultiFormatWriter().encode(text, format, 380, 160);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        return write(image);
    }

    interface Use<T> {
        void accept(T t) throws Exception;
    }

    /** Taps the row showing {@code text} in an options dialog of the editor. */
    void option(Class<? extends DialogFragment> type, int text) {
        RecyclerView rows = dialog(type).getDialog().findViewById(R.id.my_dialog_custom_options_rv);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView row = rows.getChildAt(i).findViewById(R.id.my_item_options_tv);
            if (row.getText().toString().equals(activity.getString(text))) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no option " + activity.getString(text));
    }

    /** Runs the main looper until {@code done} holds, for at most ten seconds. */
    static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            sleep(10);
        }
        assertTrue("not within ten seconds", done.getAsBoolean());
    }

    /** The row of a list showing {@code text}, scrolled into view. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && text(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String text(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }

    /** Sets the label length in its dialog: {@code mm}, or automatic when null. */
    void length(String mm) {
        click(R.id.my_activity_edit_template_tab_length);
        Dialog d = dialog(com.telmeto.hprinter.component.dialog.LabelLengthDialog.class).getDialog();
        ((android.widget.Switch) d.findViewById(R.id.my_dialog_length_switch)).setChecked(mm == null);
        if (mm != null) {
            type(d, R.id.my_dialog_length_et, mm);
        }
        clickIn(d, R.id.my_dialog_length_confirm_iv);
    }

    /** Adds a text through the text tab's dialog. */
    void addText(String text) {
        click(R.id.my_activity_edit_template_tab_text);
        Dialog d = dialog(com.telmeto.hprinter.component.dialog.TextCategoryDialog.class).getDialog();
        type(d, R.id.my_dialog_text_category_et, text);
        clickIn(d, R.id.my_dialog_text_category_confirm_v);
    }

    static android.widget.Button button(Dialog dialog, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (android.widget.Button) found.get(0);
    }

    interface Request {
        void send(com.telmeto.hprinter.net.RequestDataListener listener);
    }

    /** The list a request to the server answers with. */
    static java.util.List<?> fetch(Request request) {
        java.util.List<java.util.List<?>> answer = new java.util.ArrayList<>();
        request.send(new com.telmeto.hprinter.net.RequestDataListener() {
            @Override
            public void onObjectDataResponse(Object data, com.telmeto.hprinter.model.Base base) {
            }

            @Override
            public void onListDataResponse(java.util.List<?> data, com.telmeto.hprinter.model.Base base) {
                answer.add(data);
            }

            @Override
            public void onFailure(String message) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> !answer.isEmpty());
        return answer.get(0);
    }

    /** Opens a sprite's text dialog with a double tap and turns to its style tab. */
    Dialog styleTab(View sprite) {
        doubleTap(sprite);
        Dialog d = dialog(com.telmeto.hprinter.component.dialog.TextCategoryDialog.class).getDialog();
        tab(d, R.id.my_dialog_text_category_tl, 1);
        return d;
    }

    /** Scrolls the typeface dialog's wheel to {@code name} and confirms it. */
    void pickFont(String name) {
        com.telmeto.hprinter.component.dialog.TypefaceDialog typefaces = find(fm(), com.telmeto.hprinter.component.dialog.TypefaceDialog.class);
        Dialog d = typefaces.getDialog();
        com.telmeto.hprinter.ui.home.view.FontWheelListView wheel = d.findViewById(R.id.my_dialog_typeface_list_view);
        int target = -1;
        for (int i = 0; i < wheel.getAdapter().getCount(); i++) {
            if (name.equals(wheel.getAdapter().getItem(i))) {
                target = i;
            }
        }
        assertTrue("no font " + name, target >= 0);
        // scrolled until the wheel settles with its middle row on the chosen one
        int first = target - 2;
        for (int i = 0; i < 5 && com.telmeto.hprinter.ui.home.view.FontWheelListView.mCurPosition != target; i++) {
            wheel.setSelection(Math.max(0, first));
            idle();
            wheel.onScrollStateChanged(wheel, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            first += target - com.telmeto.hprinter.ui.home.view.FontWheelListView.mCurPosition;
        }
        assertEquals(target, com.telmeto.hprinter.ui.home.view.FontWheelListView.mCurPosition);
        clickIn(d, R.id.my_dialog_typeface_confirm_iv);
    }

    /** A fragment of the given type shown anywhere under {@code fm}. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment fragment : fm.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
