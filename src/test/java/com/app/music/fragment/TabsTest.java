/*
 * Hosts each of the main screen's four tabs alone in Host and checks what its lists show from
 * FirstActivity's static lists and config, and which screen a tap starts with which extra. Each
 * entry is a map holding one key, so every key the tab reads gets the same value. show must run
 * before click, because click reads started intents from the host that show records. clearLists
 * empties the static lists and config after each test, so entries don't leak into the next one.
 */
package com.app.music.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.appstore.AaaActivity;
import com.app.appstore.AtlasActivity;
import com.app.appstore.BrowserActivity;
import com.app.appstore.FirstActivity;
import com.app.appstore.LanzouActivity;
import com.app.appstore.R;
import com.app.appstore.SearchActivity;
import com.app.appstore.ShortVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /** Hosts one tab as the main screen's pager does: added to a resumed activity. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // setTheme comes before super.onCreate so the tab's views inflate under the app theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Shadow of the latest host activity; each call to show replaces it.
     */
    private ShadowActivity host;

    @After
    public void clearLists() {
        FirstActivity.banner.clear();
        FirstActivity.homeTools.clear();
        FirstActivity.lanzou.clear();
        FirstActivity.inform.clear();
        FirstActivity.shortvideo_api.clear();
        FirstActivity.atlas_api.clear();
        FirstActivity.config.clear();
    }

    private <F extends Fragment> F show(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the tab synchronously; the idle then runs what its views posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        host = shadowOf(activity);
        return fragment;
    }

    /** A config list entry: the hidden keys are all "", so it answers every key with this value. */
    private static HashMap<String, Object> entry(Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("", value);
        return map;
    }

    private Intent click(RecyclerView rv, int position) {
        // Scrolling and draining lays the row out first; findViewHolderForAdapterPosition returns
        // null for a row that is not laid out, and the click would then throw.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Takes the oldest started intent not yet read, or null if the click started nothing.
        return host.getNextStartedActivity();
    }

    @Test
    public void bannerShowsOnePagePerItemAndATapOpensItsUrl() {
        FirstActivity.banner.add(entry("page-one"));
        FirstActivity.banner.add(entry("page-two"));
        OneFragment tab = show(new OneFragment());

        // The banner's first child is a ViewPager2, whose own first child is the RecyclerView that
        // holds the pages.
        ViewPager2 pager = (ViewPager2) tab.binding.banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getItemCount());
        Intent browser = click((RecyclerView) pager.getChildAt(0), 0);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("page-one", browser.getStringExtra(""));
    }

    @Test
    public void homeToolOpensTheBrowserWithItsUrlAndTheNoticeScrolls() {
        FirstActivity.homeTools.add(entry("tool-url"));
        FirstActivity.config.put("", "a notice far longer than one line of the home tab can hold, so it has to scroll");
        OneFragment tab = show(new OneFragment());
        // A marquee runs only while its view is selected.
        assertEquals(TextUtils.TruncateAt.MARQUEE, tab.binding.gdtz.getEllipsize());
        assertTrue(tab.binding.gdtz.isSelected());

        Intent browser = click(tab.binding.rv, 0);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("tool-url", browser.getStringExtra(""));
    }

    @Test
    public void shareStartsAChooser() {
        OneFragment tab = show(new OneFragment());

        tab.binding.iconCard.performClick();
        // Sharing starts a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, host.getNextStartedActivity().getAction());
    }

    @Test
    public void appsTabHasOneTabPerFolder() {
        // a folder's title and its pinned apps are read under the same hidden key: an empty list
        FirstActivity.lanzou.add(entry(new ArrayList<>()));
        FirstActivity.lanzou.add(entry(new ArrayList<>()));
        TwoFragment tab = show(new TwoFragment());

        // Two folders give two tabs.
        assertEquals(2, tab.binding.tabs.getTabCount());
    }

    @Test
    public void noticeOpensTheBrowser() {
        FirstActivity.inform.add(entry("notice-url"));
        ThreeFragment tab = show(new ThreeFragment());

        Intent browser = click(tab.binding.rv, 0);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("notice-url", browser.getStringExtra(""));
    }

    @Test
    public void eachEntryOfTheMeTabOpensItsScreen() {
        FirstActivity.shortvideo_api.add(entry("video-one"));
        FirstActivity.shortvideo_api.add(entry("video-two"));
        FirstActivity.atlas_api.add(entry("atlas-one"));
        FourFragment tab = show(new FourFragment());

        Class<?>[] screens = {SearchActivity.class, LanzouActivity.class, ShortVideoActivity.class,
                ShortVideoActivity.class, AtlasActivity.class, AaaActivity.class};
        // -1 is getIntExtra's default here, so it marks rows whose intent carries no position; the
        // video rows pass 0 and 1, the atlas row 0.
        int[] positions = {-1, -1, 0, 1, 0, -1};
        // With two video entries and one atlas entry, the list has six rows, one per screen in the
        // order above.
        assertEquals(screens.length, tab.binding.rv.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            Intent intent = click(tab.binding.rv, i);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(positions[i], intent.getIntExtra("", -1));
        }
    }
}
