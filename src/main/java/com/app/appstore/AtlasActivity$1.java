package com.app.appstore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import java.util.HashMap;
import java.util.concurrent.Executors;

import util.ResponseCallback;
import util.StringUtils;

public final class AtlasActivity$1 extends ResponseCallback {
	
	public AtlasActivity$1(AtlasActivity atlasActivity) {
		super(1);
		this.activity = atlasActivity;
	}
	
	public final AtlasActivity activity;
	
	@Override
	public final void onStart() {
	}
	
	// 还原加密字符串
	public static String decodeString(String encrypted) {
		try {
			byte[] bs = new byte[encrypted.length() / 2];
			char[] chs = encrypted.toCharArray();
			for (int i = 0; i < bs.length; i++) {
				int hi = "".indexOf(chs[2 * i]) << 4;
				int low = "".indexOf(chs[2 * i + 1]);
				bs[i] = (byte) (hi | low);
			}
			byte xorKey = (byte) 118;
			bs[0] ^= 86;
			for (int i = 1; i < bs.length; i++) {
				bs[i] ^= xorKey ^ bs[i - 1];
			}
			return new String(bs, "");
		}catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	@Override
	@SuppressLint("SimpleDateFormat")
    public final void onSuccess(int code, Object result) {
		final AtlasActivity atlasActivity = activity;
		final String res = (String) result;
		try {
			if (res.contains(decodeString(""))) {
				TransitionManager.beginDelayedTransition(atlasActivity.binding.getRoot(), new Slide(Gravity.BOTTOM).setDuration(400));
				atlasActivity.binding.rv.setVisibility(View.VISIBLE);
				atlasActivity.binding.fab.setVisibility(View.VISIBLE);
				Context context = atlasActivity.context;
				String[] lines = StringUtils.replace(res, decodeString(""), "").split(decodeString(""));
				for (String item : lines) {
					Executors.newCachedThreadPool().execute(() -> {
						HashMap<String, Object> itemData = new HashMap<>();
						String imgURL = StringUtils.replace(item, "data-src=", "src=");
						String imgUrl = StringUtils.getBetweenQuotes(imgURL);
						itemData.put("image", imgUrl);
						atlasActivity.runOnUiThread(() -> {
							atlasActivity.listmap.add(itemData);
							atlasActivity.shortVideoAdapter.notifyDataSetChanged();
						});
					});
				}
				atlasActivity.binding.fab.setOnClickListener(v -> {
					atlasActivity.binding.rv.setVisibility(View.VISIBLE);
				});
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
