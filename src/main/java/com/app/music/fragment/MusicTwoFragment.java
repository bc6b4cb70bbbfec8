/*
 * Shows a paged list of songs fetched by POST requests that carry the keyword given to the
 * constructor. Swipe-to-refresh resets the page to 1, replaces listmap and sets a new adapter.
 * Load-more advances the page, appends the result to the same listmap and announces only the
 * inserted range. Tapping a row posts for that song's details through ClickListener. lazyLoad
 * starts the first refresh, and the MediaPlayer plus a once-a-second slider runnable live from
 * onInitView until onDestroyView.
 */
package com.app.music.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.lxkd6.adapter.MusicTwoAdapter;
import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.base.BaseFragment;
import com.app.lxkd6.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import http.PostRequest;
import util.ResponseCallback;
import util.StringUtils;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding>{
    private int page = 1;
    private String keyword;

    // Reloads the list from the first page.
    private static void refresh(final MusicTwoFragment musicFragment, final FragmentMusicTwoBinding viewBinding, final com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The page is reset before the request is built, so the request asks for page 1 and the
        // next loadMore asks for page 2.
        musicFragment.page = 1;

        PostRequest request = new PostRequest();
        // The URL and parameter names are decoded on each call with key 104; only the page value
        // and the keyword field differ between requests.
        request.url = stringDecrypt("", 104);
        request.addParam(stringDecrypt("", 104), stringDecrypt("", 104));
        request.addParam(stringDecrypt("", 104), String.valueOf(musicFragment.page));
        request.addParam(stringDecrypt("", 104), stringDecrypt("", 104));
        request.addParam(stringDecrypt("", 104), musicFragment.keyword);

        request.build().execute(new ResponseCallback(1) {

            @Override
            public void onSuccess(int code, Object data) {
                String response = (String) data;
                try {
                    // If parsing throws, listmap keeps its previous contents. loadMore later
                    // appends to whatever list this field holds.
                    musicFragment.listmap = new Gson().fromJson(response, new ListTypeToken().getType());
                    // The transition starts before the adapter is swapped so the change is
                    // animated.
                    TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());
                    BaseAdapter mAdapter = new MusicTwoAdapter(musicFragment.listmap);
                    mAdapter.setOnItemClickListener(new ClickListener(musicFragment));
                    viewBinding.rv.setAdapter(mAdapter);
                    viewBinding.getRoot().finishRefresh(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    viewBinding.getRoot().finishRefresh(false);
                }
            }

            @Override
            public void onFailure() {
                viewBinding.getRoot().finishRefresh(false);
            }
        });
    }

    // Appends the next page to the list.
    private static void loadMore(final MusicTwoFragment musicFragment, final FragmentMusicTwoBinding listBinding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The page is incremented before the request so the new value is sent. Only onFailure
        // steps it back, which lets a retry ask for the same page again.
        musicFragment.page++;
        PostRequest request = new PostRequest();
        request.url = stringDecrypt("", 104);
        request.addParam(stringDecrypt("", 104), stringDecrypt("", 104));
        request.addParam(stringDecrypt("", 104), String.valueOf(musicFragment.page));
        request.addParam(stringDecrypt("", 104), stringDecrypt("", 104));
        request.addParam(stringDecrypt("", 104), musicFragment.keyword);

        request.build().execute(new ResponseCallback(1) {

            @Override
            public void onSuccess(int code, Object data) {
                String response = (String) data;
                // The footer is closed before parsing, so it finishes even when the parse below
                // throws.
                listBinding.getRoot().finishLoadMore(true);
                try {
                    musicFragment.morelistmap = new Gson().fromJson(response, new MusicTwoMoreSongListTypeToken().getType());
                    musicFragment.listmap.addAll(musicFragment.morelistmap);
                    // The cache grows with the list so every loaded row stays cached; this
                    // overrides the 9999 set in onInitView.
                    listBinding.rv.setItemViewCacheSize(musicFragment.listmap.size());
                    // Example: with 20 rows and 10 new ones, the size becomes 30 and the insert
                    // starts at 30 - 10 = 20 with count 10. If no adapter is set yet,
                    // requireNonNull throws, and the catch below handles it.
                    Objects.requireNonNull(listBinding.rv.getAdapter()).notifyItemRangeInserted(musicFragment.listmap.size() - musicFragment.morelistmap.size(), musicFragment.morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                musicFragment.page--;
                listBinding.getRoot().finishLoadMore(false);
            }
        });
    }

    /**
     * The keyword stays null with this constructor.
     */
    public MusicTwoFragment() {
        this(null);
    }

    public MusicTwoFragment(String keyword) {
        this.keyword = keyword;
    }

    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recently loaded page, which is used to compute the inserted range.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    public MediaPlayer mediaPlayer;

    /**
     * When false, the runnable stops pushing the playback position into the slider.
     */
    boolean sliderFollowsSong = true;

    public Slider seekBar;
    public Handler handler = new Handler(Looper.myLooper());

    /**
     * Reposts itself every 1000 ms whether or not the player is playing, so once posted it keeps
     * running until onDestroyView removes it. seekBar must be set before it runs during playback,
     * and the position is in milliseconds.
     */
    public Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                final long position = mediaPlayer.getCurrentPosition();
                if (sliderFollowsSong) {
                    seekBar.setValue((int) position);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Treats time as milliseconds since the epoch in the default time zone, so hour fields can
     * shift with the device's zone.
     */
    public final String formatTime(int time) {
        final Date date = new Date(time);
        final SimpleDateFormat dateFormat = new SimpleDateFormat(stringDecrypt("", 104));
        return dateFormat.format(date);
    }



    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in onInitView, which performs the first load.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, @NonNull FragmentMusicTwoBinding viewBinding, @NonNull FragmentActivity activity) {
        viewBinding.rv.setItemViewCacheSize(9999);
        // This player is released in onDestroyView.
        mediaPlayer = new MediaPlayer();

        viewBinding.srl.setOnRefreshListener(refreshLayout -> refresh(this, viewBinding, refreshLayout));
        viewBinding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(this, viewBinding, refreshLayout));
    }

    @Override
    public void onDestroyView() {
        // Callbacks are removed before release so the runnable cannot query a released player.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
        super.onDestroyView();
    }

    // A picked song: asks for its details, the loading dialog up; MusicDialogCallback plays it in the sheet.
    public static final class ClickListener implements BaseAdapter.OnItemClickListener {
        /**
         * Supplies the context for the loading dialog and the request.
         */
        public final MusicTwoFragment fragment;

        public ClickListener(MusicTwoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(View view, HashMap<String, Object> item, int position) {
            StringUtils.showLoading(fragment.context);
            PostRequest request = new PostRequest();
            request.url = stringDecrypt("", 104);
            // String.valueOf turns a missing field into the text "null" instead of throwing.
            request.addParam(stringDecrypt("", 104), String.valueOf(item.get(stringDecrypt("", 104))));
            // The callback receives this listener and the tapped item.
            request.build().execute(new MusicDialogCallback(this, item));
        }
    }

    // Decodes a hex string with a chained XOR.
    public static String stringDecrypt(String source, int xor) {
        try {
            // Two hex characters make one byte; an odd trailing character is ignored.
            int bytesCount = source.length() / 2;
            final char[] chars = source.toCharArray();
            final byte[] bytes = new byte[bytesCount];
            for (int i = 0; i < bytesCount; i++) {
                // Each character's index in the alphabet string gives a nibble: high times 16, OR
                // low.
                bytes[i] = (byte)("".indexOf(chars[i * 2]) * 16 | "".indexOf(chars[i * 2 + 1]));
            }
            // For 104 (0x68), the key is 0x68 ^ 0x77 = 0x1F.
            final byte key = (byte) (xor ^ 0x77);
            byte b = (byte) (bytes[0] ^ 0x44);
            bytes[0] = b;
            for (int i2 = 1; i2 < bytesCount; i2++) {
                // Each output byte is the previous output XOR the encoded byte XOR the key, so
                // decoding must run left to right.
                b = (byte) (b ^ bytes[i2] ^ key);
                bytes[i2] = b;
            }
            // Any exception, including a bad index or an unsupported charset, is printed and the
            // method returns "".
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
