/*
 * Screen built from FirstActivity.config entries and the FirstActivity.task list: a header card, a
 * task list, a link button and a search box. initActivity sets up the system bars and card
 * corners, then initData fills the views and wires the handlers. Entering text equal to a
 * configured value writes a file under the app's files directory and closes the screen.
 */
package com.app.appstore;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.lxkd6.adapter.TaskAdapter;
import com.app.lxkd6.base.BaseActivity;
import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ActivityTaskBinding;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.Priority;
import com.gyf.immersionbar.ImmersionBar;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import util.StringUtils;

public class TaskActivity extends BaseActivity<ActivityTaskBinding> {
    /**
     * Works like the callbacks' decoders, but the chaining key comes from the argument: with i =
     * 49 the key is 49 ^ 63 = 14. An odd length drops the last character, and empty input returns
     * an empty string.
     */
    public static String stringDecrypt(String str, int i) {
        try {
            int length2 = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length2];
            for (int i2 = 0; i2 < length2; i2++) {
                bytes[i2] = (byte) (("".indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
            }
            byte b = (byte) (i ^ 63);
            bytes[0] = (byte) (bytes[0] ^ 117);
            for (int i3 = 1; i3 < length2; i3++) {
                bytes[i3] = (byte) (bytes[i3] ^ bytes[i3 - 1] ^ b);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.navigationBarColor(R.color.app_bg);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.fitsSystemWindows(false);
        // Dark status-bar font is used unless the whole uiMode value equals 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        immersionBar.init();
        binding.back.setOnClickListener(this::onBackClick);
        // The first card gets radius 18 on two corners and 0 on the other two; the second card
        // gets 24 on all four.
        StringUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        StringUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        initData();
    }

    private void initData() {
        // Every lookup decodes its key with argument 49; String.valueOf turns a missing entry into
        // the text "null" rather than throwing.
        binding.name.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 49))));
        binding.content.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 49))));
        RequestBuilder<Drawable> imageRequest = com.bumptech.glide.Glide.with(context)
                .load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 49))));
        // Loads at original size with immediate priority and a 300 ms cross-fade into the header
        // image.
        imageRequest
                .centerCrop()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(binding.img);
        binding.button.setOnClickListener(this::openLinkAction);
        RecyclerView.ItemAnimator itemAnimator = new SlideInUpAnimator();
        itemAnimator.setAddDuration(200);
        binding.rv.setItemAnimator(itemAnimator);
        // Up to 9999 off-screen rows stay in the view cache instead of going to the recycled pool.
        binding.rv.setItemViewCacheSize(9999);
        BaseAdapter adapter = new TaskAdapter(FirstActivity.task);
        adapter.setOnItemClickListener(TaskActivity::onTaskItemClick);
        binding.rv.setAdapter(adapter);
        binding.button1.setOnClickListener(this::onSearchClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSearchClick(View view) {
        // Empty input and non-matching input each show a toast and stay on screen; only an exact,
        // case-sensitive match writes the file and finishes.
        if (TextUtils.isEmpty(binding.searchEdit.getText())) {
            Toast.makeText(context, stringDecrypt("", 49), Toast.LENGTH_SHORT).show();
        } else if (!String.valueOf(binding.searchEdit.getText()).equals(String.valueOf(FirstActivity.config.get(stringDecrypt("", 49))))) {
            Toast.makeText(context, stringDecrypt("", 49), Toast.LENGTH_SHORT).show();
        } else {
            // Parent directories are created only when a separator occurs after index 0.
            String str = getFilesDir() + stringDecrypt("", 49) + FirstActivity.config.get(stringDecrypt("", 49));
            int lastIndexOf = str.lastIndexOf(File.separator);
            if (lastIndexOf > 0) {
                StringUtils.createDir(str.substring(0, lastIndexOf));
            }
            File file = new File(str);
            if (!file.exists()) {
                try {
                    // A failure here is only logged; the FileWriter below can still create the
                    // file itself.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileWriter fileWriter = null;
            try {
                // append is false, so any existing content is truncated.
                fileWriter = new FileWriter(new File(str), false);
                fileWriter.write("");
                fileWriter.flush();
            } catch (IOException e2) {
                e2.printStackTrace();
            } finally {
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            }
            // The toast and finish run even if writing failed, because every IO error above is
            // only logged.
            Toast.makeText(context, stringDecrypt("", 49), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void openLinkAction(View view) {
        try {
            // Any failure, such as no activity handling the intent, is logged, and the click has
            // no other effect.
            Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 49))));
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 49));
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onTaskItemClick(View view, HashMap map, int position) {
    }
}
