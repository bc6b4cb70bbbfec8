/*
 * Runs SearchActivity under Robolectric against a JDK HttpServer bound to a free local port, so
 * every request the screen makes lands in the handler set up in start. Each test types a keyword,
 * mostly an address on that server, through search, then checks the tabs, the lists the pages
 * fill, web resource sniffing or music playback. The handler counts requests, records the last
 * query and can fail exactly one request, and it picks its answer from the path and query. Work
 * the app posts back from its network threads runs only when waitFor or an explicit idle drains
 * the main looper.
 */
package com.app.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.lxkd6.databinding.FragmentSniffBinding;
import com.app.music.fragment.MusicOneFragment;
import com.app.music.fragment.MusicTwoFragment;
import com.app.music.fragment.SniffListFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The search screen as the me tab opens it, with a keyword that is the address of a local server. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private HttpServer server;
    private String base;
    /**
     * Counts every request, HEAD and failed ones included, since the handler bumps it before any
     * other check.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /** The next request answers 500 while set; the last query asked for. */
    private final AtomicBoolean failNext = new AtomicBoolean();
    private volatile String lastQuery;
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; with no executor set, the server's own thread
        // runs the handler one request at a time.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            // String.valueOf turns a missing query into "null", which matches none of the cases
            // below and so gets "ab".
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            lastQuery = query;
            // getAndSet clears the flag as it reads it, so only one request fails; -1 sends the
            // 500 with no body.
            if (failNext.getAndSet(false)) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            // The app tabs ask for the keyword itself (k=), the wallpaper tabs add a page offset (k=0, k=30, ...),
            // the first app tab a page number (k=1: its text is split into one item per character).
            String answer = path.equals("/song") ? "{\"\":\"" + base + "/song.mp3\"}"
                    : query.equals("k=") ? "{\"\":[{\"\":\"5\"}]}"
                    : query.matches("k=[0-9]*0") ? "{\"\":{\"\":[{\"\":\"a\"},{\"\":\"b\"}]}}" : "ab";
            // HEAD answers carry only headers: a content type picked from the file extension and a
            // length of 2048. The sniff test's counts depend on them: two .png, one .mp4, one
            // .mp3, while /page is text/html.
            if (exchange.getRequestMethod().equals("HEAD")) {
                String type = path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4"
                        : path.endsWith(".mp3") ? "audio/mpeg" : "text/html";
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.getResponseHeaders().set("Content-Length", "2048");
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The exact length is sent up front; closing the body stream ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The handler reads base only when it answers /song, so setting it after start is in time
        // for every request.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // setup takes the activity through create, start and resume, so its binding is ready when
        // the tests begin.
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        // Only the server is stopped here; the activity is left as the test left it.
        server.stop(0);
    }

    /**
     * Polls for up to 250 rounds of 20 ms, about 5 s, draining the main looper each round so
     * callbacks posted from network threads run. The last drain catches anything posted in the
     * final round. It never fails on timeout (the asserts after it do), and waitFor(() -> true) is
     * a single drain.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Types the keyword, opens the source list and picks its first entry. */
    private void search(String keyword) throws InterruptedException {
        activity.binding.searchEdit.setText(keyword);
        activity.binding.switchButton.performClick();
        assertEquals(View.VISIBLE, activity.binding.switchLayout.getVisibility());
        waitFor(() -> activity.binding.switchRv.getChildCount() > 0);
        // Picks the first source as soon as a row exists; the closing drain lets the tabs that the
        // pick rebuilds appear before the caller checks them.
        activity.binding.switchRv.getChildAt(0).performClick();
        waitFor(() -> true);
    }

    @Test
    public void keywordAndSourceRebuildTheTabsAndAnEmptyKeywordHidesThem() throws Exception {
        assertEquals(View.GONE, activity.binding.tabs.getVisibility());
        search(base + "/s?k=");
        // After a pick the source list is only made invisible, not gone.
        assertEquals(View.INVISIBLE, activity.binding.switchLayout.getVisibility());
        assertTrue(activity.binding.tabs.isShown());
        // Every source's name is a hidden string, so all four sources' tabs are built.
        assertEquals(12, activity.binding.tabs.getTabCount());
        assertEquals(12, activity.binding.viewpager.getAdapter().getItemCount());
        // A second search builds new tab fragments, so the one kept from before must not be the
        // current one.
        MusicOneFragment before = activity.musicOneFragment;
        search(base + "/s?k=");
        assertNotSame(before, activity.musicOneFragment);
        assertEquals(12, activity.binding.tabs.getTabCount());
        // An empty keyword hides both the tab strip and the pager.
        search("");
        assertEquals(View.GONE, activity.binding.tabs.getVisibility());
        assertEquals(View.GONE, activity.binding.viewpager.getVisibility());
    }

    @Test
    public void theScreenIsRecreatedWithItsTabsAndSearchesAgain() throws Exception {
        search(base + "/s?k=");
        controller.recreate();
        // recreate destroys the activity and builds a new one, and get then returns the new
        // instance; without reassigning, the test would keep reading the destroyed screen's
        // binding.
        activity = controller.get();
        search(base + "/s?k=");
        assertEquals(12, activity.binding.tabs.getTabCount());
        // Page 6 is the first wallpaper tab; switching without smooth scrolling makes it current
        // at once.
        activity.binding.viewpager.setCurrentItem(6, false);
        // Its first page asks for k=0, which ends in 0, so the server's two-item list fills it.
        waitFor(() -> items(activity.wallFragment1.binding.getRoot()) == 2);
        assertEquals(2, items(activity.wallFragment1.binding.getRoot()));
    }

    /**
     * A page whose list has no adapter yet counts as empty, so polling before the load sets one up
     * does not throw.
     */
    private static int items(View root) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(R.id.rv)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void eachTabRefreshesAndTheListsWhoseAddressIsTheKeywordFill() throws Exception {
        search(base + "/s?k=");
        // Visiting each of the 12 pages, with a drain after each, makes the pager create every tab
        // so that every tab starts its refresh.
        for (int i = 0; i < 12; i++) {
            activity.binding.viewpager.setCurrentItem(i, false);
            waitFor(() -> true);
        }
        // The five requests come from the two wallpaper tabs (k=0, two items each), the app tab
        // that sends k=1 ("ab", one item per character, so two) and the two app tabs that send the
        // bare k= (one item each).
        waitFor(() -> requests.get() >= 5 && items(activity.hlxSqAppFragment.binding.getRoot()) > 0);
        assertEquals(2, items(activity.wallFragment1.binding.getRoot()));
        assertEquals(2, items(activity.wallFragment2.binding.getRoot()));
        assertEquals(2, items(activity.vxatAppFragment.binding.getRoot()));
        assertEquals(1, items(activity.hlxAppFragment.binding.getRoot()));
        assertEquals(1, items(activity.hlxSqAppFragment.binding.getRoot()));
        // The music and sticker tabs' addresses are hidden strings: their refresh fails and finishes.
        for (SmartRefreshLayout srl : new SmartRefreshLayout[]{activity.musicOneFragment.binding.srl,
                activity.musicTwoFragment.binding.srl, activity.stickerFragment.binding.srl}) {
            // Each failing tab's refresh must end back in the idle state with an empty list.
            waitFor(() -> srl.getState() == RefreshState.None);
            assertEquals(RefreshState.None, srl.getState());
            assertEquals(0, items(srl));
        }
        // The music and sticker tabs never reach this server, so the count stays at the five tab
        // requests.
        assertEquals(5, requests.get());
    }

    @Test
    public void theWallpaperTabLoadsMorePageAfterPage() throws Exception {
        search(base + "/s?k=");
        activity.binding.viewpager.setCurrentItem(6, false);
        View wall = activity.wallFragment1.binding.getRoot();
        waitFor(() -> items(wall) == 2);
        for (int expected : new int[]{4, 6}) {
            // A load more can start only once the previous one has ended; autoLoadMore returns
            // true when it starts one.
            waitFor(() -> activity.wallFragment1.binding.srl.getState() == RefreshState.None);
            assertTrue(activity.wallFragment1.binding.srl.autoLoadMore());
            // Each page adds the two items of an answer to a k= ending in 0, so the list grows 2,
            // 4, 6.
            waitFor(() -> items(wall) == expected);
            assertEquals(expected, items(wall));
            // the footer ends the load once its shortest showing time has passed
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        search(base + "/s?k=");
        activity.binding.viewpager.setCurrentItem(6, false);
        View wall = activity.wallFragment1.binding.getRoot();
        waitFor(() -> items(wall) == 2);
        // Set after the first page has arrived, so the failure falls on the load more's request,
        // not on the refresh.
        failNext.set(true);
        waitFor(() -> activity.wallFragment1.binding.srl.getState() == RefreshState.None);
        assertTrue(activity.wallFragment1.binding.srl.autoLoadMore());
        waitFor(() -> activity.wallFragment1.binding.srl.getState() == RefreshState.None);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The failed page added nothing, and the list keeps its first two items.
        assertEquals(2, items(wall));
        assertTrue(activity.wallFragment1.binding.srl.autoLoadMore());
        waitFor(() -> items(wall) == 4);
        // The retry asked for offset 30 again, the second page, so the failure did not move the
        // page on.
        assertEquals("k=30", lastQuery);
        // the second music tab's address is hidden (""): its load more fails and keeps the first page
        SmartRefreshLayout music = activity.musicTwoFragment.binding.srl;
        activity.binding.viewpager.setCurrentItem(5, false);
        waitFor(() -> music.getState() == RefreshState.None);
        music.autoLoadMore();
        waitFor(() -> music.getState() == RefreshState.None);
        // page is private, so it is read by reflection; 1 means the failed load more counted no
        // page.
        Field page = MusicTwoFragment.class.getDeclaredField("page");
        page.setAccessible(true);
        assertEquals(1, page.get(activity.musicTwoFragment));
    }

    @Test
    public void theAppTabReportsItsNextPageAsInsertedRows() throws Exception {
        search(base + "/s?k=");
        // Page 9 is the app tab whose first page is the split "ab", two rows.
        activity.binding.viewpager.setCurrentItem(9, false);
        View apps = activity.vxatAppFragment.binding.getRoot();
        waitFor(() -> items(apps) == 2);
        // Attached once the first page is in, so rows records only what the load more adds: 4 − 2
        // = 2.
        Inserted inserted = Inserted.on(((RecyclerView) apps.findViewById(R.id.rv)).getAdapter());
        waitFor(() -> activity.vxatAppFragment.binding.srl.getState() == RefreshState.None);
        assertTrue(activity.vxatAppFragment.binding.srl.autoLoadMore());
        waitFor(() -> items(apps) == 4);
        assertEquals(2, inserted.rows);
    }

    private static int sniffed(SniffListFragment tab) {
        // binding is cast to FragmentSniffBinding to reach its list; every sniff tab is read
        // through that layout.
        return ((FragmentSniffBinding) tab.binding).rv.getAdapter().getItemCount();
    }

    @Test
    public void theWebTabLoadsTheKeywordAndItsResourcesReachTheirTabs() throws Exception {
        // Here the keyword is a page address rather than a query, and the web tab loads it as
        // given.
        search(base + "/page");
        WebView webView = activity.sniffWebFragment.mAgentWeb.getWebCreator().getWebView();
        assertEquals(base + "/page", shadowOf(webView).getLastLoadedUrl());
        // Robolectric's WebView fetches nothing, so each resource is reported by calling the
        // client's onLoadResource directly. The page's own address is among them and, being
        // text/html, reaches no list.
        for (String resource : new String[]{"/page", "/a.png", "/b.mp4", "/c.mp3", "/d.png"}) {
            activity.sniffWebFragment.mWebViewClient.onLoadResource(webView, base + resource);
        }
        waitFor(() -> sniffed(activity.sniffImageFragment) == 2 && sniffed(activity.sniffVideoFragment) == 1
                && sniffed(activity.sniffAudioFragment) == 1);
        assertEquals(2, sniffed(activity.sniffImageFragment));
        assertEquals(1, sniffed(activity.sniffVideoFragment));
        assertEquals(1, sniffed(activity.sniffAudioFragment));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPickedSongPlaysInThePlayerSheetAndItsSliderSeeks() throws Exception {
        // Gives the shadow player a 60000 ms track with no preparation delay for the address that
        // /song answers with, so the player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/song.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        search(base + "/s?k=");
        // Page 4 is the first music tab.
        activity.binding.viewpager.setCurrentItem(4, false);
        waitFor(() -> true);
        MusicOneFragment fragment = activity.musicOneFragment;
        // The song list's own address is hidden (""), so the click gets a song as the list holds it:
        // its address, title and singer sit under hidden keys, so all three read the one value.
        HashMap<String, Object> song = new HashMap<>();
        song.put("", base + "/song");
        // The click handler is called directly, with no view and position 0.
        new MusicOneFragment.ClickListener(fragment).onItemClick(null, song, 0);
        // A loading dialog shows while the song's file address is fetched from /song; the player
        // sheet then replaces it.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertFalse(loading.isShowing());
        assertEquals(base + "/song", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        MediaPlayer player = fragment.mediaPlayer;
        waitFor(player::isPlaying);
        assertTrue(player.isPlaying());
        // The slider's top equals the 60000 ms duration.
        assertEquals(60000f, fragment.seekBar.getValueTo(), 0f);
        // dragging the slider to 30 s seeks the song there
        Field field = fragment.seekBar.getClass().getSuperclass().getDeclaredField("touchListeners");
        field.setAccessible(true);
        List<Slider.OnSliderTouchListener> touch = (List<Slider.OnSliderTouchListener>) field.get(fragment.seekBar);
        touch.forEach(listener -> listener.onStartTrackingTouch(fragment.seekBar));
        fragment.seekBar.setValue(30000f);
        touch.forEach(listener -> listener.onStopTrackingTouch(fragment.seekBar));
        waitFor(() -> true);
        assertEquals(30000, player.getCurrentPosition());
        // button1 closes the sheet and stops the song.
        sheet.findViewById(R.id.button1).performClick();
        waitFor(() -> !sheet.isShowing());
        assertFalse(sheet.isShowing());
        assertFalse(player.isPlaying());
        // leaving the screen releases the player
        controller.pause().stop().destroy();
        // END is the shadow player's state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
