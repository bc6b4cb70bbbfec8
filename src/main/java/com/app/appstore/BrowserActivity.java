/*
 * Shows a web page inside the activity, with a title read from the launching Intent, and turns any
 * download the page starts into a three-way dialog: download with Aria, open the URL in another
 * app, or copy it. AgentWeb hosts the WebView inside binding.scroll, and its download listener
 * feeds showDownloadDialog, whose buttons are bound in bindDialogButtons once the dialog is shown.
 * A tappable icon card opens an overlay list built from three title/icon maps, and picking a row
 * or tapping outside the list hides the overlay again. Back steps through the WebView's history
 * before it closes the activity.
 */
package com.app.appstore;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.lxkd6.adapter.SwitchListAdapter;
import com.app.lxkd6.base.BaseActivity;
import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ActivityBrowserBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import util.StringUtils;

public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {
    /**
     * Assigned in initActivity, so onBackPressed and every WebView lookup below rely on
     * initActivity having already run.
     */
    public AgentWeb mAgentWeb;
    @Override
    public void initActivity (Bundle savedInstanceState) {
        // The status bar font is dark unless the whole uiMode equals 0x21; the full value is
        // compared without masking, so any other combination of mode bits also gets the dark font.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColor(R.color.white)
            .autoDarkModeEnable(true)
            .fitsSystemWindows(false)
            .statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21)
            .init();

        binding.back.setOnClickListener(v -> handleBackClick(v));
        StringUtils.setCornerRadii(context,binding.cardOne,18,18,0,0);
        StringUtils.setCornerRadii(context,binding.cardTwo,24,24,24,24);

        binding.title.setText(getIntent().getStringExtra(stringDecrypt("",70)));


        // The page starts loading as soon as go is called, using a URL from the launching Intent,
        // so both custom clients are attached before that first load.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(getResources().getColor(R.color.colorAccent))
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(getIntent().getStringExtra(stringDecrypt("",70)));
        // getWebView is only reached after createAgentWeb, so the WebView already exists when
        // over-scroll and the download listener are set on it.
        mAgentWeb.getWebCreator().getWebView()
            .setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Every download the page starts goes through the dialog instead of beginning at once.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> showDownloadDialog(url,userAgent, contentDisposition, mimetype,contentLength));

        String[] titles = {stringDecrypt("",70),stringDecrypt("",70),stringDecrypt("",70)};
        String[] icons = {"","",""};
        // Each of the three rows is one map holding the title and the icon at the same index, and
        // the list order fixes each row's position in the switch list.
        ArrayList<HashMap<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("",70), titles[i]);
            map.put(stringDecrypt("",70), icons[i]);
            data.add(map);
        }
        BaseAdapter adapter = new SwitchListAdapter(data);
        // The titles array is passed along so applySwitchSelection can compare the clicked row's
        // title against it.
        adapter.setOnItemClickListener((view, map, position) -> applySwitchSelection(titles, view, map, position));
        binding.switchRv.setAdapter(adapter);

        binding.switchLayout.setOnClickListener(v -> hideSwitchLayout(v));

        binding.iconCard.setOnClickListener(v -> showSwitchLayout(v));

        initData();
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        // This override is empty and does not call the superclass, so no superclass work runs when
        // a page starts.
        @Override
        public void onPageStarted (WebView view,String url,Bitmap bitmap) {
        }

        @Override
        public boolean shouldOverrideUrlLoading (WebView view,WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle (WebView view,String title) {
            super.onReceivedTitle(view, title);
        }
    };

    private void initData () {

    }

    private void handleBackClick (View v) {
        onBackPressed();
    }

    /**
     * Back first walks the WebView's history one page at a time, and the activity closes only when
     * there is no earlier page.
     */
    @Override
    public void onBackPressed() {
        if(mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            finish();
        }
    }

    private void showDownloadDialog(String url,String userAgent,String contentDisposition,String mimetype,long contentLength) {
        // The buttons get null listeners here, so AlertDialog's automatic dismiss-on-click is not
        // attached; each real handler, bound later, dismisses the dialog itself.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
            .setPositiveButton(stringDecrypt("",70),null)
            .setNegativeButton(stringDecrypt("",70),null)
            .setNeutralButton(stringDecrypt("",70),null)
            .create();
        dialog.setTitle(stringDecrypt("",70));
        dialog.setMessage(stringDecrypt("",70));
        // The button views are fetched in the show listener because the dialog builds them only
        // when it is shown.
        dialog.setOnShowListener(dialogInterface -> bindDialogButtons(dialog,url,contentDisposition,mimetype, dialogInterface));
        // The width is set after show, with integer division done first: a 1080 px wide screen
        // gives 1080 / 10 * 9 = 972, and a 1085 px screen also gives 972.
        dialog.show();
        // 获取WindowManager.LayoutParams对象
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 设置对话框宽度
        lp.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
        // 应用所做的修改
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * The positive button starts the download, the negative button opens the URL in another app,
     * and the neutral button copies the URL.
     */
    private void bindDialogButtons(AlertDialog dialog, String url, String contentDisposition, String mimetype, DialogInterface dialogInterface) {
        Button confirmButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        confirmButton.setOnClickListener(view -> startDownload(dialog,url,contentDisposition,mimetype, view));
        cancelButton.setOnClickListener(view -> openInExternalApp(dialog, url, view));
        neutralButton.setOnClickListener(view -> copyUrlToClipboard(dialog,url, view));
    }

    /**
     * The dialog closes before the Aria task is created, and DownActivity opens right after create
     * to show the task list.
     */
    private void startDownload(AlertDialog dialog,String url,String contentDisposition,String mimetype, View v) {
        dialog.dismiss();
        // The save path joins the root path, the app name and the cleaned guessed file name with
        // two separator strings, and an Intent extra is stored on the task as its extend field.
        Aria.download(context)
            .load(url)
            .ignoreCheckPermissions()
            .ignoreFilePathOccupy()
            .setExtendField(getIntent().getStringExtra(stringDecrypt("",70)))
            .setFilePath(StringUtils.getRootPath() + stringDecrypt("",70) + getString(R.string.app_name) + stringDecrypt("",70) + decodeFileName(URLUtil.guessFileName(url, contentDisposition, mimetype)))
            .create();
        startActivity(new Intent(context, DownActivity.class));
    }

    /**
     * Turns a guessed file name into a single path segment: percent escapes and '+' are decoded,
     * both slash kinds become '_', and a bare "." or ".." becomes "_" or "__". For example
     * "my%2Fapp+1.apk" decodes to "my/app 1.apk" and is stored as "my_app 1.apk".
     */
    private static String decodeFileName(String name) {
        String decoded = URLDecoder.decode(name).replace('/', '_').replace('\\', '_');
        // Only the exact names "." and ".." are changed, so a name like "..apk" keeps its dots.
        if (decoded.equals(".") || decoded.equals("..")) {
            return decoded.replace('.', '_');
        }
        return decoded;
    }

    /**
     * Any exception from parsing the URL or starting the intent, such as no app being able to
     * handle it, is caught and printed; the dialog is already closed by then.
     */
    private void openInExternalApp(AlertDialog dialog,String url, View v) {
        dialog.dismiss();
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("",70));
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the raw URL on the clipboard as labelled plain text and confirms with a short toast.
     */
    private void copyUrlToClipboard(AlertDialog dialog,String url, View v) {
        dialog.dismiss();
        ClipboardManager clipboardManager = context.getSystemService(ClipboardManager.class);
        ClipData data = ClipData.newPlainText(stringDecrypt("",70), url);
        clipboardManager.setPrimaryClip(data);
        Toast.makeText(context, stringDecrypt("",70), Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the overlay in the same way as hideSwitchLayout before checking which row was picked.
     */
    private void applySwitchSelection (String []titles,View v, HashMap data,int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        StringUtils.transformView(binding.getRoot(), binding.switchCard, binding.iconCard);
        if (titles[0].equals(data.get(stringDecrypt("",70)))) {

        }

        if (titles[1].equals(data.get(stringDecrypt("",70)))) {

        }
    }

    private void hideSwitchLayout (View v) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        StringUtils.transformView(binding.getRoot(), binding.switchCard, binding.iconCard);
    }

    /**
     * transformView gets the two cards in the opposite order to hideSwitchLayout.
     */
    private void showSwitchLayout(View v) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        StringUtils.transformView(binding.getRoot(), binding.iconCard, binding.switchCard);
    }

    /**
     * Reads src two characters at a time and turns each pair into one byte by looking up both
     * characters as its high and low nibbles. It then unchains the bytes: the first is XORed with
     * a fixed value, and each later byte with the previous result and a byte derived from key. Any
     * exception, including one from the charset lookup, is caught and printed, and the method then
     * returns "".
     */
    public static String stringDecrypt(String src,int key) {
        try {
            char[] chars = src.toCharArray();
            byte[] temp = new byte[chars.length / 2];
            for (int i = 0; i < temp.length; i++) {
                int a = "".indexOf(chars[i * 2]);
                int b = "".indexOf(chars[i * 2 + 1]);
                temp[i] = (byte) ((a << 4) | b);
            }
            byte[] result = new byte[temp.length];
            byte b1 = (byte) (key ^ 0x3b);
            byte b2 = 0;
            result[0] = (byte) (temp[0] ^ 0x78);
            b2 = result[0];
            for (int i = 1; i < result.length; i++) {
                result[i] = (byte) (b2 ^ temp[i] ^ b1);
                b2 = result[i];
            }
            return new String(result,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
