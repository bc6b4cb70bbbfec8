/*
 * Shows a paged list of entries fetched over HTTP for a keyword, inside a refresh layout wrapping
 * a RecyclerView. Pull-to-refresh resets the page to 1, downloads the page text, cuts it into
 * entries with substring markers, builds one map per entry into listmap, and installs a fresh
 * adapter over it. Load-more increments the page, parses the same way into morelistmap, appends
 * that to listmap and notifies the existing adapter of the inserted range, so it depends on a
 * refresh having set an adapter first. Request URLs, markers and map keys all come from strings
 * run through chained-XOR decoders, and lazyLoad triggers the first refresh.
 */
package com.app.music.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.lxkd6.adapter.VxatAppAdapter;
import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.base.BaseFragment;
import com.app.lxkd6.databinding.FragmentVxatAppBinding;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.GetRequest;
import util.ResponseCallback;
import util.StringUtils;

public class VxatAppFragment extends BaseFragment<FragmentVxatAppBinding> {

    /**
     * Search keyword placed between the two decoded URL pieces of every request; fixed for the
     * fragment's lifetime.
     */
    private final String keyword;
    /**
     * Shared by both listeners: refresh sets it to 1, load-more raises it before requesting and
     * lowers it again if the request fails.
     */
    private int page = 1;  //定义页面  默认为1

    /**
     * Backing list of the adapter; refresh clears and refills it, load-more appends to it.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Scratch list for one load-more page, cleared on every load-more success so only the newest
     * page is appended.
     */
    private final ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();


    /**
     * Delegates with a null keyword.
     */
    public VxatAppFragment() {
        this(null);
    }

    public VxatAppFragment(String keyword) {
        this.keyword = keyword;
    }

    // Decodes an encoded string: two characters per byte, then a chained XOR
    public static String stringDecrypt(String s, int key) {
        // Rebuilds bytes from pairs of characters, then undoes a chained XOR; any exception yields
        // an empty string.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // The first character of the pair gives the high four bits from its index in the
                // lookup string, the second the low four bits.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Mask mixes the caller's key with a constant, so each call site's key changes the
            // output.
            byte mask = (byte) (key ^ 0x73);
            byte current = (byte) (bytes[0] ^ 0x3f);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                // Each output byte depends on the previous output: out1 = out0 ^ b1 ^ mask, out2 =
                // out1 ^ b2 ^ mask, and so on.
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {
        // Starting the refresh animation fires the refresh listener below, which loads page 1.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVxatAppBinding binding, final FragmentActivity activity) {
        // A very large cache keeps every row's view alive instead of rebinding it while scrolling.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> {
            // Refresh always restarts from the first page, discarding later pages.
            page = 1;
            GetRequest folderRequest = new GetRequest();
            folderRequest.url = stringDecrypt("", 95) + keyword + stringDecrypt("", 95) + page;
            folderRequest.getRequest().enqueue(new ResponseCallback(1) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(int code, Object body) {
                    String response = (String) body;
                    // Refresh is finished before parsing, so the spinner stops even if parsing
                    // throws.
                    binding.srl.finishRefresh(true);
                    try {
                        // Cleared before parsing; if parsing throws partway, the list keeps only
                        // the entries added so far.
                        listmap.clear();
                        // Takes the text between two outer markers, then what follows an inner
                        // marker, as the list section of the page.
                        String listJson = StringUtils.substringBetween(StringUtils.substringBetween(response, decode(""), decode("")), decode(""), "");
                        String[] entries = listJson.split(decode(""));
                        if (entries.length == 0) {
                            return;
                        }
                        for (String info : entries) {
                            HashMap<String, Object> map = new HashMap<>();
                            // Each field is the text between a pair of markers inside one entry,
                            // stored under a decoded key.
                            map.put(decode(""), StringUtils.substringBetween(info, decode(""), decode("")));
                            map.put(decode(""), StringUtils.substringBetween(info, decode(""), decode("")));
                            map.put(decode(""), StringUtils.substringBetween(info, decode(""), decode("")));
                            // This value joins two extracted pieces with a decoded separator.
                            map.put(decode(""), StringUtils.substringBetween(info, decode(""), decode(""))
                                    + decode("") + StringUtils.substringBetween(info, decode(""), decode("")));
                            listmap.add(map);
                        }
                        // Animates the RecyclerView change caused by swapping in the new adapter.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new VxatAppAdapter(listmap);
                        adapter.setOnItemClickListener((view, item, position) -> {
                        });
                        // A new adapter is set on each refresh, which is the adapter load-more
                        // later notifies.
                        binding.rv.setAdapter(adapter);
                    } catch (JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }

                // Same pair-to-byte and chained-XOR scheme as stringDecrypt, but with its own
                // fixed mask and first-byte constant.
                public static String decode(String s) {
                    try {
                        int length = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        byte mask = (byte) 92;
                        byte current = (byte) (bytes[0] ^ 0x5d);
                        bytes[0] = current;
                        for (int index = 1; index < length; index++) {
                            current = (byte) (current ^ bytes[index] ^ mask);
                            bytes[index] = current;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onFailure() {
                    // Reports an unsuccessful refresh to the layout; the page number stays at 1.
                    binding.srl.finishRefresh(false);
                }
            });
        });
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request so the URL asks for the next page, e.g. 1 becomes 2.
            page++;
            GetRequest folderRequest = new GetRequest();
            folderRequest.url = stringDecrypt("", 95) + keyword + stringDecrypt("", 95) + page;
            folderRequest.getRequest().enqueue(new ResponseCallback(1) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(int code, Object body) {
                    String response = (String) body;
                    // Load-more is finished before parsing so the footer stops regardless of the
                    // parse outcome.
                    binding.srl.finishLoadMore(true);
                    try {
                        // Cleared so the range notified below covers only this page's entries.
                        morelistmap.clear();
                        String morelistJson = StringUtils.substringBetween(StringUtils.substringBetween(response, decode(""), decode("")), decode(""), "");
                        String[] entries = morelistJson.split(decode(""));
                        if (entries.length == 0) {
                            return;
                        }
                        for (String info : entries) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(decode(""), StringUtils.substringBetween(info, decode(""), decode("")));
                            map.put(decode(""), StringUtils.substringBetween(info, decode(""), decode("")));
                            map.put(decode(""), StringUtils.substringBetween(info, decode(""), decode("")));
                            map.put(decode(""), StringUtils.substringBetween(info, decode(""), decode(""))
                                    + decode("") + StringUtils.substringBetween(info, decode(""), decode("")));
                            morelistmap.add(map);
                        }
                        //获取数据并且追加到适配器中
                        listmap.addAll(morelistmap);
                        // Grows the view cache to match the total row count after appending.
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // Start index is the old size: with 20 rows and 10 new, listmap becomes 30
                        // and the range is 20 to 29; requireNonNull fails if no refresh has set an
                        // adapter yet.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Same decoding scheme with this callback's own mask and first-byte constant.
                public static String decode(String s) {
                    try {
                        int length = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        byte mask = (byte) 122;
                        byte current = (byte) (bytes[0] ^ 0x7c);
                        bytes[0] = current;
                        for (int index = 1; index < length; index++) {
                            current = (byte) (current ^ bytes[index] ^ mask);
                            bytes[index] = current;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onFailure() {
                    // Undoes the earlier increment so the next load-more retries the same page,
                    // e.g. 2 goes back to 1.
                    page--;
                    binding.srl.finishLoadMore(false);
                }
            });
        });
    }
}
