/*
 * Exercises the folder tab, the folder screen, app details, the unlock gate and app search against
 * a local HttpServer that answers GET with a page and POST with a JSON file list. Tests seed the
 * static FirstActivity.lanzou and config, and stop() clears both along with the server, so no test
 * sees another's folders. The network loads run off the main thread, so waitFor alternates real
 * sleeps with main-looper idling until an adapter or list reaches the expected state. row, name
 * and click then bind, read and fire list views through the idled looper.
 */
package com.app.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.music.fragment.AppListFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /** A folder's page (GET) and its file list (POST): the hidden keys are all "", load more reads its key from AppListLoadCallback. */
    private static final String PAGE = "page";
    /**
     * The array under "" holds the two files a first load lists. The third file sits under the
     * load-more key, so only the tab's load more reads it. The folder screen's load more reads the
     * "" array again, which is why its test expects two more rows.
     */
    private static final String FILES = "{\"\": [{\"\": \"app-one\"}, {\"\": \"app-two\"}], \""
            + com.app.music.fragment.AppListLoadCallback.decryptString() + "\": [{\"\": \"app-three\"}]}";

    /**
     * A FirstActivity.lanzou value. The tab reads its folder's url and its pinned apps under the same hidden key:
     * the url is this list's text, the pinned apps its JSON.
     */
    static class Folder extends ArrayList<HashMap<String, Object>> {
        final String url;

        Folder(String url) {
            this.url = url;
            // A single pinned entry, so a folder tab's list always begins with "pinned-app" at
            // position 0.
            add(entry("pinned-app"));
        }

        @Override
        public String toString() {
            return url;
        }
    }

    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0);
        }
        // These are static lists that the next test's screens would read, so they are emptied
        // after every test.
        FirstActivity.lanzou.clear();
        FirstActivity.config.clear();
    }

    /** Serves page to GET and json to POST on 127.0.0.1; returns the url. */
    private String serve(String page, String json) throws IOException {
        // Port 0 lets the system choose a free port, which is read back below to build the url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The "/" context matches every path, so the folder url and any request a screen
            // builds from it reach this handler; only the method picks page or JSON.
            byte[] body = ("POST".equals(exchange.getRequestMethod()) ? json : page).getBytes(StandardCharsets.UTF_8);
            // The exact length is sent before the body so the client can read to its end; close
            // then ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/folder";
    }

    private static HashMap<String, Object> entry(Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("", value);
        return map;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Waits at most 10 s. Each round advances the main looper by 50 ms so delayed posts fire,
        // then sleeps 20 ms of real time so the background request threads can finish.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for an unbound position, so the row is
        // scrolled into view and laid out first.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView rv, int position) {
        return String.valueOf(((TextView) row(rv, position).findViewById(R.id.name)).getText());
    }

    private static Intent click(Activity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each click yields only what
        // that click started, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private AppListFragment openFolderTab() throws Exception {
        // The server url, wrapped in a Folder, becomes the first tab's folder url, and the
        // Folder's entry becomes its pinned app.
        FirstActivity.lanzou.add(entry(new Folder(serve(PAGE, FILES))));
        LanzouActivity activity = Robolectric.buildActivity(LanzouActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, so this finds
        // the first tab's fragment.
        AppListFragment tab = (AppListFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + activity.binding.viewpager.getAdapter().getItemId(0));
        // The tab sets its adapter only after the folder request has answered.
        waitFor(() -> tab.binding.rv.getAdapter() != null);
        return tab;
    }

    @Test
    public void folderTabListsItsFilesAndAnAppOpensItsDetails() throws Exception {
        AppListFragment tab = openFolderTab();
        RecyclerView rv = tab.binding.rv;

        // the pinned app, the page's folder entries (the page split at a hidden marker: one per character), the files
        int files = 1 + PAGE.length();
        assertEquals(files + 2, rv.getAdapter().getItemCount());
        assertEquals("pinned-app", name(rv, 0));
        assertEquals("app-two", name(rv, files + 1));
        Intent details = click(tab.requireActivity(), row(rv, files + 1));
        assertEquals(AppDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row 1 is the first folder entry; its intent must carry the tab's folder url.
        Intent folder = click(tab.requireActivity(), row(rv, 1));
        assertEquals(LanzouFolderActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals(tab.folderUrl, folder.getStringExtra(""));
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        AppListFragment tab = openFolderTab();
        // the page number sits between hidden markers of the page, which read as "" here: set it as a page with them
        java.lang.reflect.Field pageNum = AppListFragment.class.getDeclaredField("pageNum");
        pageNum.setAccessible(true);
        pageNum.set(tab, "1");

        int size = tab.listmap.size();
        // The observer is registered before the scroll, so it counts only the rows that the load
        // more reports.
        Inserted inserted = Inserted.on(tab.binding.rv.getAdapter());
        // scroll the list past its end, as a swipe up does
        tab.binding.rv.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
        tab.binding.rv.scrollBy(0, 100000);
        tab.binding.rv.stopNestedScroll();
        waitFor(() -> tab.listmap.size() == size + 1);
        assertEquals("app-three", name(tab.binding.rv, size));
        assertEquals("2", pageNum.get(tab));
        // Exactly one inserted row: the single file under the load-more key, reported as an
        // insert.
        assertEquals(1, inserted.rows);
    }

    @Test
    public void folderScreenLoadMoreInsertsTheNextPage() throws Exception {
        Intent intent = new Intent().putExtra("", serve(PAGE, FILES));
        LanzouFolderActivity activity = Robolectric.buildActivity(LanzouFolderActivity.class, intent).setup().get();
        waitFor(() -> activity.binding.rv.getAdapter() != null);
        java.lang.reflect.Field pg = LanzouFolderActivity.class.getDeclaredField("pg");
        pg.setAccessible(true);
        // Like the tab's pageNum, the screen's private page field is set by reflection to "1"
        // before the load more.
        pg.set(activity, "1");

        int size = activity.listmap.size();
        Inserted inserted = Inserted.on(activity.binding.rv.getAdapter());
        // the first page's refresh has ended only once the layout is back at rest
        waitFor(() -> activity.binding.srl.getState() == RefreshState.None);
        // The layout must accept the load for autoLoadMore to return true; the wait above lets the
        // first refresh settle so the layout accepts it.
        assertTrue(activity.binding.srl.autoLoadMore());
        // Two more rows, since this screen's next page again lists app-one and app-two, so
        // position size + 1 is app-two.
        waitFor(() -> activity.listmap.size() == size + 2);
        assertEquals(2, inserted.rows);
        assertEquals("app-two", name(activity.binding.rv, size + 1));
    }

    @Test
    public void folderScreenListsItsFilesAndCopiesItsDescription() throws Exception {
        Intent intent = new Intent().putExtra("", serve(PAGE, FILES));
        LanzouFolderActivity activity = Robolectric.buildActivity(LanzouFolderActivity.class, intent).setup().get();
        waitFor(() -> activity.binding.rv.getAdapter() != null);

        // the page's folder entries (one per character) and the two files; the page has a description
        assertEquals(PAGE.length() + 2, activity.binding.rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.contentCard.getVisibility());
        assertEquals(PAGE, String.valueOf(activity.binding.content.getText()));
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // A click on the card opens a sheet that shows the description. Its button2 copies the
        // text and then closes the sheet, as the last three checks show.
        activity.binding.contentCard.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(PAGE, String.valueOf(((TextView) sheet.findViewById(R.id.subTitle)).getText()));
        sheet.findViewById(R.id.button2).performClick();
        assertEquals(PAGE, String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void detailsFetchThePageAndFillTheDownloadText() throws Exception {
        FirstActivity.lanzou.add(entry("folder-image"));
        // The GET page text is what the screen puts on its download button; POST answers an empty
        // object.
        Intent intent = new Intent().putExtra("", serve("Download (12 MB)", "{}"));
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();

        // The page is fetched off the main thread, so the test waits until the button has text.
        waitFor(() -> activity.binding.download.getText().length() > 0);
        assertEquals("Download (12 MB)", String.valueOf(activity.binding.download.getText()));
    }

    @Test
    public void detailsWithAnEmptyRelatedListHideTheRelatedApps() {
        // the page's url and the related apps are one hidden extra: an empty list is a page that fails to load
        FirstActivity.lanzou.add(entry("folder-image"));
        // The extra "[]" is an empty related list with no loadable page, and the related-apps view
        // must be gone.
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class, new Intent().putExtra("", "[]")).setup().get();
        assertEquals(View.GONE, activity.binding.hot.getVisibility());
    }

    @Test
    public void downloadOpensTheTaskGateWhileItIsLocked() {
        // the folder's gate flag and the unlock file's name are read under hidden keys
        FirstActivity.lanzou.add(entry(""));
        // The unlock file name is set, but no such file exists in a fresh run, so the gate is
        // locked.
        FirstActivity.config.put("", "unlock-code");
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class).setup().get();

        // While locked, download starts TaskActivity instead of a download.
        Intent task = click(activity, activity.binding.download);
        assertEquals(TaskActivity.class.getName(), task.getComponent().getClassName());
    }

    @Test
    public void aWrongOrEmptyCodeKeepsTheGateLocked() {
        FirstActivity.config.put("", "unlock-code");
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // This is the file whose presence would unlock the gate; it must still be absent after
        // both attempts.
        File unlock = new File(activity.getFilesDir() + "unlock-code");

        // An empty code shows one toast; a wrong code then shows a second one.
        activity.binding.button1.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        activity.binding.searchEdit.setText("wrong-code");
        activity.binding.button1.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(unlock.exists());
        // A failed code leaves the gate screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void appSearchListsResultsAndAResultOpensItsDetails() throws Exception {
        // The search reads its server from lanzou's first entry; its POST answer holds one file,
        // found-app.
        FirstActivity.lanzou.add(entry(serve("search page", "{\"\": [{\"\": \"found-app\"}]}")));
        SearchAppActivity activity = Robolectric.buildActivity(SearchAppActivity.class).setup().get();

        activity.binding.searchText.setText("found");
        // Editor action 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search key.
        activity.binding.searchText.onEditorAction(3);
        // The search first asks which folders to search; the positive button starts it.
        AlertDialog folders = (AlertDialog) ShadowDialog.getLatestDialog();
        folders.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.binding.rv.getAdapter() != null);
        assertEquals(1, activity.binding.rv.getAdapter().getItemCount());
        assertEquals("found-app", name(activity.binding.rv, 0));
        Intent details = click(activity, row(activity.binding.rv, 0));
        assertEquals(AppDetailsActivity.class.getName(), details.getComponent().getClassName());
    }
}
