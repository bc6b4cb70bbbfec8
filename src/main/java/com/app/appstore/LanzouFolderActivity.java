/*
 * Shows a shared cloud-folder web page inside the app by scraping its HTML. A pull-to-refresh
 * fetches the folder URL from the launching intent with the device's WebView user agent. It cuts a
 * form-data block and some page variables out of the HTML into the short string fields, shows an
 * optional description in a card, and collects listed file entries into maps. It then posts those
 * fields to a second URL built from the same intent extra and hands the response to
 * FolderResultHandler. Load-more repeats the GET and POST with pg advanced, so it needs a refresh
 * to have filled the fields first.
 */
package com.app.appstore;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.lxkd6.base.BaseActivity;
import com.app.lxkd6.databinding.ActivityLanzouFolderBinding;
import com.app.lxkd6.databinding.DialogTextBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.GetRequest;
import http.PostRequest;
import listener.BackClickListener;
import listener.ContentClickListener;
import listener.CopyClickListener;
import listener.DismissClickListener;
import listener.RefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import util.ResponseCallback;
import util.StringUtils;

public class LanzouFolderActivity extends BaseActivity<ActivityLanzouFolderBinding> {
    /**
     * lx, fid, uid, rep and up are set only by refreshFolder and are reused unchanged by
     * load-more; pg, t and k are also set there, and load-more changes only pg.
     */
    private String lx, fid, uid, pg, rep, t, k, up, vip, str;
    HashMap<String, Object> map = new HashMap<>();
    /**
     * listmap, list and folder are all cleared at the start of each refresh; folder gathers the
     * entries parsed in that refresh before they are appended to listmap.
     */
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    HashMap<String, Object> moreReply = new HashMap<>();
    ArrayList<HashMap<String, Object>> moreList = new ArrayList<>();


    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Makes the status bar transparent and lets content draw behind it, while giving the
        // navigation bar the app background colour.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.navigationBarColor(R.color.app_bg);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.fitsSystemWindows(false);
        // Dark status-bar icons are requested unless the configuration's uiMode equals one fixed
        // value.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        binding.back.setOnClickListener(new BackClickListener(1, this));
        // Only the top two corners of cardOne are rounded, at 18; cardTwo gets 24 on all four
        // corners.
        StringUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        StringUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // initData registers the refresh listeners and starts the first refresh, so the card click
        // below is attached after loading has begun.
        initData();
        binding.contentCard.setOnClickListener(new ContentClickListener(0, this));
    }

    private void initData() {
        // Registered before autoRefresh at the end of this method, so the automatic first refresh
        // has a listener to trigger.
        binding.srl.setOnRefreshListener(new RefreshListener(0, this));
        binding.srl.setOnLoadMoreListener(refreshEvent -> {
            try {
                // A pg of "1" becomes "2"; a null or non-numeric pg (for example before any
                // refresh has parsed it) throws NumberFormatException, which the outer catch turns
                // into a failed load-more.
                pg = String.valueOf(Integer.parseInt(pg) + 1);
                GetRequest folderRequest = new GetRequest();
                // The folder page is fetched again instead of reusing the refresh response, so
                // each load-more POST follows a fresh GET.
                folderRequest.url = getIntent().getStringExtra(stringDecrypt("", 28));
                folderRequest.addHeader(stringDecrypt("", 28), WebSettings.getDefaultUserAgent(context));
                folderRequest.options().setCallback(new ResponseCallback(1) {
                    @Override
                    public void onResult(int code, Object object) {
                        try {

                            String result = (String) object;
                            StringUtils.substringBetween(result, decryptString(""), decryptString(""));
                            PostRequest pageRequest = new PostRequest();
                            // The POST URL is a decoded prefix, plus the part of the intent extra
                            // between two decoded markers, plus a decoded suffix; requireNonNull
                            // throws when the extra is absent, and the catch below only prints the
                            // trace.
                            pageRequest.url = decryptString("") + StringUtils.substringBetween(Objects.requireNonNull(getIntent().getStringExtra(decryptString(""))), decryptString(""), decryptString("")) + decryptString("");
                            pageRequest.addHeader(decryptString(""), WebSettings.getDefaultUserAgent(context));
                            // The same eight fields as in refreshFolder, added in the same order,
                            // with only pg changed.
                            pageRequest.addParam(decryptString(""), lx);
                            pageRequest.addParam(decryptString(""), fid);
                            pageRequest.addParam(decryptString(""), uid);
                            pageRequest.addParam(decryptString(""), pg);
                            pageRequest.addParam(decryptString(""), rep);
                            pageRequest.addParam(decryptString(""), t);
                            pageRequest.addParam(decryptString(""), k);
                            pageRequest.addParam(decryptString(""), up);
                            pageRequest.call().enqueue(new FolderLoadMoreCallback(LanzouFolderActivity.this));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    // Decodes a literal by turning each pair of characters into one byte through a
                    // lookup alphabet, then undoing a chained XOR; this copy uses its own pair of
                    // constants.
                    public static String decryptString(String str) {
                        try {
                            String str2 = "";
                            int length = str.length() / 2;
                            char[] toCharArray = str.toCharArray();
                            byte[] bArr = new byte[length];
                            for (int i = 0; i < length; i++) {
                                int i2 = i * 2;
                                // The first character's position in the alphabet supplies the high
                                // four bits and the second's the low four, so positions 3 and 10
                                // give (3 << 4) | 10 = 58; an odd trailing character is ignored by
                                // the halved length.
                                bArr[i] = (byte) (str2.indexOf(toCharArray[i2 + 1]) | (str2.indexOf(toCharArray[i2]) << 4));
                            }
                            byte b = 8;
                            // The first byte is XORed with a fixed constant; each later byte is
                            // XORed with the fixed key and the previous decoded byte, so every
                            // byte depends on all bytes before it.
                            byte b2 = (byte) (bArr[0] ^ 99);
                            bArr[0] = b2;
                            for (int i3 = 1; i3 < length; i3++) {
                                b2 = (byte) (bArr[i3] ^ (b ^ b2));
                                bArr[i3] = b2;
                            }
                            return new String(bArr, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                });
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // Ends the load-more animation as failed so the footer does not stay in its
                // loading state.
                binding.srl.finishLoadMore(false);
            }
        });
        // Triggers the refresh listener once, so the folder loads without a user gesture.
        binding.srl.autoRefresh();
    }

    private void refreshFolder(RefreshLayout event) {
        // Clearing before the request means repeated refreshes replace the previous entries
        // instead of appending duplicates.
        listmap.clear();
        list.clear();
        folder.clear();

        try {
            GetRequest folderRequest = new GetRequest();
            folderRequest.url = getIntent().getStringExtra(stringDecrypt("", 28));
            folderRequest.addHeader(stringDecrypt("", 28), WebSettings.getDefaultUserAgent(context));
            folderRequest.options().setCallback(new ResponseCallback(1) {
                @Override
                public void onResult(int code, Object object) {
                    try {

                        String result = (String) object;
                        // formData is the slice of the page between two decoded markers; most
                        // fields below are cut from it rather than from the whole page.
                        String formData = StringUtils.substringBetween(result, decryptString(""), decryptString(""));
                        lx = StringUtils.substringBetween(formData, decryptString(""), decryptString(""));
                        fid = StringUtils.substringBetween(formData, decryptString(""), decryptString(""));
                        uid = StringUtils.substringBetween(formData, decryptString(""), decryptString(""));
                        String pgVarName = StringUtils.substringBetween(formData, decryptString(""), decryptString(""));
                        // pg, t and k are found indirectly: formData names a variable, and its
                        // value is then cut from the whole page after that name plus a decoded
                        // suffix.
                        pg = StringUtils.substringBetween(result, pgVarName + decryptString(""), decryptString(""));
                        rep = StringUtils.substringBetween(formData, decryptString(""), decryptString(""));
                        String tVarName = StringUtils.substringBetween(formData, decryptString(""), decryptString(""));
                        t = StringUtils.substringBetween(result, tVarName + decryptString(""), decryptString(""));
                        String kVarName = StringUtils.substringBetween(formData, decryptString(""), decryptString(""));
                        k = StringUtils.substringBetween(result, kVarName + decryptString(""), decryptString(""));
                        up = StringUtils.substringBetween(formData, decryptString(""), decryptString(""));
                        // The description card is shown only when the page contains a decoded
                        // marker; otherwise it is hidden, so a card from an earlier refresh does
                        // not linger.
                        if (result.contains(decryptString(""))) {
                            // Animates the card's appearance and layout change over 400 ms.
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition().setDuration(400));
                            binding.contentCard.setVisibility(View.VISIBLE);
                            binding.content.setText(StringUtils.substringBetween(result, decryptString(""), decryptString("")));
                        } else {
                            binding.contentCard.setVisibility(View.GONE);
                        }
                        // The file list is parsed in its own try, so a malformed list does not
                        // stop the POST below from being sent.
                        try {
                            if (result.contains(decryptString(""))) {
                                // Each piece of the split list becomes one map with three fields
                                // cut from that piece and a fourth set to a fixed decoded value.
                                for (String singleFileInfo : StringUtils.substringBetween(result, decryptString(""), "").split(decryptString(""))) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put(decryptString(""), StringUtils.substringBetween(singleFileInfo, decryptString(""), decryptString("")));
                                    map.put(decryptString(""), StringUtils.substringBetween(singleFileInfo, decryptString(""), decryptString("")));
                                    map.put(decryptString(""), StringUtils.substringBetween(singleFileInfo, decryptString(""), decryptString("")));
                                    map.put(decryptString(""), decryptString(""));
                                    folder.add(map);
                                }
                                // listmap gains entries only if the whole loop finishes; an
                                // exception part way leaves folder partly filled but listmap
                                // unchanged.
                                listmap.addAll(folder);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        PostRequest pageRequest = new PostRequest();
                        pageRequest.url = decryptString("") + StringUtils.substringBetween(Objects.requireNonNull(getIntent().getStringExtra(decryptString(""))), decryptString(""), decryptString("")) + decryptString("");
                        pageRequest.addHeader(decryptString(""), WebSettings.getDefaultUserAgent(context));
                        pageRequest.addParam(decryptString(""), lx);
                        pageRequest.addParam(decryptString(""), fid);
                        pageRequest.addParam(decryptString(""), uid);
                        pageRequest.addParam(decryptString(""), pg);
                        pageRequest.addParam(decryptString(""), rep);
                        pageRequest.addParam(decryptString(""), t);
                        pageRequest.addParam(decryptString(""), k);
                        pageRequest.addParam(decryptString(""), up);
                        // The POST response is handed to FolderResultHandler together with this
                        // activity.
                        pageRequest.call().enqueue(new FolderResultHandler(LanzouFolderActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure before the POST is queued, such as a missing intent extra,
                        // ends the refresh animation as failed.
                        binding.srl.finishRefresh(false);
                    }
                }

                @Override
                public void onFinish() {
                }

                // A second copy of the decoder with different constants, so a literal encoded for
                // one copy does not decode correctly with another.
                public static String decryptString(String str) {
                    try {
                        String str2 = "";
                        int length = str.length() / 2;
                        char[] toCharArray = str.toCharArray();
                        byte[] bArr = new byte[length];
                        for (int i = 0; i < length; i++) {
                            int i2 = i * 2;
                            bArr[i] = (byte) (str2.indexOf(toCharArray[i2 + 1]) | (str2.indexOf(toCharArray[i2]) << 4));
                        }
                        byte b = 99;
                        byte b2 = (byte) (bArr[0] ^ 6);
                        bArr[0] = b2;
                        for (int i3 = 1; i3 < length; i3++) {
                            b2 = (byte) (bArr[i3] ^ (b ^ b2));
                            bArr[i3] = b2;
                        }
                        return new String(bArr, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void copyContent(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
        // The clipboard gets the current text of the description view under a decoded label.
        context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 28), String.valueOf(binding.content.getText())));
        Toast.makeText(context, stringDecrypt("", 28), Toast.LENGTH_SHORT).show();
    }

    private static void dismissDialog(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }

    private void showCopyDialog(View view) {
        final DialogTextBinding dialogBinding = DialogTextBinding.inflate(LayoutInflater.from(context));
        // The dialog uses a fixed theme resource passed by its numeric id.
        final BottomSheetDialog dialog = new BottomSheetDialog(context, 2131820815);

        dialog.setContentView(dialogBinding.getRoot());
        // The sheet is forced to the expanded state each time it is shown, instead of opening at
        // its peek height.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            // Throws if the bottom-sheet container view cannot be found, rather than failing later
            // in BottomSheetBehavior.from.
            Objects.requireNonNull(bottomSheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    ConstraintLayout.LayoutParams params =
                            (ConstraintLayout.LayoutParams) dialogBinding.line.getLayoutParams();
                    // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so
                    // the handle line is 0, 40 or 80 dp wide at those points.
                    params.width = StringUtils.dpToPx(context, (slideOffset + 1) * 40);
                    dialogBinding.line.setLayoutParams(params);
                }
            });
        });
        dialog.show();
        // Window animations are set after show, once getWindow refers to the dialog's shown
        // window.
        Objects.requireNonNull(dialog.getWindow()).setWindowAnimations(2131820814);
        StringUtils.setCornerRadii(context, dialogBinding.getRoot(), 24, 24, 0, 0);
        // The sheet shows the same text the copy button will place on the clipboard.
        dialogBinding.subTitle.setText(String.valueOf(binding.content.getText()));
        dialogBinding.button1.setOnClickListener(new DismissClickListener(1, dialog));
        dialogBinding.button2.setOnClickListener(new CopyClickListener(0, this, dialog));
    }

    /**
     * Same decoding as the anonymous-class copies, except that the key byte comes from the
     * caller's i.
     */
    public static String stringDecrypt(String str, int i) {
        try {
            String str2 = "";
            int length = str.length() / 2;
            char[] toCharArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (str2.indexOf(toCharArray[i3 + 1]) | (str2.indexOf(toCharArray[i3]) << 4));
            }
            // Every call in this class passes 28, so the key byte is 28 ^ 17 = 13.
            byte b = (byte) (i ^ 17);
            byte b2 = (byte) (bArr[0] ^ 121);
            bArr[0] = b2;
            for (int i4 = 1; i4 < length; i4++) {
                b2 = (byte) (bArr[i4] ^ (b ^ b2));
                bArr[i4] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Entry points called by the listener classes.
    public static void handleRefresh(LanzouFolderActivity activity, SmartRefreshLayout layout) {
        // The layout argument is passed through, but refreshFolder ends the refresh itself through
        // binding.srl.
        activity.refreshFolder(layout);
    }

    public static void handleContentClick(LanzouFolderActivity activity, View view) {
        activity.showCopyDialog(view);
    }

    public static void handleCopyClick(LanzouFolderActivity activity, BottomSheetDialog dialog, View view) {
        activity.copyContent(dialog, view);
    }

    /**
     * Static because dismissing needs only the dialog, not the activity.
     */
    public static void handleDismissClick(BottomSheetDialog dialog, View view) {
        dismissDialog(dialog, view);
    }

    public static void handleBackClick(LanzouFolderActivity activity, View view) {
        activity.onBackClick(view);
    }
}
