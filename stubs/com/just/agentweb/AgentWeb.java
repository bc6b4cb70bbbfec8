// Stand-in for AgentWeb (com.just.agentweb), which Maven Central does not serve: only the members this app calls,
// handing on to an android.webkit.WebView placed in the caller's parent view.
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/** A WebView with a progress line in a frame, added to a parent view and loading a url. */
public class AgentWeb {
    private final WebCreator webCreator;
    private final View frame;
    private final ViewGroup parent;
    private final ViewGroup.LayoutParams layoutParams;

    private AgentWeb(WebView webView, View frame, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.webCreator = new WebCreator(webView);
        this.frame = frame;
        this.parent = parent;
        this.layoutParams = layoutParams;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    /** Puts the web view into its parent. */
    public AgentWeb ready() {
        if (frame.getParent() == null) {
            parent.addView(frame, layoutParams);
        }
        return this;
    }

    /** Loads the url; an empty one loads nothing. */
    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            webCreator.getWebView().loadUrl(url);
        }
        return this;
    }

    /** Whether the web view has a page to go back to; the callers then go back themselves. */
    public boolean back() {
        // Unlike AgentWeb's own back(), which calls goBack() on the web view when it can go back
        // and then returns true, this stub never moves the page: it only returns canGoBack().
        return webCreator.getWebView().canGoBack();
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public static class AgentBuilder {
        private final Context context;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private int indicatorColor;
        private android.webkit.WebChromeClient webChromeClient;
        private android.webkit.WebViewClient webViewClient;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private boolean interceptUnknownUrl;

        AgentBuilder(Context context) {
            this.context = context;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color) {
            this.useIndicator = true;
            this.indicatorColor = color;
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** How links that no web page can show (other apps' schemes) are opened. */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        /** Links of schemes the web view cannot load are not loaded. */
        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            WebView webView = new WebView(context);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            FrameLayout frame = new FrameLayout(context);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));

            ProgressBar indicator = null;
            if (useIndicator) {
                indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                indicator.setMax(100);
                indicator.setProgressTintList(ColorStateList.valueOf(indicatorColor));
                indicator.setVisibility(View.GONE);
                int height = Math.round(2 * context.getResources().getDisplayMetrics().density);
                frame.addView(indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
            }

            android.webkit.WebViewClient viewClient = webViewClient != null ? webViewClient : new WebViewClient();
            if (viewClient instanceof WebViewClient) {
                ((WebViewClient) viewClient).openOtherPageWays = openOtherPageWays;
                ((WebViewClient) viewClient).interceptUnknownUrl = interceptUnknownUrl;
            }
            webView.setWebViewClient(viewClient);

            android.webkit.WebChromeClient chromeClient = webChromeClient != null ? webChromeClient : new WebChromeClient();
            if (chromeClient instanceof WebChromeClient) {
                ((WebChromeClient) chromeClient).indicator = indicator;
            }
            webView.setWebChromeClient(chromeClient);
            return new AgentWeb(webView, frame, parent, layoutParams);
        }
    }
}
