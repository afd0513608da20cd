/*
 * Starts HomeActivity through Robolectric and checks that its tab strip switches the pager.
 * `start` builds the activity and checks the application class and the storage permission request.
 * `clickTab` clicks one child of the strip, idles the main looper and looks up that page's
 * fragment by tag. The CUSTOM_UUID setting decides the outcome: with it set, every tab switches
 * the page; without it, the second tab only shows a LoginDialog.
 */
package com.telmeto.hprinter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.component.dialog.LoginDialog;
import com.telmeto.hprinter.ui.home.activity.HomeActivity;
import com.telmeto.hprinter.ui.home.fragment.HomeFragment;
import com.telmeto.hprinter.ui.home.fragment.MineFragment;
import com.telmeto.hprinter.ui.home.fragment.TaskFragment;
import com.telmeto.hprinter.utils.SharedPreferencesSetting;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J01: the app starts through MyApp into HomeActivity, whose tab strip switches its three pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * setup drives the activity through create, start and resume, so the permission request made
     * during start-up is already recorded.
     */
    private HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(activity.getApplication() instanceof MyApp);
        // WRITE_EXTERNAL_STORAGE has to be among the permissions the activity requested last.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        return activity;
    }

    private Fragment clickTab(HomeActivity activity, int position) {
        ViewGroup strip = activity.findViewById(R.id.my_activity_home_psts);
        // The strip's children are the tabs in page order, so one position picks both the tab and
        // the page.
        strip.getChildAt(position).performClick();
        // Fragment transactions run on the main looper; idling it lets the page attach before the
        // lookup below.
        ShadowLooper.idleMainLooper();
        // ViewPager2's fragment adapter tags each page "f" plus its item id, and by default the
        // item id is the position.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void tabsSwitchToEachPageWhenLoggedIn() {
        SharedPreferencesSetting.set(SharedPreferencesSetting.CUSTOM_UUID, "uuid-1");
        HomeActivity activity = start();
        ViewPager2 pager = activity.findViewById(R.id.my_activity_home_vp);
        // The last entry repeats HomeFragment so that pages[i] matches the click order 0, 1, 2, 0,
        // which also checks going back to the first page.
        Class<?>[] pages = {HomeFragment.class, TaskFragment.class, MineFragment.class, HomeFragment.class};
        for (int i : new int[]{0, 1, 2, 0}) {
            Fragment page = clickTab(activity, i);
            assertEquals(i, pager.getCurrentItem());
            assertNotNull(page);
            assertEquals(pages[i], page.getClass());
            // The clicked tab marks itself selected.
            assertTrue(((ViewGroup) activity.findViewById(R.id.my_activity_home_psts)).getChildAt(i).isSelected());
        }
    }

    @Test
    public void savedLabelsTabAsksForLoginWhenLoggedOut() {
        // No CUSTOM_UUID is set in this test, so the app treats the user as logged out.
        HomeActivity activity = start();
        clickTab(activity, 1);
        // The pager stays on page 0 because the click is intercepted and opens the login dialog
        // instead.
        assertEquals(0, ((ViewPager2) activity.findViewById(R.id.my_activity_home_vp)).getCurrentItem());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
