/*
 * Lists the Aria download tasks and keeps their rows up to date. initData registers the activity
 * for Aria callbacks, copies the total task list into mData in reverse order and hands it to
 * DownAdapter. Aria events arrive through the listener proxy and call the task methods below, each
 * of which refreshes one entity's row. An overlay menu offers two options; each removes every task
 * and empties the list, and they differ only in the flag passed to removeAllTask.
 */
package com.app.appstore;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.lxkd6.adapter.DownAdapter;
import com.app.lxkd6.adapter.SwitchListAdapter;
import com.app.lxkd6.base.BaseActivity;
import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ActivityDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import util.StringUtils;

public class DownActivity extends BaseActivity<ActivityDownBinding> {
    /**
     * The backing list given to the adapter; it starts empty, is filled once in initData and is
     * emptied by the clear actions.
     */
    private List<AbsEntity> mData = new ArrayList<AbsEntity>();
    /**
     * Created in initData, and every callback method uses it, so those callbacks rely on initData
     * having run first.
     */
    private DownAdapter mAdapter;
    @Override
    public void initActivity(Bundle savedInstanceState) {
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

        initData();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initData () {
        // register ties this activity to Aria so that the proxy's callbacks reach it.
        Aria.download(context).register();

        // Lets up to 9999 off-screen rows stay cached instead of being rebound when they scroll
        // back into view.
        binding.rv.setItemViewCacheSize(9999);

        List<AbsEntity> allTask = Aria.download(this).getTotalTaskList();
        // A null or empty task list leaves mData empty, and reversing an empty list changes
        // nothing.
        if (allTask != null && !allTask.isEmpty()) {
            mData.addAll(allTask);
        }
        // Reversing turns the library's order around, so its last entry becomes the top row.
        Collections.reverse(mData);
        mAdapter = new DownAdapter(mData);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(mAdapter);

        String[] titles = {stringDecrypt("",2),stringDecrypt("",2)};
        String[] icons = {stringDecrypt("",2),stringDecrypt("",2)};
        ArrayList<HashMap<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("",2), titles[i]);
            map.put(stringDecrypt("",2), icons[i]);
            data.add(map);
        }
        BaseAdapter adapter = new SwitchListAdapter(data);
        adapter.setOnItemClickListener((view, map, position) -> applyClearAction(titles, view, map, position));
        binding.switchRv.setAdapter(adapter);

        binding.switchLayout.setOnClickListener(v -> hideSwitchLayout(v));

        binding.iconCard.setOnClickListener(v -> showSwitchLayout(v));
    }

    private void handleBackClick (View v) {
        onBackPressed();
    }

    /**
     * Hides the menu first, then calls removeAllTask with false or true depending on which title
     * matched, clears mData and redraws the whole list.
     */
    private void applyClearAction (String []titles,View v, HashMap data,int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        StringUtils.transformView(binding.getRoot(), binding.switchCard, binding.iconCard);
        if (titles[0].equals(data.get(stringDecrypt("",2)))) {
            Aria.download(this).removeAllTask(false);
            mData.clear();

            binding.rv.getAdapter().notifyDataSetChanged();
        }

        if (titles[1].equals(data.get(stringDecrypt("",2)))) {
            Aria.download(this).removeAllTask(true);
            mData.clear();

            binding.rv.getAdapter().notifyDataSetChanged();
        }
    }

    private void hideSwitchLayout(View v) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        StringUtils.transformView(binding.getRoot(), binding.switchCard, binding.iconCard);
    }

    private void showSwitchLayout (View v) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        StringUtils.transformView(binding.getRoot(), binding.iconCard, binding.switchCard);
    }

    /**
     * Each state callback passes the task's entity to updateState; only taskRunning calls
     * setProgress instead.
     */
    public void onPre(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskResume(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskStop(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskStart(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskCancel(DownloadTask task) {
        mAdapter.updateState(task.getEntity());

        Aria.download(this).getAllNotCompleteTask();
    }

    /**
     * This is the only callback that checks the task and its entity for null before updating.
     */
    public void taskFail(DownloadTask task) {
        if (task != null && task.getEntity() != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    public void onWait(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskComplete(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskRunning(DownloadTask task) {
        mAdapter.setProgress(task.getEntity());
    }

    /**
     * Uses the same pair-to-byte and chained XOR scheme as BrowserActivity.stringDecrypt, but with
     * its own two fixed constants. Errors are caught and printed, and the method then returns "".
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
            byte b1 = (byte) (key ^ 0x6a);
            byte b2 = 0;
            result[0] = (byte) (temp[0] ^ 0x1f);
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
