/*
 * Drives FirstActivity from a launcher intent. launch() resets the static config, inform and
 * lanzou, builds the activity, and waits until its first config request fails and leaves two
 * dialogs shown: loading, then the line choice. Tests either confirm lines until the main screen
 * starts, or point makeHttpRequest at a local HttpServer serving an encrypted config or another
 * payload. They then check the parsed statics, view text and dialog count. Dialogs are taken from
 * ShadowDialog's shown list, which keeps show order, so the newest is last.
 */
package com.app.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The start as the launcher runs it: the config request, its parse, and the line-choice dialog. */
@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    private HttpServer server;
    private FirstActivity activity;

    @Before
    public void launch() {
        // Fresh instances, so statics filled by another test cannot change what this launch parses
        // or shows.
        FirstActivity.config = new HashMap<>();
        FirstActivity.inform = new ArrayList<>();
        FirstActivity.lanzou = new ArrayList<>();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.app.appstore", "com.app.appstore.FirstActivity");
        activity = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
        // the start's request goes to the hidden URL "", which fails: the loading dialog, then the line choice
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void failedRequestsOfferTheLinesThenOpenTheMainScreen() {
        // Worked example: at shown 2 the line dialog has 3 lines and position 1 checked.
        // Confirming retries, and the failure shows a third dialog with position 2 checked.
        // Confirming that one opens MainActivity instead.
        for (int shown = 2; shown <= 3; shown++) {
            AlertDialog lines = latestDialog();
            assertTrue(lines.isShowing());
            assertEquals(3, lines.getListView().getCount());
            assertEquals(shown - 1, lines.getListView().getCheckedItemPosition());
            lines.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            int next = shown + 1;
            // Either condition ends the wait: another line dialog, or a started activity, which
            // peek leaves in place for the check below.
            waitFor(() -> ShadowDialog.getShownDialogs().size() == next || shadowOf(activity).peekNextStartedActivity() != null);
        }
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Dialog 0 is the loading dialog; it must be dismissed once the main screen opens.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
    }

    @Test
    public void encryptedConfigFillsTheConfigAndListsThenTheCountdownNumberFails() throws Exception {
        // The config is one list under "" holding one map with a link.
        serve(encrypt("{\"\":[{\"\":\"https://example.org/app\"}]}"));
        activity.makeHttpRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/config");
        // The parse succeeds, but its countdown step fails, so a third dialog appears.
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 3);

        assertEquals("https://example.org/app", FirstActivity.inform.get(0).get(""));
        // inform and lanzou hold equal content after the parse.
        assertEquals(FirstActivity.inform, FirstActivity.lanzou);
        assertTrue(FirstActivity.config.get("") instanceof List);
        // The name view shows the list's toString: one map whose key "" maps to the link.
        assertEquals("[{=https://example.org/app}]", activity.binding.name.getText().toString());
        // the list under "" is no number for the countdown: the catch offers the lines again
        assertTrue(latestDialog().isShowing());
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());

        // The image opens ACTION_VIEW with that same text as its data.
        activity.binding.image.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("[{=https://example.org/app}]", link.getDataString());
    }

    @Test
    public void payloadThatIsNotTheConfigOffersTheLinesAgain() throws Exception {
        // This is plain text, not Base64 ciphertext, so decryption fails before anything is
        // stored.
        serve("<html>not the config</html>");
        activity.makeHttpRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/config");
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 3);

        assertTrue(latestDialog().isShowing());
        assertTrue(FirstActivity.config.isEmpty());
        assertTrue(FirstActivity.inform.isEmpty());
        // The name view keeps its empty text because nothing was parsed.
        assertEquals("", activity.binding.name.getText().toString());
    }

    private static AlertDialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        return (AlertDialog) shown.get(shown.size() - 1);
    }

    private void serve(String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only paths under "/config" reach this handler; HttpServer answers 404 to any other path.
        server.createContext("/config", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            // Closing the body stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** As crypto.CipherUtils reads it: AES/CBC/PKCS5Padding, key and iv "" zero-padded to 16 bytes, Base64. */
    private static String encrypt(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[16], "AES"), new IvParameterSpec(new byte[16]));
        // Base64 turns the ciphertext into text that can be sent as the response body.
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    private static void waitFor(BooleanSupplier condition) {
        // Waits at most 10 s. An interrupted sleep becomes an AssertionError so that callers need
        // no throws clause.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
