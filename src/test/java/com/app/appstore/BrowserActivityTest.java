/*
 * Checks that BrowserActivity loads the page passed in its "" extra into its AgentWeb WebView, and
 * that a download the WebView offers can have its url copied from the dialog it raises.
 */
package com.app.appstore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void loadsIntentPageAndCopiesDownloadUrl() {
        String page = "https://app.test/page.html";
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class,
                new Intent().putExtra("", page)).setup().get();
        WebView webView = activity.mAgentWeb.getWebCreator().getWebView();
        // The shadow records the last url handed to loadUrl, so this proves the extra reached the
        // WebView.
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        String url = "http://127.0.0.1:8/app.apk";
        // The download listener the activity registered is called directly, as the WebView would
        // call it: empty user agent, disposition and mime type, and a length of 1.
        shadowOf(webView).getDownloadListener().onDownloadStart(url, "", "", "", 1);
        // Idling runs any posted work that shows the dialog, so it can then be looked up.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
