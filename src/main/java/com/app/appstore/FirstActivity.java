/*
 * Startup screen that shows a loading dialog, downloads an encrypted remote configuration and
 * spreads its decrypted JSON into static lists that other screens read, such as LanzouActivity
 * reading lanzou. On success it fills the header image, name and date, starts a countdown that
 * ticks once per second on the UI thread, and wires up the click listeners. A network failure or a
 * bad body both count one try. Below MAX_TRIES the user is offered a choice of alternative
 * endpoints; at MAX_TRIES the app moves on to MainActivity. Constant strings are stored as hex and
 * turned back into text at runtime by stringDecrypt and decryptString.
 */
package com.app.appstore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.lxkd6.base.BaseActivity;
import com.app.lxkd6.databinding.ActivityFirstBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import app.oaid.OaidHelper;
import crypto.CipherUtils;
import http.GetRequest;
import listeners.ButtonClickListener;
import listeners.CountdownRunnable;
import listeners.ImageClickListener;
import util.ResponseCallback;
import util.StringUtils;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {
    /**
     * Decrypted configuration shared statically. populateConfig replaces each list below wholesale
     * with a re-parsed copy of one config entry, and never clears them in place.
     */
    public static HashMap<String, Object> config = new HashMap<>();
    public static ArrayList<HashMap<String, Object>> inform = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> fourItem = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> atlas_api = new ArrayList<>();

    public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> task = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> banner = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> homeTools = new ArrayList<>();
    public static ArrayList<String> hotTools = new ArrayList<>();

    /**
     * Starts at 5 and is overwritten from a config entry just before the timer is scheduled.
     */
    public int duration = 5;
    public Timer timer = new Timer();
    /**
     * A java.util.TimerTask can be scheduled only once, so a second successful populateConfig
     * would make timer.schedule throw IllegalStateException.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        @SuppressLint("")
        public void run() {
            runOnUiThread(new CountdownRunnable(FirstActivity.this));
        }
    };
    AlertDialog loadDialog;

    /**
     * titles[i] labels urls[i] in the retry dialog, so both arrays must keep the same order and
     * length, and xuan needs that length to be no more than MAX_TRIES.
     */
    private String[] urls = {stringDecrypt("", 117), stringDecrypt("", 117), stringDecrypt("", 117)};
    private String[] titles = {stringDecrypt("", 117), stringDecrypt("", 117), stringDecrypt("", 117)};
    int MAX_TRIES = 3;
    /**
     * Counts failed attempts. xuan also sets it to the index the user picks.
     */
    int tries = 0;


    // Decodes an obfuscated hex string
    public static String stringDecrypt(String hex, int key) {
        // Each pair of hex characters becomes one byte, with the high nibble first, each digit
        // taken as its position in chars; a trailing odd character is dropped because byteLen =
        // hexLen / 2. The bytes are then unchained: byte 0 is XORed with 0x46, and every later
        // byte becomes previous result ^ current byte ^ k. Input shorter than two characters
        // leaves bytes empty, so bytes[0] throws; that and any other exception print and return
        // "".
        try {
            int hexLen = hex.length();
            int byteLen = hexLen / 2;
            String chars = "";
            char[] ciphertext = hex.toCharArray();
            byte[] bytes = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int byte_val = (chars.indexOf(ciphertext[i * 2]) << 4) | chars.indexOf(ciphertext[i * 2 + 1]);
                bytes[i] = (byte) byte_val;
            }
            // With key 117 (0x75), k = 0x75 ^ 0x66 = 0x13.
            byte k = (byte) (key ^ 0x66);
            byte v = (byte) (bytes[0] ^ 0x46);
            bytes[0] = v;
            for (int i = 1; i < byteLen; i++) {
                v = (byte) (v ^ bytes[i] ^ k);
                bytes[i] = v;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The button gets a top margin equal to the status bar height so it is not drawn under it.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Use the button as the title bar view
        MaterialButton materialbutton1 = binding.materialbutton1;
        if (materialbutton1 != null) {
            immersionBar.titleBarMarginTop(materialbutton1);
        }
        // uiMode 33 is UI_MODE_NIGHT_YES (0x20) | UI_MODE_TYPE_NORMAL (0x01). Only that exact
        // value turns off fitsSystemWindows and the dark status font; any other mode type counts
        // as light.
        immersionBar.navigationBarColor(android.R.color.transparent)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(getResources().getConfiguration().uiMode != 33)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .init();
        StringUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        StringUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // Must run before the request, because both the success path and the failure path call
        // loadDialog.dismiss().
        showLoadingDialog(context);
        new OaidHelper().bind(getApplicationContext());
        // The first attempt always uses urls[0]; the other endpoints are reached only through
        // xuan.
        makeHttpRequest(urls[0]);
    }


    /**
     * Each call builds a fresh GET and callback, but all attempts share the activity's tries
     * counter.
     */
    public void makeHttpRequest(String url) {
        GetRequest request = new GetRequest();
        request.url = url;
        request.build()
                .execute(new ResponseCallback(1) {
                    @Override
                    public void onSuccess(int code, Object response) {
                        populateConfig((String) response);
                    }

                    // Dismisses the loader first so the retry dialog can appear. It decrypts the
                    // body with CipherUtils and two key strings, then parses the JSON into config.
                    // Any parse error, null field or non-integer countdown is treated exactly like
                    // a network failure.
                    private void populateConfig(String text) {
                        loadDialog.dismiss();
                        try {
                            config = new Gson().fromJson(CipherUtils.decrypt(text, decryptString(""), decryptString("")), new MapTypeToken().getType());
                            // Serialising the entry back to JSON and parsing it with a type token
                            // turns Gson's generic nested values into the declared list-of-HashMap
                            // shape. A missing entry serialises as "null", which parses to null.
                            inform = new Gson().fromJson(new Gson().toJson(config.get(decryptString(""))), new ArrayListMapTypeToken().getType());
                            fourItem = new Gson().fromJson(new Gson().toJson(config.get(decryptString(""))), new ListMapTypeToken().getType());

                            task = new Gson().fromJson(new Gson().toJson(config.get(decryptString(""))), new TaskListTypeToken().getType());
                            banner = new Gson().fromJson(new Gson().toJson(config.get(decryptString(""))), new BannerListTypeToken().getType());
                            app_top = new Gson().fromJson(new Gson().toJson(config.get(decryptString(""))), new TopAppListTypeToken().getType());
                            lanzou = new Gson().fromJson(new Gson().toJson(config.get(decryptString(""))), new LanzouListTypeToken().getType());
                            homeTools = new Gson().fromJson(new Gson().toJson(config.get(decryptString(""))), new ListMapTypeToken().getType());
                            shortvideo_api = new Gson().fromJson(new Gson().toJson(config.get(decryptString(""))), new ArrayListMapTypeToken().getType());
                            atlas_api = new Gson().fromJson(new Gson().toJson(config.get(decryptString(""))), new ArrayListMapTypeToken().getType());


                            // Animates the layout changes made by the following view updates over
                            // 400 ms.
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition().setDuration(400));
                            // Loads the image URL from config, centre-cropped, at immediate
                            // priority, with a 300 ms cross-fade.
                            Glide.with(context).load(String.valueOf(config.get(decryptString("")))).centerCrop().priority(Priority.IMMEDIATE).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
                            binding.image.setOnClickListener(new ImageClickListener(1, FirstActivity.this));
                            binding.name.setText(String.valueOf(config.get(decryptString(""))));
                            binding.date.setText(String.valueOf(config.get(decryptString(""))));
                            // The value must read as a plain decimal integer. Text such as "5.0"
                            // throws NumberFormatException and lands in the retry path below.
                            duration = Integer.parseInt(String.valueOf(config.get(decryptString(""))));
                            // The first tick comes after 1 s, then one tick every 1 s. The timer
                            // is started only here.
                            timer.schedule(timerTask, 1000, 1000);
                            binding.materialbutton1.setOnClickListener(new ButtonClickListener(1, FirstActivity.this));

                        } catch (NumberFormatException | JsonSyntaxException | NullPointerException | UnsupportedEncodingException e) {
                            e.printStackTrace();
                            // This activity is not finished when it opens MainActivity. With
                            // MAX_TRIES 3, the third failure moves on and earlier failures show
                            // the chooser.
                            tries++;
                            if (tries >= MAX_TRIES) {
                                loadDialog.dismiss();
                                startActivity(new Intent(context, MainActivity.class));
                            } else {
                                xuan(tries);
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Example: tries goes from 0 to 1 on the first failure, so xuan(1)
                        // preselects titles[1].
                        tries++;
                        if (tries >= MAX_TRIES) {
                            loadDialog.dismiss();
                            startActivity(new Intent(context, MainActivity.class));
                        } else {
                            xuan(tries);
                        }
                    }

                    // Decodes an obfuscated hex string
                    public static String decryptString(String hex) {
                        // Uses the same two-stage decode as stringDecrypt, but with a fixed k of
                        // 0x4E and a first-byte mask of 0x2A. Its inputs therefore cannot be
                        // swapped with stringDecrypt's.
                        try {
                            int hexLen = hex.length();
                            int byteLen = hexLen / 2;
                            String chars = "";
                            char[] ciphertext = hex.toCharArray();
                            byte[] bytes = new byte[byteLen];
                            for (int i = 0; i < byteLen; i++) {
                                int byte_val = (chars.indexOf(ciphertext[i * 2]) << 4) | chars.indexOf(ciphertext[i * 2 + 1]);
                                bytes[i] = (byte) byte_val;
                            }


                            byte k = (byte) (0x4E);
                            byte v = (byte) (bytes[0] ^ 0x2A);
                            bytes[0] = v;
                            for (int i = 1; i < byteLen; i++) {
                                v = (byte) (v ^ bytes[i] ^ k);
                                bytes[i] = v;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }

                    }


                });
    }

    /**
     * Shows a non-cancelable single-choice list of endpoint titles with item n checked. Confirming
     * requests the checked URL; the negative button closes the whole task stack through
     * finishAffinity.
     */
    final void xuan(int n) {
        // The arrays are sized by MAX_TRIES but filled over urls.length, so urls must not be
        // longer than MAX_TRIES.
        String[] title = new String[MAX_TRIES];
        String[] url = new String[MAX_TRIES];
        for (int i = 0; i < urls.length; i++) {
            title[i] = titles[i];
            url[i] = urls[i];
        }

        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 117), (dialog, which) -> {
                    // getCheckedItemPosition returns -1 when no item is checked; in that case the
                    // button just closes the dialog without a new request.
                    int checkedItemPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                    if (checkedItemPosition != -1) {
                        makeHttpRequest(url[checkedItemPosition]);
                        // Resetting tries to the index sets how many failures remain: picking 0
                        // allows 3 more, while picking 2 leaves one, since 2 + 1 reaches
                        // MAX_TRIES.
                        tries = checkedItemPosition;
                    }
                })
                .setNegativeButton(stringDecrypt("", 117), (dialog, which) -> finishAffinity())
                .setSingleChoiceItems(title, n, null)
                .setCancelable(false)
                .create();
        alertDialog.setTitle(stringDecrypt("", 117));
        alertDialog.show();

        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(alertDialog.getWindow()).getAttributes();
        // Width is 90% of the screen, with integer division first, so 1080 px gives 108 * 9 = 972
        // px.
        layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 9;
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
    }


    /**
     * Hides the soft keyboard first; ctx must be an Activity. getCurrentFocus returns null when
     * nothing has focus, and the resulting exception is caught and printed.
     */
    private void showLoadingDialog(Context ctx) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) ctx.getSystemService(stringDecrypt("", 117));
            inputMethodManager.hideSoftInputFromWindow(((Activity) ctx).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is kept in loadDialog so the request callbacks can dismiss it.
        loadDialog = new MaterialAlertDialogBuilder(ctx).create();
        View v = View.inflate(ctx, R.layout._loading, null);
        loadDialog.setView(v);
        loadDialog.setCancelable(false);
        loadDialog.show();
        try {
            Objects.requireNonNull(loadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.parseColor(stringDecrypt("", 117))));
        } catch (RuntimeException e) {
            // the colour is one of the hidden strings, which reads as "" and parses as no colour
            e.printStackTrace();
        }
        WindowManager.LayoutParams layoutParams = loadDialog.getWindow().getAttributes();
        // Both sides are 3/5 of the screen width, giving a square: 1080 px gives 216 * 3 = 648 px
        // each way.
        layoutParams.width = (ctx.getResources().getDisplayMetrics().widthPixels / 5) * 3;
        layoutParams.height = (ctx.getResources().getDisplayMetrics().widthPixels / 5) * 3;
        // Darkens the screen behind the loader to 60%.
        layoutParams.dimAmount = 0.6f;
        loadDialog.getWindow().setAttributes(layoutParams);
        loadDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
    }


}
