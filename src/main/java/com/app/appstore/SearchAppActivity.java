/*
 * Lets the user type a query and, on the keyboard's search action, choose one entry from the
 * shared list FirstActivity.lanzou in a single-choice dialog. Confirming the choice sends a GET to
 * that entry's URL and cuts an options fragment out of the returned page. It then posts a value
 * from that fragment, together with the query text, to a second URL built partly from pieces of
 * the first. The response goes to SearchAppCallback. The chosen URL is kept in the url field so
 * that the GET callback can reuse it. initActivity styles the bars and cards, wires the back
 * button, and installs the search listener last through initData.
 */
package com.app.appstore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;

import com.app.lxkd6.base.BaseActivity;
import com.app.lxkd6.databinding.ActivitySearchAppBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import listener.ContentClickListener;
import http.GetRequest;
import http.PostRequest;
import util.ResponseCallback;
import util.StringUtils;

public class SearchAppActivity extends BaseActivity<ActivitySearchAppBinding> {
    HashMap<String, Object> map = new HashMap<>();
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Set when the dialog's positive button is pressed and read inside the GET callback to build
     * the POST URL; each new confirmation overwrites it.
     */
    public String url;

    private void initData() {
        // The search action is consumed (true) even when the field is empty, so an empty query
        // does nothing; every other action returns false and keeps its default handling.
        binding.searchText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!(TextUtils.isEmpty(String.valueOf(binding.searchText.getText())))) {
                    InputMethodManager inputMethodManager = textView.getContext().getSystemService(InputMethodManager.class);
                    // The keyboard is closed before the dialog opens so it does not cover the
                    // list.
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    // Labels are built in the same order as FirstActivity.lanzou, so the position
                    // checked in the dialog indexes straight back into that list.
                    String[] lanzouNames = new String[FirstActivity.lanzou.size()];
                    for (int index = 0; index < FirstActivity.lanzou.size(); index++) {
                        lanzouNames[index] = String.valueOf(FirstActivity.lanzou.get(index).get(stringDecrypt("", 54)));
                    }
                    AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 54), (dialogInterface, i1) -> {
                        // setSingleChoiceItems preselects row 0, so the -1 guard applies only when
                        // no row is checked.
                        int checkedItem = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                        if (checkedItem != -1) {
                            url = String.valueOf(FirstActivity.lanzou.get(checkedItem).get(stringDecrypt("", 54)));
                            // The loading dialog is dismissed here only on an exception or a GET
                            // failure; on success this code leaves it open.
                            StringUtils.showLoading(context);
                            GetRequest folderRequest = new GetRequest();
                            folderRequest.url = url;
                            // The header value is the platform WebView's default user agent
                            // string.
                            folderRequest.addHeader(stringDecrypt("", 54), WebSettings.getDefaultUserAgent(context));
                            folderRequest.build().enqueue(new ResponseCallback(1) {
                                @Override
                                public final void onResponse(int i2, Object object) {
                                    final String result = (String) object;
                                    try {
                                        // Any exception while cutting the page or building the
                                        // POST lands in the catch, which prints it and closes the
                                        // loading dialog.
                                        String options = StringUtils.substringBetween(result, decodeString(""), decodeString(""));
                                        PostRequest builder = new PostRequest();
                                        // The POST URL is a fixed prefix, then a piece cut out of
                                        // the chosen url, then a fixed suffix.
                                        builder.url = decodeString("") + StringUtils.substringBetween(url, decodeString(""), decodeString("")) + decodeString("");
                                        // The first parameter's value is cut out of the options
                                        // fragment; the second carries the raw query text.
                                        builder.addParam(decodeString(""), StringUtils.substringBetween(options, decodeString(""), decodeString("")));
                                        builder.addParam(decodeString(""), String.valueOf(binding.searchText.getText()));
                                        builder.build().enqueue(new SearchAppCallback(SearchAppActivity.this));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        StringUtils.loadingDialog.dismiss();
                                    }
                                }

                                // Decodes an obfuscated hex string literal.
                                public static String decodeString(String a) {
                                    // Each pair of characters is mapped through a lookup alphabet
                                    // to a high and a low nibble, forming one byte; a trailing odd
                                    // character is ignored.
                                    try {
                                        int len = a.length() / 2;
                                        char[] hex = a.toCharArray();
                                        byte[] bf = new byte[len];
                                        for (int i = 0; i < len; i++) {
                                            bf[i] = (byte)(("" .indexOf(hex[2 * i]) << 4) | ("" .indexOf(hex[2 * i + 1])));
                                        }
                                        byte key = (byte)(111);
                                        // Chaining runs left to right on already-decoded bytes:
                                        // for raw bytes 0x41, 0x42 the first becomes 0x41^30=0x5F
                                        // and the second 0x42^0x5F^111=0x72.
                                        bf[0] = (byte)(bf[0] ^ 30);
                                        for (int i = 1; i < len; i++) {
                                            bf[i] = (byte)(bf[i] ^ bf[i - 1] ^ key);
                                        }
                                        // The charset is named by a literal; if the charset is
                                        // unsupported or a step fails, the catch returns an empty
                                        // string.
                                        return new String(bf, "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return "";
                                }

                                @Override
                                public final void onFailure() {
                                    // A failed GET only closes the loading dialog, and the user
                                    // gets no message.
                                    StringUtils.loadingDialog.dismiss();
                                }
                            });
                        }
                    }).setNegativeButton(stringDecrypt("", 54), null).setSingleChoiceItems(lanzouNames, 0, null).create();
                    dialog.setTitle(stringDecrypt("", 54));
                    dialog.show();
                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
                    // Divides before multiplying, so 1080 px gives 1080/10*9 = 972, and 1085 px
                    // also gives 972.
                    layoutParams.width = widthPixels / 10 * 9;
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.getWindow().setWindowAnimations(2131820839);
                }
                return true;
            }
            return false;
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Uses the same pair-to-byte scheme as the callback decoder, but XORs the first byte with 28
     * and chains with k ^ 113; for k = 54, used throughout this class, that is 54 ^ 113 = 71.
     */
    public static String stringDecrypt(String input, int k) {
        try {
            int len = input.length() / 2;
            char[] hex = input.toCharArray();
            byte[] bf = new byte[len];
            for (int i = 0; i < len; i++) {
                bf[i] = (byte)(("" .indexOf(hex[2 * i]) << 4) | ("" .indexOf(hex[2 * i + 1])));
            }
            byte last = (byte)(k ^ 113);
            bf[0] = (byte)(bf[0] ^ 28);
            for (int i = 1; i < len; i++) {
                bf[i] = (byte)(bf[i] ^ bf[i - 1] ^ last);
            }
            return new String(bf, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Called by ContentClickListener when the back button is clicked.
    public static void handleBackClick(SearchAppActivity activity, View view) {
        // A static bridge that lets a listener holding the activity reach the private onBackClick.
        activity.onBackClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.navigationBarColor(R.color.app_bg);
        bar.autoDarkModeEnable(true);
        bar.fitsSystemWindows(false);
        // Dark status-bar icons are used unless uiMode equals 33 exactly.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.init();
        binding.back.setOnClickListener(new ContentClickListener(1, this));
        StringUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        StringUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // Runs last, after the binding's views have been styled, because the listener it installs
        // reads binding.searchText.
        initData();
    }
}
