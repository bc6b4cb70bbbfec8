/*
 * Shows a paged, pull-to-refresh list of items fetched over HTTP for keyword. lazyLoad starts the
 * refresh layout's auto refresh, whose listener calls refreshList: it resets pageOffset, requests
 * the first page, parses the JSON reply and installs a new HlxAppAdapter over listmap. A load-more
 * gesture calls loadMoreList, which advances pageOffset by 20, appends the next page to the same
 * listmap and notifies only the inserted range, rolling the offset back on failure. URLs, a date
 * pattern and the reply's list key come from the local decoding helpers.
 */
package com.app.music.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.lxkd6.adapter.HlxAppAdapter;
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

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import http.GetRequest;
import util.ResponseCallback;

public class HlxAppFragment extends BaseFragment<FragmentMusicTwoBinding> {

    private Slider seekBar;
    private String keyword;
    private MediaPlayer mediaPlayer;
    /**
     * refreshList replaces this list, while loadMoreList appends to it in place, so it must stay
     * the list that refreshList handed to the adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Offset of the last requested page in steps of 20: 0 after a refresh, 20 after the first
     * load-more, and back to 0 if that load fails.
     */
    private int pageOffset = 0;
    private boolean seekEnabled = true;
    private Handler handler = new Handler(Looper.myLooper());
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The slider is moved only while playing and only when seekEnabled is true; otherwise
            // the tick just reschedules itself.
            if (mediaPlayer.isPlaying()) {
                long currentPosition = mediaPlayer.getCurrentPosition();
                if (seekEnabled) {
                    seekBar.setValue((int) currentPosition);
                }
            }
            handler.postDelayed(this, 1000); // 每秒更新一次
        }
    };

    public HlxAppFragment() {
        // keyword stays null, which string concatenation puts into the request URLs as the text
        // null.
        this(null);
    }

    /**
     * Fragment构造函数，传入参数
     */
    public HlxAppFragment(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 时间格式化方法，将毫秒转换为时间字符串
     */
    private String formatTime(int timeMillis) {
        // timeMillis is read as milliseconds since the epoch, so the result is formatted in the
        // device's default time zone.
        Date date = new Date(timeMillis);
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 71));
        return sdf.format(date);
    }

    /**
     * 刷新列表方法
     */
    private void refreshList(FragmentMusicTwoBinding binding, RefreshLayout refresh) {
        pageOffset = 0;

        GetRequest request = new GetRequest();
        request.url = stringDecrypt("", 71) + keyword;

        request.build().enqueue(new ResponseCallback(1) {
            @Override
            public void onSuccess(int code, Object result) {
                // The indicator is finished before parsing, so it stops even when the reply cannot
                // be parsed.
                binding.getRoot().finishRefresh(true);

                try {
                    // The list under decodeListKey() is written back to JSON and read again with
                    // the typed token, so its elements come out as the HashMap item type listmap
                    // declares.
                    HashMap<String, Object> reply = new Gson().fromJson((String) result, new MapTypeToken().getType());

                    listmap = new Gson().fromJson(
                            new Gson().toJson(reply.get(decodeListKey())),
                            new HlxAppListTypeToken().getType()
                    );

                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter = new HlxAppAdapter(listmap);
                    adapter.setOnItemClickListener((view, item, position) -> { });
                    binding.rv.setAdapter(adapter);

                } catch (JsonSyntaxException | NullPointerException err) {
                    err.printStackTrace();
                }
            }

            public static String decodeListKey() {
                try {
                    // Each pair of characters becomes one byte: the first character's table
                    // position gives the high four bits, the second's the low four, so 16
                    // characters give 8 bytes.
                    char[] hexChars = "".toCharArray();
                    byte[] bytes = new byte[8];
                    for (int i = 0; i < 8; i++) {
                        int idx = i * 2;
                        bytes[i] = (byte) (("".indexOf(hexChars[idx]) << 4) | "".indexOf(hexChars[idx + 1]));
                    }
                    byte key = (byte) 12;
                    // Each later byte is XORed with the already decoded previous byte and key 12,
                    // so bytes must be decoded in order.
                    bytes[0] ^= (byte) 0x58;
                    for (int i = 1; i < 8; i++) {
                        bytes[i] ^= bytes[i - 1] ^ key;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onFailure() {
                binding.getRoot().finishRefresh(false);
            }
        });
    }

    /**
     * 加载更多列表方法
     */
    private void loadMoreList(FragmentMusicTwoBinding binding, RefreshLayout refresh) {
        // The offset is advanced before sending, so the URL carries the new page, e.g. 20 for the
        // first load-more.
        pageOffset += 20;
        GetRequest request = new GetRequest();
        request.url = stringDecrypt("", 71) + pageOffset + stringDecrypt("", 71) + keyword;
        request.build().enqueue(new ResponseCallback(1) {
            @Override
            public void onSuccess(int code, Object result) {
                binding.getRoot().finishLoadMore(true);
                try {
                    HashMap<String, Object> reply = new Gson().fromJson((String) result, new MapTypeToken().getType());
                    morelistmap = new Gson().fromJson(new Gson().toJson(reply.get(decodeListKey())), new HlxAppMoreListTypeToken().getType());
                    listmap.addAll(morelistmap);
                            // Only the new range is announced: with 20 items shown and 20
                            // received, listmap reaches 40, so insertion starts at 40 - 20 = 20
                            // with count 20.
                            binding.rv.setItemViewCacheSize(listmap.size()); Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException err) {
                    err.printStackTrace();
                }
            }

            public static String decodeListKey() {
                try {
                    char[] hexChars = "".toCharArray(); byte[] bytes = new byte[8];
                    for (int i = 0; i < 8; i++) {
                        int idx = i * 2; bytes[i] = (byte) (("".indexOf(hexChars[idx]) << 4) | "".indexOf(hexChars[idx + 1]));
                    }
                    byte key = (byte) 58; bytes[0] ^= (byte) 0x2c;
                    for (int i = 1; i < 8; i++) {
                        bytes[i] ^= bytes[i - 1] ^ key;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace(); return "";
                }}

            @Override
            public void onFailure() {
                // Undoing the advance makes a retry ask for the same page: 20 falls back to 0 and
                // the next load-more requests 20 again.
                pageOffset -= 20;
                binding.getRoot().finishLoadMore(false);
            }
        });
    }

    /**
     * 解码加密字符串的工具方法
     * 输入参数1：加密后的字符串
     * 输入参数2：用于解密的密钥值
     * 返回值：解密后的字符串（失败则返回空字符串）
     */
    public static String stringDecrypt(String input, int key) {
        try {
            int len = input.length() / 2;
            char[] hexChars = input.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                bytes[i] = (byte) (("".indexOf(hexChars[idx]) << 4) | "".indexOf(hexChars[idx + 1]));
            }
            // The caller's key is mixed with 0x38; the call sites pass 71, giving 0x47 ^ 0x38 =
            // 0x7F as the chain key.
            byte decryptKey = (byte) (key ^ 0x38);
            bytes[0] ^= (byte) 6;
            for (int i = 1; i < len; i++) {
                bytes[i] ^= bytes[i - 1] ^ decryptKey;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in onInitView, so the first page loads when
        // BaseFragment calls lazyLoad.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();

        binding.srl.setOnRefreshListener(layout -> refreshList(binding, layout));
        binding.srl.setOnLoadMoreListener(layout -> loadMoreList(binding, layout));
    }

    @Override
    public void onDestroyView() {
        // The player is released before the base class tears down the view; the next onInitView
        // creates a new one.
        mediaPlayer.release();
        super.onDestroyView();
    }
}
