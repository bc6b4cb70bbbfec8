/*
 * Shows a paged image grid for a keyword. Pull-to-refresh (also started by lazyLoad) reloads page
 * zero through refreshData and builds a new adapter. Load-more requests the next 30-item page and
 * appends it to the same listmap. The twoColumn flag selects the type tokens, the adapter class
 * and the grid width for both paths. Each request URL is assembled from decoded pieces around
 * keyword and pageOffset, and each callback decodes its own JSON keys with a local decoder.
 */
package com.app.music.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.lxkd6.adapter.WallOneAdapter;
import com.app.lxkd6.adapter.WallTwoAdapter;
import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.base.BaseFragment;
import com.app.lxkd6.databinding.FragmentWallBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.GetRequest;
import util.ResponseCallback;

public class WallFragment extends BaseFragment<FragmentWallBinding> {

    /**
     * Inserted into every request URL between decoded pieces.
     */
    private String keyword;
    /**
     * True selects the two-span WallTwoAdapter layout, false the three-span WallOneAdapter layout.
     */
    private boolean twoColumn;
    /**
     * Reused scratch slot: it first holds the whole response, then the nested object that carries
     * the item list.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Items currently shown; a refresh replaces it and a load-more appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> moreItems = new ArrayList<>();
    /**
     * Offset of the last page requested, moved in steps of 30.
     */
    private int pageOffset = 0;

    public WallFragment() {
        this(null, false);
    }

    public WallFragment(String keyword, boolean twoColumn) {
        this.keyword = keyword;
        this.twoColumn = twoColumn;
    }

    @Override
    public void lazyLoad() {
        // autoRefresh starts the refresh animation and fires the refresh listener set in
        // onInitView, so the first page loads when the fragment becomes visible.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle bundle, FragmentWallBinding binding, FragmentActivity activity) {

        // A very large cache keeps item views that scroll off screen instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);

        binding.srl.setOnRefreshListener(new RefreshListeners.RefreshListener(this, binding));

        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            if (twoColumn) {
                // The offset is advanced before the request. onFailure takes it back, so a failed
                // request asks for the same page next time.
                pageOffset += 30;
                GetRequest request = new GetRequest();
                request.url = stringDecrypt("", 91) + keyword + stringDecrypt("", 91) + pageOffset + stringDecrypt("", 91);
                request.build().enqueue(new ResponseCallback(1) {
                    @Override
                    public void onSuccess(int code, Object response) {
                        try {
                            map = new Gson().fromJson((String) response, new MapTypeToken().getType());
                            // Re-serializing the nested value lets Gson rebuild it with the given
                            // token. A missing key yields null here, and the next map.get then
                            // throws a NullPointerException that the catch handles.
                            map = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new WallTwoMoreDataTypeToken().getType());
                            moreItems = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new WallTwoMoreListTypeToken().getType());
                            listmap.addAll(moreItems);
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            // The inserted range starts at the old size: with 30 items shown and
                            // 30 new ones, positions 30 to 59 are announced. If no refresh has set
                            // an adapter yet, requireNonNull throws and the catch reports a failed
                            // load.
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted((listmap.size() - moreItems.size()), moreItems.size());
                            binding.srl.finishLoadMore(true);
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                            binding.srl.finishLoadMore(false);
                        }
                    }

                    // Decodes a hex-encoded, xor-chained string
                    public static String decryptString(String input) {
                        try {
                            String key = "";
                            int len = input.length() / 2;
                            char[] chars = input.toCharArray();
                            byte[] output = new byte[len];
                            for (int i = 0; i < len; ++i) {
                                int c1 = key.indexOf(chars[2 * i]) << 4;
                                int c2 = key.indexOf(chars[(2 * i) + 1]);
                                output[i] = (byte) (c1 | c2);
                            }
                            byte tem = (byte) 14;
                            output[0] = (byte) (5 ^ output[0]);
                            for (int i = 1; i < len; ++i) {
                                output[i] = (byte) (output[i] ^ output[i - 1] ^ tem);
                            }
                            return new String(output, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                    @Override
                    public void onFailure() {
                        // Undoes the +30 from the request so the offset again names the last page
                        // that loaded.
                        pageOffset -= 30;
                        binding.srl.finishLoadMore(false);
                    }
                });
            } else {
                pageOffset += 30;
                GetRequest request = new GetRequest();
                request.url = stringDecrypt("", 91) + keyword + stringDecrypt("", 91) + pageOffset + stringDecrypt("", 91);
                request.build().enqueue(new ResponseCallback(1) {
                    @Override
                    public void onSuccess(int code, Object response) {
                        try {
                            // The one-column load-more parses with the Wall* tokens instead of the
                            // two-column ones, but otherwise follows the same steps.
                            map = new Gson().fromJson((String) response, new WallMoreMapTypeToken().getType());
                            map = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new WallMoreDataTypeToken().getType());
                            moreItems = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new WallMoreListTypeToken().getType());
                            listmap.addAll(moreItems);
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted((listmap.size() - moreItems.size()), moreItems.size());
                            binding.srl.finishLoadMore(true);
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                            binding.srl.finishLoadMore(false);
                        }
                    }

                    // Decodes a hex-encoded, xor-chained string
                    public static String decryptString(String input) {
                        try {
                            String key = "";
                            int len = input.length() / 2;
                            char[] chars = input.toCharArray();
                            byte[] output = new byte[len];
                            for (int i = 0; i < len; ++i) {
                                int c1 = key.indexOf(chars[2 * i]) << 4;
                                int c2 = key.indexOf(chars[(2 * i) + 1]);
                                output[i] = (byte) (c1 | c2);
                            }
                            byte tem = (byte) 115;
                            output[0] = (byte) (0x64 ^ output[0]);
                            for (int i = 1; i < len; ++i) {
                                output[i] = (byte) (output[i] ^ output[i - 1] ^ tem);
                            }
                            return new String(output, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                    @Override
                    public void onFailure() {
                        pageOffset -= 30;
                        binding.srl.finishLoadMore(false);
                    }
                });
            }
        });

    }

    // Called by the refresh listener to reload the first page
    public static void refresh(WallFragment fragment, FragmentWallBinding binding, SmartRefreshLayout layout) {
        fragment.refreshData(binding, layout);
    }

    /**
     * Reloads page zero and replaces the list, layout manager and adapter, unlike load-more, which
     * only appends.
     */
    private void refreshData(FragmentWallBinding binding, SmartRefreshLayout srl) {
        if (twoColumn) {
            // The offset is reset so that later load-mores continue from 30.
            pageOffset = 0;
            GetRequest request = new GetRequest();
            request.url = stringDecrypt("", 91) + keyword + stringDecrypt("", 91) + pageOffset + stringDecrypt("", 91);
            request.build().enqueue(new ResponseCallback(1) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(int code, Object responseBody) {
                    try {
                        map = new Gson().fromJson((String) responseBody, new MapTypeToken().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new WallTwoDataTypeToken().getType());
                        // Assigning a new list (not appending) drops all earlier pages. The
                        // adapter built next is the one load-more later notifies.
                        listmap = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new ListTypeToken().getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new WallTwoAdapter(listmap);
                        // Item clicks are given a listener that does nothing.
                        adapter.setOnItemClickListener((view, item, position) -> { });
                        // Two spans per row for the two-column variant.
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
                        binding.rv.setAdapter(adapter);
                        binding.srl.finishRefresh(true);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                        binding.srl.finishRefresh(false);
                    }
                }

                // Decodes a hex-encoded, xor-chained string
                public static String decryptString(String input) {
                    try {
                        String key = "";
                        int len = input.length() / 2;
                        char[] chars = input.toCharArray();
                        byte[] output = new byte[len];
                        for (int i = 0; i < len; ++i) {
                            int c1 = key.indexOf(chars[2 * i]) << 4;
                            int c2 = key.indexOf(chars[(2 * i) + 1]);
                            output[i] = (byte) (c1 | c2);
                        }
                        byte tem = (byte) 55;
                        output[0] = (byte) (0x1d ^ output[0]);
                        for (int i = 1; i < len; ++i) {
                            output[i] = (byte) (output[i] ^ output[i - 1] ^ tem);
                        }
                        return new String(output, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public void onFailure() {
                    binding.srl.finishRefresh(false);
                }
            });
        } else {
            pageOffset = 0;
            GetRequest request = new GetRequest();
            request.url = stringDecrypt("", 91) + keyword + stringDecrypt("", 91) + pageOffset + stringDecrypt("", 91);
            request.build().enqueue(new ResponseCallback(1) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(int code, Object responseBody) {
                    try {
                        // The one-column refresh reads the response with WallMapTypeToken and the
                        // other Wall* tokens.
                        map = new Gson().fromJson((String) responseBody, new WallMapTypeToken().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new WallDataTypeToken().getType());
                        listmap = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new WallListTypeToken().getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new WallOneAdapter(listmap);
                        adapter.setOnItemClickListener((view, item, position) -> { });
                        // The non-two-column variant uses three spans per row.
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                        binding.rv.setAdapter(adapter);
                        binding.srl.finishRefresh(true);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                        binding.srl.finishRefresh(false);
                    }
                }

                // Decodes a hex-encoded, xor-chained string
                public static String decryptString(String input) {
                    try {
                        String key = "";
                        int len = input.length() / 2;
                        char[] chars = input.toCharArray();
                        byte[] output = new byte[len];
                        for (int i = 0; i < len; ++i) {
                            int c1 = key.indexOf(chars[2 * i]) << 4;
                            int c2 = key.indexOf(chars[(2 * i) + 1]);
                            output[i] = (byte) (c1 | c2);
                        }
                        byte tem = (byte) 78;
                        output[0] = (byte) (0xc ^ output[0]);
                        for (int i = 1; i < len; ++i) {
                            output[i] = (byte) (output[i] ^ output[i - 1] ^ tem);
                        }
                        return new String(output, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public void onFailure() {
                    binding.srl.finishRefresh(false);
                }
            });
        }
    }

    // Decodes a hex-encoded, xor-chained string
    public static String stringDecrypt(String input, int index) {
        try {
            String key = "";
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] output = new byte[len];
            for (int i = 0; i < len; ++i) {
                int c1 = key.indexOf(chars[2 * i]) << 4;
                int c2 = key.indexOf(chars[(2 * i) + 1]);
                output[i] = (byte) (c1 | c2);
            }
            // Every call site passes 91, so tem is 91 ^ 1 = 90.
            byte tem = (byte) (index ^ 1);
            output[0] = (byte) (0x4e ^ output[0]);
            // Chaining uses the already decoded previous byte, so a wrong byte also changes every
            // byte after it.
            for (int i = 1; i < len; ++i) {
                output[i] = (byte) (output[i] ^ output[i - 1] ^ tem);
            }
            return new String(output, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
