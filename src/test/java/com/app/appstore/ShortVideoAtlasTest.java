/*
 * Opens ShortVideoActivity and AtlasActivity at position 1 of FirstActivity's static api lists,
 * whose entry points at a local HttpServer, and checks how the screen's two requests fill its
 * list. The server answers GET with three characters and any other method with four, under the
 * status held in the status field, so the two requests together give 3 + 4 = 7 items. The api
 * lists are static and shared by all tests, so stopServer empties them after each test.
 */
package com.app.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntSupplier;

/** The short-video and gallery screens started at a position of their api list, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoAtlasTest {
    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Read on the server's thread for every answer; a test sets it before opening the screens.
     */
    private int status = 200;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The GET request (GetRequest) gets three entries, the POST one (PostRequest) four.
            byte[] body = (exchange.getRequestMethod().equals("GET") ? "abc" : "wxyz").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            // Counted only after the body is written and the stream closed, so a counted request
            // has been answered in full.
            requests.incrementAndGet();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        FirstActivity.shortvideo_api.clear();
        FirstActivity.atlas_api.clear();
    }

    /**
     * An api entry: its address, request kind, headers and params sit under hidden keys that all
     * read "", so it answers the screen's reads in the order the screen makes them.
     */
    private HashMap<String, Object> entry() {
        // Each get takes the next value of this iterator: address, request kind, headers, params.
        // A fifth read throws NoSuchElementException, so the entry serves exactly four reads, and
        // each call to entry starts a fresh sequence.
        Iterator<String> fields = Arrays.asList("http://127.0.0.1:" + server.getAddress().getPort() + "/list", "", "{}", "{}").iterator();
        return new HashMap<String, Object>() {
            @Override
            public Object get(Object key) {
                return fields.next();
            }
        };
    }

    /** Index 0 is an entry whose fields are all "", index 1 the server's; the screen opens at 1. */
    private <T extends Activity> T open(Class<T> screen, ArrayList<HashMap<String, Object>> api) {
        HashMap<String, Object> blank = new HashMap<>();
        blank.put("", "");
        api.addAll(Arrays.asList(blank, entry()));
        // The int extra starts the screen at index 1; setup runs through resume, so the screen's
        // requests go out as it opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("", 1);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void waitFor(IntSupplier count, int expected) throws InterruptedException {
        // Polls for at most about 5 s until the count reaches expected, then always drains ten
        // more rounds so that late posts land and a surplus request or item shows in the exact
        // asserts.
        for (int i = 0; i < 250 && count.getAsInt() < expected; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void shortVideoListFillsFromBothRequests() throws Exception {
        ShortVideoActivity activity = open(ShortVideoActivity.class, FirstActivity.shortvideo_api);
        waitFor(() -> activity.listmap.size(), 7);
        assertEquals(7, activity.listmap.size());
        assertEquals(7, activity.binding.rv.getAdapter().getItemCount());
        // Exactly two requests: one answered with three items, the other with four.
        assertEquals(2, requests.get());
    }

    @Test
    public void atlasListFillsFromBothRequests() throws Exception {
        AtlasActivity activity = open(AtlasActivity.class, FirstActivity.atlas_api);
        waitFor(() -> activity.listmap.size(), 7);
        assertEquals(7, activity.listmap.size());
        assertEquals(7, activity.binding.rv.getAdapter().getItemCount());
        assertTrue(activity.binding.fab.isShown());
    }

    @Test
    public void failedRequestsLeaveBothListsEmpty() throws Exception {
        status = 500;
        ShortVideoActivity video = open(ShortVideoActivity.class, FirstActivity.shortvideo_api);
        AtlasActivity atlas = open(AtlasActivity.class, FirstActivity.atlas_api);
        // Two requests per screen, four in all, each answered with 500.
        waitFor(requests::get, 4);
        assertEquals(4, requests.get());
        assertTrue(video.listmap.isEmpty());
        assertTrue(atlas.listmap.isEmpty());
        // A failed request neither adds items nor closes the screen.
        assertFalse(video.isFinishing() || atlas.isFinishing());
    }
}
