/*
 * Shows short-video results for a query passed in the starting Intent. initData reads a position
 * and the query from the Intent and looks up that entry in FirstActivity.shortvideo_api. From it,
 * initData takes a URL, an API kind, a JSON header map and a JSON parameter map, with the
 * URL-encoded query substituted into the parameter JSON text. getVideoUrl compares the API kind
 * with decoded literals to decide whether to send a GET or a POST. A response that contains a
 * marker is split into segments, and each segment is run by a ResultLoader on a thread pool.
 * initActivity sets up the adapter over listmap before calling initData.
 */
package com.app.appstore;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.app.lxkd6.adapter.ShortVideoAdapter;
import com.app.lxkd6.base.BaseActivity;
import com.app.lxkd6.databinding.ActivityShortVideoBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dialogs.DialogShowListener;
import listener.DismissClickListener;
import handlers.ResultLoader;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import http.GetRequest;
import http.PostRequest;
import com.google.gson.reflect.TypeToken;
import util.ResponseCallback;
import util.StringUtils;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {
    public ShortVideoAdapter shortVideoAdapter;

    /**
     * The GET branch appends the URL-encoded key to url and also sends params; the POST branch
     * sends params to url unchanged. Both failure callbacks are empty, so a failed request leaves
     * the list hidden with no message.
     */
    private void getVideoUrl(final String url, String api, HashMap<String, String> header, final HashMap<String, String> params, final String key) {
        if (api.equals(stringDecrypt("", 98))) {
            GetRequest request = new GetRequest();
            request.headers = header;
            request.params = params;
            request.url = url + StringUtils.urlEncode(key);
            request.build().enqueue(new ResponseCallback(1) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public final void onResponse(int i, Object object) {
                    final String result = (String) object;
                    // The GET branch first shows the whole raw response in a dialog with two
                    // buttons, and DialogShowListener receives the same response text, before any
                    // parsing happens.
                    AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(StringUtils.decode(""), null).setNegativeButton(StringUtils.decode(""), null).create();
                    dialog.setTitle("");
                    dialog.setMessage(result);
                    dialog.setOnShowListener(new DialogShowListener(dialog, context, result, 1));
                    dialog.show();
                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
                    // Divides before multiplying, as in the search screen: 1080 px gives 972.
                    layoutParams.width = widthPixels / 10 * 9;
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.getWindow().setWindowAnimations(2131820839);
                    try {
                        // Parsing runs only when the response contains the marker; the list is
                        // then made visible and the cut-out part is split into segments.
                        if (result.contains(decodeString(""))) {
                            binding.rv.setVisibility(View.VISIBLE);
                            String videoList = StringUtils.substringBetween(result, decodeString(""), "");
                            for (String vset : videoList.split(decodeString(""))) {
                                // Mode 1 is passed here and mode 0 in the POST branch, along with
                                // the activity and one segment; a new cached pool is created for
                                // each segment, so the loader runs off the main thread.
                                ResultLoader loader = new ResultLoader(1, ShortVideoActivity.this, vset);
                                ExecutorService executor = Executors.newCachedThreadPool();
                                executor.execute(loader);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Decodes an obfuscated hex string literal.
                public static String decodeString(String a) {
                    // Pairs of characters become bytes through a lookup alphabet; the first byte
                    // is XORed with 28 and each later byte with its already-decoded predecessor
                    // and 4, so raw 0x41, 0x42 become 0x5D, then 0x42^0x5D^4=0x1B. Any exception
                    // returns an empty string.
                    try {
                        int len = a.length() / 2;
                        char[] hex = a.toCharArray();
                        byte[] bf = new byte[len];
                        final byte b2 = (byte)(4);
                        for (int i = 0; i < len; i++) {
                            bf[i] = (byte)(("" .indexOf(hex[2 * i]) << 4) | ("" .indexOf(hex[2 * i + 1])));
                        }
                        bf[0] ^= 28;
                        for (int i = 1; i < len; i++) {
                            bf[i] ^= bf[i - 1] ^ b2;
                        }
                        return new String(bf, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public final void onFailure() {
                }
            });
        }
        if (api.equals(stringDecrypt("", 98))) {
            PostRequest request = new PostRequest();
            request.headers = header;
            request.params = params;
            request.url = url;
            request.build().enqueue(new ResponseCallback(1) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public final void onResponse(int i, Object object) {
                    final String result = (String) object;
                    try {
                        // Unlike the GET branch, this branch shows no dialog; it parses the
                        // response directly.
                        if (result.contains(decodeString(""))) {
                            binding.rv.setVisibility(View.VISIBLE);
                            String videoList = StringUtils.substringBetween(result, decodeString(""), "");
                            for (String vset : videoList.split(decodeString(""))) {
                                ResultLoader loader = new ResultLoader(0, ShortVideoActivity.this, vset);
                                ExecutorService executor = Executors.newCachedThreadPool();
                                executor.execute(loader);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Decodes an obfuscated hex string literal.
                public static String decodeString(String a) {
                    // This decoder uses 108 for the first byte and 5 as the chaining key: raw
                    // 0x41, 0x42 become 0x41^108=0x2D, then 0x42^0x2D^5=0x6A.
                    try {
                        int len = a.length() / 2;
                        char[] hex = a.toCharArray();
                        byte[] bf = new byte[len];
                        for (int i = 0; i < len; i++) {
                            bf[i] = (byte)(("" .indexOf(hex[2 * i]) << 4) | ("" .indexOf(hex[2 * i + 1])));
                        }
                        byte last = (byte)(5);
                        bf[0] = (byte)(bf[0] ^ 108);
                        for (int i = 1; i < len; i++) {
                            bf[i] = (byte)(bf[i] ^ bf[i - 1] ^ last);
                        }
                        return new String(bf, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public final void onFailure() {
                }
            });
        }
    }

    /**
     * The backing list handed to ShortVideoAdapter in initActivity.
     */
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private void initData() {
        // Defaults to 0 when the extra is missing, which selects the first entry of
        // shortvideo_api.
        int position = getIntent().getIntExtra(stringDecrypt("", 98), 0);
        String url = String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 98)));
        String api = String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 98)));
        // The header map is stored in the entry as JSON text; the anonymous TypeToken subclass
        // keeps the generic type so Gson builds a String-to-String map.
        HashMap<String, String> header = (new Gson()).fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 98))), new TypeToken<HashMap<String, String>>() {
        }.getType());
        // Every occurrence of a decoded literal in the params JSON text is replaced with the
        // URL-encoded query before parsing, so the query ends up among the parameter values.
        HashMap<String, String> params = (new Gson()).fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 98))).replace(stringDecrypt("", 98), StringUtils.urlEncode(getIntent().getStringExtra(stringDecrypt("", 98)))), new TypeToken<HashMap<String, String>>() {
        }.getType());
        // The key is passed unencoded because the GET branch encodes it itself when appending it
        // to the URL.
        getVideoUrl(url, api, header, params, getIntent().getStringExtra(stringDecrypt("", 98)));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private static void onItemClick(View view, HashMap item, int position) {
    }

    /**
     * Uses the same pair-to-byte scheme, with the first byte XORed with 77 and the chain key k ^
     * 51; for k = 98, used throughout this class, that is 98 ^ 51 = 81.
     */
    public static String stringDecrypt(String input, int k) {
        try {
            int len = input.length() / 2;
            char[] hex = input.toCharArray();
            byte[] bf = new byte[len];
            for (int i = 0; i < len; i++) {
                bf[i] = (byte)(("" .indexOf(hex[2 * i]) << 4) | ("" .indexOf(hex[2 * i + 1])));
            }
            byte last = (byte)(k ^ 51);
            bf[0] = (byte)(bf[0] ^ 77);
            for (int i = 1; i < len; i++) {
                bf[i] = (byte)(bf[i] ^ bf[i - 1] ^ last);
            }
            return new String(bf, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Called by the adapter's item click listener.
    public static void onItemAction(View view, HashMap item, int position) {
        onItemClick(view, item, position);
    }

    // Called by DismissClickListener when the back button is clicked.
    public static void handleBackClick(ShortVideoActivity activity, View view) {
        // A static bridge that lets DismissClickListener reach the private onBackClick.
        activity.onBackClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.navigationBarColor(R.color.app_bg);
        bar.autoDarkModeEnable(true);
        bar.fitsSystemWindows(false);
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.init();
        binding.back.setOnClickListener(new DismissClickListener(3, this));
        StringUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        StringUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // Keeps up to 9999 off-screen row views before they are recycled, so scrolling back does
        // not rebind rows.
        binding.rv.setItemViewCacheSize(9999);
        shortVideoAdapter = new ShortVideoAdapter(listmap);
        shortVideoAdapter.setOnItemClickListener(ShortVideoActivity::onItemAction);
        SlideInUpAnimator animator = new SlideInUpAnimator();
        // New rows slide in from below over 200 ms.
        animator.setAddDuration(200);
        binding.rv.setItemAnimator(animator);
        binding.rv.setAdapter(shortVideoAdapter);
        // Runs after the adapter is attached, so results arriving from the requests have a list to
        // show in.
        initData();
    }
}
