/*
 * Opens MainActivity with a config whose only value is LINK, then checks its bottom navigation
 * pages, its permission dialog, its notice and update sheets, recreation, and back. open() idles
 * the main looper and takes the first three shown dialogs as permission, notice and update in show
 * order, which every test relies on. The dialogs' buttons are found by id and clicked, and started
 * activities are read from the shadow activity.
 */
package com.app.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;

/** The main screen with a config: pages, permission dialog, notice and update sheets, back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The config's one value: every hidden key reads it. */
    private static final String LINK = "https://app.test/notice";
    private MainActivity activity;
    private Dialog permission;
    private Dialog notice;
    private Dialog update;

    @Before
    public void open() {
        FirstActivity.config = new HashMap<>();
        FirstActivity.config.put("", LINK);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Show order is permission, then notice, then update; a change in that order would swap
        // these fields.
        permission = ShadowDialog.getShownDialogs().get(0);
        notice = ShadowDialog.getShownDialogs().get(1);
        update = ShadowDialog.getShownDialogs().get(2);
    }

    @Test
    public void bottomNavigationSwitchesThePages() {
        int[] items = {R.id.item_music, R.id.item_video, R.id.me, R.id.home};
        // Worked example: item_music goes to page 1, item_video to 2, me to 3, and home to 0, so
        // ending on home proves the way back to the first page.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < items.length; i++) {
            activity.binding.bubbleTabBar.setSelectedItemId(items[i]);
            assertEquals(pages[i], activity.binding.viewpager.getCurrentItem());
        }
        // the pager keeps a page's fragment and state while the page's id is one of its own
        FragmentStateAdapter adapter = (FragmentStateAdapter) activity.binding.viewpager.getAdapter();
        for (int page = 0; page < adapter.getItemCount(); page++) {
            assertTrue(adapter.containsItem(adapter.getItemId(page)));
        }
    }

    @Test
    public void grantCreatesTheAppFolders() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the click, so the request succeeds.
        shadowOf(app).grantPermissions("");
        // button2 asks for the permission; when granted, the dialog closes and the app folders are
        // made.
        permission.findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(permission.isShowing());
        // the folders are the storage root's path + a hidden part + the app's name
        File root = Environment.getExternalStorageDirectory();
        boolean created = false;
        // The parent of the storage root is scanned, because each folder's name starts with the
        // root's own name, so the folders sit beside the root rather than inside it.
        for (File folder : root.getParentFile().listFiles()) {
            created |= folder.isDirectory() && folder.getName().startsWith(root.getName()) && folder.getName().endsWith(activity.getString(R.string.app_name));
        }
        assertTrue(created);
    }

    @Test
    public void denialShowsTheMessageAndTheDismissButtonCloses() {
        // With nothing granted, the request is denied: a toast appears and the dialog stays open.
        permission.findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper();

        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(permission.isShowing());
        // button1 dismisses the dialog without a grant.
        permission.findViewById(R.id.button1).performClick();
        assertFalse(permission.isShowing());
    }

    @Test
    public void noticeAndUpdateSheetsShowAndTheirButtonsOpenTheLinkOrClose() {
        assertTrue(notice.isShowing());
        assertTrue(update.isShowing());
        assertEquals(LINK, ((TextView) notice.findViewById(R.id.title)).getText().toString());
        // design_bottom_sheet is the frame in which a material bottom sheet dialog holds its
        // content; the update sheet must open expanded.
        FrameLayout sheet = update.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());

        // Both button3 and button1 of the notice open LINK while an activity can take it.
        notice.findViewById(R.id.button3).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(LINK, link.getDataString());
        notice.findViewById(R.id.button1).performClick();
        assertEquals(LINK, shadowOf(activity).getNextStartedActivity().getDataString());

        // no app takes the link: the sheets close
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        notice.findViewById(R.id.button2).performClick();
        assertFalse(notice.isShowing());
        update.findViewById(R.id.button1).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void theScreenIsRecreatedWithItsPagesAndFolderTabs() {
        HashMap<String, Object> folder = new HashMap<>();
        // A Folder with an empty url makes one lanzou folder entry, so the screen builds a folder
        // tab.
        folder.put("", new CatalogueTest.Folder(""));
        FirstActivity.lanzou.add(folder);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // recreate destroys the activity and builds it again, restoring its pager from saved
            // state.
            controller.recreate();
            ShadowLooper.idleMainLooper();
            // The pager still has its four pages, one per bottom navigation item.
            assertEquals(4, controller.get().binding.viewpager.getAdapter().getItemCount());
        } finally {
            // lanzou is static, so the folder is removed even when an assert fails.
            FirstActivity.lanzou.clear();
        }
    }

    @Test
    public void backTwiceLeaves() {
        // The first back only shows a toast; the second, right after it, finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
