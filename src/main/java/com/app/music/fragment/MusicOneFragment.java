/*
 * Shows a keyword-driven list of songs and plays a chosen song in a bottom-sheet player. A
 * pull-to-refresh request loads page 0 into a new adapter, and each load-more request appends the
 * next page to listmap. Picking an item shows a loading dialog, and playMusic fetches play info,
 * opens the sheet and streams the result through the shared MediaPlayer. A self-reposting Runnable
 * on the handler moves the sheet's slider once per second, and SliderTouchListener pauses that
 * while the user drags. onInitView must run before playMusic, since it creates the MediaPlayer
 * that the request callbacks and the Runnable use.
 */
package com.app.music.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.appstore.R;
import com.app.lxkd6.adapter.MusicOneAdapter;
import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.base.BaseFragment;
import com.app.lxkd6.databinding.DialogMusicPlayBinding;
import com.app.lxkd6.databinding.FragmentMusicOneBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import http.GetRequest;
import listener.DismissListener;
import listener.ShowListener;
import ui.DialogClickListener;
import util.ResponseCallback;
import util.StringUtils;

public class MusicOneFragment extends BaseFragment<FragmentMusicOneBinding> {
    /**
     * Bound to the looper of the thread that constructs the fragment, so the Runnable runs there.
     */
    public Handler handler;
    public Runnable runnable;
    /**
     * Created in onInitView and reused for every song; reset before each new source and released
     * in onDestroyView.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Points at the slider of the most recently opened player sheet, so the polling Runnable
     * always drives the current sheet.
     */
    public Slider seekBar;
    ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String,Object>> morelistmap = new ArrayList<>();
    /**
     * Zero-based page number put into the list URL; refresh sets it to 0 and load-more moves it
     * forward.
     */
    private int pageIndex = 0;
    /**
     * False while the user holds the slider, so the Runnable does not pull the thumb away from the
     * finger.
     */
    boolean sliderFollowsSong = true;
    /**
     * Joined into the list URL and one playback header; a null keyword joins as the text "null".
     */
    private String keyword;

    public MusicOneFragment() {
        this(null);
    }

    public MusicOneFragment(String keyword) {
        this.keyword = keyword;
        // The Runnable reposts itself every 1000 ms whether or not the player is playing, so it
        // keeps polling until onDestroyView removes it.
        handler = new Handler(Looper.myLooper());
        runnable = () -> {
            if(mediaPlayer.isPlaying()){
                long currentPosition = mediaPlayer.getCurrentPosition();
                if(sliderFollowsSong){
                    seekBar.setValue((int)currentPosition);
                }
            }
            handler.postDelayed(runnable, 1000);
        };
    }

    final void playMusic(HashMap<String,Object> item) {
        GetRequest request = new GetRequest();
        // Each stringDecrypt call here decodes a constant with offset 46; the song URL is built
        // from one field of the clicked item.
        request.url = stringDecrypt("",46) + item.get(stringDecrypt("",46)) + stringDecrypt("",46);
        request.addHeader(stringDecrypt("",46),WebSettings.getDefaultUserAgent(context));
        request.addHeader(stringDecrypt("",46),stringDecrypt("",46)+keyword);
        request.execute().enqueue(new ResponseCallback(1) {
            @Override
            public void onError() {
                StringUtils.loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int responseCode, Object response) {
                String responseBody = (String) response;
                // The loading dialog from ClickListener is closed on both success and error, so it
                // never stays up after the request ends.
                StringUtils.loadingDialog.dismiss();
                try {
                    // If Gson yields null, the later playInfo.get throws NullPointerException,
                    // which the outer catch absorbs without opening playback.
                    HashMap<String, Object> playInfo = new Gson().fromJson(responseBody, new PlayInfoTypeToken().getType());
                    DialogMusicPlayBinding dbinding = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
                    BottomSheetDialog dialog = new BottomSheetDialog(context,R.style.MyBottomSheetDialogTheme);
                    dialog.setContentView(dbinding.getRoot());
                    dialog.setOnShowListener(new ShowListener(MusicOneFragment.this, dialog, dbinding));
                    dialog.setOnDismissListener(new DismissListener(MusicOneFragment.this));
                    dialog.show();
                    dialog.getWindow().setWindowAnimations(R.style.DialogAnimationFadeBottom);
                    StringUtils.setCornerRadii(context,dbinding.getRoot(),24,24,0,0);
                    dbinding.title.setText(String.valueOf(item.get(decryptPlayKey(""))));
                    dbinding.subTitle.setText(String.valueOf(item.get(decryptPlayKey(""))));
                    // Repointing seekBar here makes the prepared listener and the Runnable update
                    // this new sheet rather than an earlier one.
                    seekBar = dbinding.seekbar;
                    try {
                        // reset returns the shared player to the idle state whatever the previous
                        // song left it in, which setDataSource requires.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(String.valueOf(playInfo.get(decryptPlayKey(""))));
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                            seekBar.setValueFrom(0);
                            // The slider range is the song length in milliseconds, the same unit
                            // the Runnable writes and SliderTouchListener seeks with.
                            seekBar.setValueTo(mediaPlayer.getDuration());
                            mediaPlayer.start();
                            // Clearing pending posts before running the Runnable again keeps a
                            // single polling chain alive instead of one more per song.
                            handler.removeCallbacks(runnable);
                            handler.removeCallbacksAndMessages(null);
                            runnable.run();
                        });
                        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                            dialog.dismiss();
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    dbinding.button1.setOnClickListener(new DialogClickListener(2, dialog));

                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes an obfuscated string constant used as a response key.
            public String decryptPlayKey(String data) {
                try {
                    final int len = data.length() / 2;
                    final char[] d = data.toCharArray();
                    final byte[] bs = new byte[len];
                    for (int i = 0; i < len; i++) {
                        // Each pair of input characters becomes one byte: the first character's
                        // index in the lookup string is the high nibble, the second's is the low
                        // nibble.
                        bs[i] = (byte) ("".indexOf(d[i * 2]) << 4 | "".indexOf(d[i * 2 + 1]));
                    }
                    byte k = (byte) 125, k1 = (byte) 0x2d;
                    // The first byte is XORed with 0x2d; each later byte is XORed with the already
                    // decoded byte before it and with 125. Any exception yields an empty result.
                    bs[0] ^= k1;
                    for (int i = 1; i < len; i++) {
                        bs[i] ^= bs[i - 1] ^ k;
                    }
                    return new String(bs, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
    }

    public final String formatTime(int ms){
        Date date = new Date(ms);
        // The millisecond count is read as an instant since the epoch, so the pattern's fields are
        // formatted in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("",46));
        return sdf.format(date);
    }
    /**
     * Same decoding as decryptPlayKey, except that the chain key is offset ^ 0x6a and the first
     * byte uses 0x4d; for offset 46 that key is 0x2E ^ 0x6A = 0x44, which is 68.
     */
    public static String stringDecrypt(String data, int offset) {
        try {
            final int len = data.length() / 2;
            final char[] d = data.toCharArray();
            final byte[] bs = new byte[len];
            for (int i = 0; i < len; i++) {
                bs[i] = (byte) ("".indexOf(d[i * 2]) << 4 | "".indexOf(d[i * 2 + 1]));
            }
            byte k = (byte) (offset ^ 0x6a), k1 = (byte) 0x4d;
            bs[0] ^= k1;
            for (int i = 1; i < len; i++) {
                bs[i] ^= bs[i - 1] ^ k;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in onInitView, so the first page loads when
        // the fragment is first shown.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicOneBinding binding, FragmentActivity activity) {
        // A very large cache keeps created item views instead of rebinding them; load-more later
        // sets it to the list size.
        binding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();

        //================SRL=================
        binding.srl.setOnRefreshListener(refreshLayout -> {
            // Refresh always restarts at page 0 and replaces listmap and the adapter rather than
            // appending.
            pageIndex = 0;
            GetRequest request = new GetRequest();
            request.url = stringDecrypt("",46) + String.valueOf(pageIndex) + stringDecrypt("",46) + keyword + stringDecrypt("",46);
            request.execute().enqueue(new ResponseCallback(1) {
                @Override
                public void onError() {
                    binding.getRoot().finishRefresh(false);
                }

                @Override
                public void onSuccess(int responseCode, Object response) {
                    String responseBody = (String) response;
                    binding.getRoot().finishRefresh(true);
                    try {
                        HashMap<String, Object> map = new Gson().fromJson(responseBody, new MapTypeToken().getType());
                        // The nested value is written back to JSON and parsed again so that Gson
                        // turns an untyped object into a list of maps.
                        listmap = new Gson().fromJson((new Gson().toJson(map.get(decryptRefreshKey("")))), new MusicOneSongListTypeToken().getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A new adapter is built on each refresh, with the click listener wired to
                        // playMusic.
                        MusicOneAdapter adapter = new MusicOneAdapter(listmap);
                        adapter.setOnItemClickListener(new ClickListener(MusicOneFragment.this));
                        binding.rv.setAdapter(adapter);
                        
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Decodes an obfuscated string constant used as a response key.
                public String decryptRefreshKey(String data) {
                    try {
                        final int len = data.length() / 2;
                        final char[] d = data.toCharArray();
                        final byte[] bs = new byte[len];
                        for (int i = 0; i < len; i++) {
                            bs[i] = (byte) ("".indexOf(d[i * 2]) << 4 | "".indexOf(d[i * 2 + 1]));
                        }
                        byte k = (byte) 126, k1 = (byte) 0x74;
                        bs[0] ^= k1;
                        for (int i = 1; i < len; i++) {
                            bs[i] ^= bs[i - 1] ^ k;
                        }
                        return new String(bs, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }
            });

        });
        //================SRL=================

        //==================MORE=========================
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            // The page number advances before the request is sent, so the URL asks for the next
            // page.
            pageIndex++;
            GetRequest request = new GetRequest();
            request.url = stringDecrypt("",46) + String.valueOf(pageIndex) + stringDecrypt("",46) + keyword + stringDecrypt("",46);
            request.execute().enqueue(new ResponseCallback(1) {
                @Override
                public void onError() {
                    // Rolling back on error makes the next load-more request ask for the same page
                    // again.
                    pageIndex--;
                    binding.getRoot().finishLoadMore(false);
                }

                @Override
                public void onSuccess(int responseCode, Object response) {
                    String responseBody = (String) response;
                    binding.getRoot().finishLoadMore(true);
                    try {
                        HashMap<String, Object> map = new Gson().fromJson(responseBody, new MapTypeToken().getType());
                        // A null result makes addAll throw NullPointerException, which the catch
                        // absorbs after finishLoadMore has already reported success.
                        morelistmap = new Gson().fromJson((new Gson().toJson(map.get(decryptMoreKey()))), new MusicOneMoreSongListTypeToken().getType());
                      
                        listmap.addAll(morelistmap);
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // The inserted range starts at the old size: with 20 items and 10 new
                        // ones, the size becomes 30 and the range starts at 30 - 10 = 20 with a
                        // count of 10.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()- morelistmap.size(), morelistmap.size());

                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Decodes a fixed seven-byte obfuscated string constant used as a response key.
                public String decryptMoreKey() {
                    try {
                        final char[] d = "".toCharArray();
                        final byte[] bs = new byte[7];
                        for (int i = 0; i < 7; i++) {
                            bs[i] = (byte) ("".indexOf(d[i * 2]) << 4 | "".indexOf(d[i * 2 + 1]));
                        }
                        byte k = (byte) 16, k1 = (byte) 0x5d;
                        bs[0] ^= k1;
                        for (int i = 1; i < 7; i++) {
                            bs[i] ^= bs[i - 1] ^ k;
                        }
                        return new String(bs, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }
            });
        });
        //==================MORE=========================
        
    }

    @Override
    public void onDestroyView() {
        // Stopping the poll before release matters, because the Runnable calls isPlaying, which a
        // released MediaPlayer rejects with IllegalStateException.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
        super.onDestroyView();
    }

    /**
     * Stores the keyword first, so the refresh that autoRefresh triggers builds its URL with the
     * new one; binding must already exist.
     */
    public void refresh(String keyword) {
        this.keyword = keyword;
        binding.srl.autoRefresh();
    }

    // A picked song: shows the loading dialog that playMusic's request closes, and plays the song.
    public static final class ClickListener implements BaseAdapter.OnItemClickListener {
        /**
         * Kept so item clicks can reach playMusic and the fragment's context.
         */
        public final MusicOneFragment fragment;

        public ClickListener(MusicOneFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(View view, HashMap<String, Object> item, int position) {
            // Shown here and dismissed by playMusic's request callbacks, on success and on error
            // alike.
            StringUtils.showLoading(fragment.context);
            fragment.playMusic(item);
        }
    }

    // Dragging the player sheet's slider: it stops following the song while held, and seeks the song when let go.
    public static final class SliderTouchListener implements Slider.OnSliderTouchListener {
        public final MusicOneFragment fragment;

        public SliderTouchListener(MusicOneFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStartTrackingTouch(Slider slider) {
            // Stops the Runnable from writing the slider while it is being dragged.
            fragment.sliderFollowsSong = false;
        }

        @Override
        public void onStopTrackingTouch(Slider slider) {
            // Seeks only on release, using the slider's millisecond value, then lets the Runnable
            // resume following the song.
            fragment.mediaPlayer.seekTo((int) slider.getValue());
            fragment.sliderFollowsSong = true;
        }
    }
}
