/*
 * Shows a two-column staggered grid of sticker entries fetched over HTTP and parsed with Gson into
 * lists of string-keyed maps. lazyLoad starts the pull-to-refresh. Its listener resets offset to
 * 0, fetches the first page, and rebuilds the layout manager, adapter and scroll listener. The
 * load-more listener advances offset by 100, fetches the next page and appends it to listmap, so
 * it depends on a refresh having already installed an adapter. Both requests build their URL from
 * decoded parts plus offset and keyword.
 */
package com.app.music.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.lxkd6.adapter.StickerAdapter;
import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.base.BaseFragment;
import com.app.lxkd6.databinding.FragmentWallBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import http.GetRequest;
import util.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class StickerFragment extends BaseFragment<FragmentWallBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Last page parsed by load-more. Its size gives the number of rows announced as inserted.
     */
    private ArrayList<HashMap<String, Object>> moreItems = new ArrayList<>();
    /**
     * Every sticker shown so far. It is replaced on refresh and grown on load-more.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Paging position sent in the URL. It is 0 after a refresh, then 100, 200 and so on after each
     * load-more.
     */
    private int offset = 0;
    private String keyword;

    public StickerFragment() {
        // Leaves keyword null, which string concatenation writes into the URL as the text null.
        this(null);
    }

    public StickerFragment(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void lazyLoad() {
        // Fires the refresh listener set in onInitView, so the first page loads through the same
        // path as a manual pull.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        // A very large cache keeps nearly every bound item view instead of rebinding it when
        // scrolled back into view.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> {
            // Reset before the request so a refresh always starts from the first page.
            offset = 0;
            GetRequest request = new GetRequest();
            request.url = stringDecrypt("", 71)
                    + offset + stringDecrypt("", 71)
                    + keyword;
            request.addParam(stringDecrypt("", 71), stringDecrypt("", 71));
            request.newCall().enqueue(new ResponseCallback(1) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onResult(int code, Object res) {
                    String body = (String) res;
                    try {
                        // Assigns a new list, so rows appended earlier by load-more are dropped.
                        listmap = new Gson().fromJson(body, new StickerListTypeToken().getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new StickerAdapter(listmap);
                        adapter.setOnItemClickListener((view, item, position) -> {
                        });
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        // Stops the grid from moving items between columns to close gaps, so
                        // positions stay stable as pages are appended.
                        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                        // Cleared first so repeated refreshes do not stack scroll listeners on the
                        // same list.
                        binding.rv.clearOnScrollListeners();
                        binding.rv.addOnScrollListener(new StaggeredScrollListener(staggeredGridLayoutManager));
                        binding.rv.setLayoutManager(staggeredGridLayoutManager);
                        binding.rv.setItemAnimator(new DefaultItemAnimator());
                        binding.rv.setAdapter(adapter);
                        binding.srl.finishRefresh(true);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                        binding.srl.finishRefresh(false);
                    }
                }

                @Override
                public void onError() {
                    binding.srl.finishRefresh(false);
                }
            });

        });

        binding.srl.setOnLoadMoreListener(refreshlayout -> {
            // Each load-more asks for the page that starts 100 items after the previous one.
            offset = offset + 100;

            GetRequest request = new GetRequest();
            request.url = stringDecrypt("", 71)
                    + offset + stringDecrypt("", 71)
                    + keyword;
            request.addParam(stringDecrypt("", 71), stringDecrypt("", 71));
            request.newCall().enqueue(new ResponseCallback(1) {
                @Override
                public void onResult(int code, Object res) {
                    String body = (String) res;
                    // Reported as finished before parsing, so the load-more indicator stops even
                    // when the body cannot be parsed.
                    binding.srl.finishLoadMore(true);
                    try {
                        moreItems = new Gson().fromJson(body, new StickerMoreListTypeToken().getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        listmap.addAll(moreItems);
                        // The start index is the old size. With 100 rows and 40 new ones, listmap
                        // grows to 140 and rows 100 to 139 are announced. requireNonNull throws if
                        // no refresh has set an adapter yet, and the catch below absorbs that.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - moreItems.size(), moreItems.size());
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    binding.srl.finishLoadMore(false);
                }
            });

        });
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String str, int num) {
        try {
            String value = "";
            // Each pair of input characters forms one byte, with each character's position in the
            // value lookup giving one nibble.
            int length = str.length() / 2;
            char[] HexChars = str.toCharArray();
            byte[] tmpByte = new byte[length];
            for (int i = 0; i < length; i++) {
                tmpByte[i] = (byte) (value.indexOf(HexChars[2 * i]) << 4 | value.indexOf(HexChars[2 * i + 1]));
            }
            // key2 depends on num, so the same input decodes differently for each num. The first
            // byte is unmasked with a fixed constant.
            byte key2 = (byte) (num ^ 0x63);
            byte key = (byte) (tmpByte[0] ^ 0x54);
            tmpByte[0] = key;
            // Chained step: each output byte is the previous output XOR the raw byte XOR key2, so
            // byte i depends on every earlier byte.
            for (int i = 1; i < tmpByte.length; i++) {
                key = (byte) (key ^ tmpByte[i] ^ key2);
                tmpByte[i] = key;
            }
            return new String(tmpByte, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
