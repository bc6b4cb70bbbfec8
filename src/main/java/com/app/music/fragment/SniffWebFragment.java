/*
 * Loads keyword in an AgentWeb view whose client reports every resource URL the page requests.
 * Each URL gets its own thread that sends a HEAD request for the type and size. The handler then
 * routes the result, on the main thread, by MIME prefix to SearchActivity's image, video or audio
 * tab. Resources of any other type, or whose request fails, go to no tab.
 */
package com.app.music.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.app.appstore.R;
import com.app.appstore.SearchActivity;
import com.app.lxkd6.base.BaseFragment;
import com.app.lxkd6.databinding.FragmentSniffWebBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The web sniffing source's page tab: loads the keyword's page, and hands each image, video and
 * audio resource the page loads to the search screen's list tabs.
 */
public class SniffWebFragment extends BaseFragment<FragmentSniffWebBinding> {
    public AgentWeb mAgentWeb;
    private final String keyword;
    /**
     * Bound to the main looper, so found runs where the tabs' views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // The web view tells here of every resource the page loads; it is looked at off the main thread.
    public final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // One thread per resource, since onLoadResource runs on the main thread, where network
            // calls are not allowed.
            new Thread(() -> sniff(url)).start();
        }
    };

    public SniffWebFragment() {
        // A no-argument constructor for the framework's re-creation; the keyword is then null.
        this(null);
    }

    public SniffWebFragment(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffWebBinding binding, FragmentActivity activity) {
        // mAgentWeb is assigned only here, so it stays null until the view is initialized.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.colorAccent))
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(keyword);
    }

    // Asks the server for the resource's type and size; the list tabs are filled on the main thread.
    private void sniff(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // HEAD asks for headers only, so the resource body is not downloaded.
            connection.setRequestMethod("HEAD");
            // String.valueOf turns a missing Content-Type into the text "null", which matches no
            // prefix in found, so the resource is ignored.
            String type = String.valueOf(connection.getContentType());
            // This is -1 when the server sends no length.
            long size = connection.getContentLengthLong();
            connection.disconnect();
            handler.post(() -> found(url, type, size));
        } catch (IOException e) {
            // A failed request is only logged, and the resource reaches no tab.
            e.printStackTrace();
        }
    }

    private void found(String url, String type, long size) {
        // context must be a SearchActivity, or this cast throws ClassCastException.
        SearchActivity activity = (SearchActivity) context;
        SniffListFragment tab = null;
        // Matching is by prefix: "image/png" goes to the image tab, "video/mp4" to the video tab
        // and "text/html" to none.
        if (type.startsWith("image/")) {
            tab = activity.sniffImageFragment;
        } else if (type.startsWith("video/")) {
            tab = activity.sniffVideoFragment;
        } else if (type.startsWith("audio/")) {
            tab = activity.sniffAudioFragment;
        }
        if (tab != null) {
            tab.add(url, size);
        }
    }
}
