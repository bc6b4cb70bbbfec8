/*
 * Loads one remotely configured page of media and shows the links it finds as a list. initActivity
 * styles the system bars, binds ShortVideoAdapter to listmap and then calls initData. initData
 * picks an entry of FirstActivity.atlas_api by the intent's position and passes its URL, request
 * type, parameters and headers to getVideoUrl. getVideoUrl sends a GET or POST request, and its
 * callback splits the response text into chunks. Each chunk yields one "image" entry, appended to
 * the shared listmap on the UI thread.
 */
package com.app.appstore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.lxkd6.adapter.ShortVideoAdapter;
import com.app.lxkd6.base.BaseActivity;
import com.app.lxkd6.databinding.ActivityAtlasBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import http.GetRequest;
import http.PostRequest;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import util.ResponseCallback;
import util.StringUtils;

public class AtlasActivity extends BaseActivity<ActivityAtlasBinding> {
	
	/**
	 * Backing list owned by the adapter; only the two callbacks append to it, each time on the UI
	 * thread, with one map per link under the key "image".
	 */
	public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	public ShortVideoAdapter shortVideoAdapter;
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		// 沉浸式状态栏设置
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.navigationBarColor(R.color.transparent_background);
		immersionBar.autoDarkModeEnable(true);
		immersionBar.fitsSystemWindows(false);
		// Dark status-bar icons unless uiMode equals exactly 33, which is Configuration's
		// night-mode bit (0x20) combined with the normal UI type (0x01).
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		binding.back.setOnClickListener(v -> goBack());
		StringUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
		StringUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
		// Keeps up to 9999 off-screen item views alive, so scrolling back does not rebind rows.
		binding.rv.setItemViewCacheSize(9999);
		shortVideoAdapter = new ShortVideoAdapter(listmap);
		shortVideoAdapter.setOnItemClickListener((view, item, position) -> {});
		RecyclerView.ItemAnimator animator = new SlideInUpAnimator();
		animator.setAddDuration(200);
		binding.rv.setItemAnimator(animator);
		binding.rv.setAdapter(shortVideoAdapter);
		initData();
	}
	
	private void goBack() {
		onBackPressed(); // 返回到上一级页面
	}
	
	/**
	 * The type string picks the request: the GET branch appends the URL-encoded name to the api
	 * URL, while the POST branch sends to the api URL unchanged and carries the name only through
	 * the headers built in initData.
	 */
	private void getVideoUrl(String api, String string, HashMap<String, String> params, HashMap<String, String> headers, String name) {
		if (string.equals((stringDecrypt("", 75)))) {
			GetRequest request = new GetRequest();
			request.params = params;
			request.headers = headers;
			request.url = api + StringUtils.urlEncode(name);
			request.execute().enqueue(new AtlasImageCallback(this));
		}
		if (string.equals((stringDecrypt("", 75)))) {
			PostRequest request = new PostRequest();
			request.params = params;
			request.headers = headers;
			request.url = api;
			request.build().enqueue(new AtlasRequestCallback(this));
		}
		
	}
	
	private void initData() {
		// Index into FirstActivity.atlas_api; a missing extra falls back to entry 0, so that list
		// must be non-empty here.
		int position = getIntent().getIntExtra(stringDecrypt("", 75), 0);
		getVideoUrl(
				String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 75))),
				String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 75))),
				new Gson().fromJson(String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 75))), new ParamsTypeToken().getType()),
				new Gson().fromJson(String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 75))).replace(stringDecrypt("", 75), StringUtils.urlEncode(getIntent().getStringExtra(stringDecrypt("", 75)))), new HeadersTypeToken().getType()),
				getIntent().getStringExtra(stringDecrypt("", 75)
		));
	}
	
	// 还原加密字符串
	public static String stringDecrypt(String encrypted, int key) {
		try {
			// Every two input characters become one byte, high nibble first, each nibble taken
			// from its position in a lookup string; an odd trailing character is dropped.
			byte[] bs = new byte[encrypted.length() / 2];
			char[] chs = encrypted.toCharArray();
			for (int i = 0; i < bs.length; i++) {
				int hi = "".indexOf(chs[2 * i]) << 4;
				int low = "".indexOf(chs[2 * i + 1]);
				bs[i] = (byte) (hi | low);
			}
			// For key 75 this gives 75 ^ 27 = 80. The first byte is XORed with the fixed 112, and
			// each later byte with 80 and the already decoded byte before it, so the bytes must be
			// processed in order.
			byte xorKey = (byte) (key ^ 27);
			bs[0] ^= 112;
			for (int i = 1; i < bs.length; i++) {
				bs[i] ^= xorKey ^ bs[i - 1];
			}
			return new String(bs, "");
		}catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Handles the GET branch's response: it rewrites each chunk's data-src= attribute to src=
	 * before reading the quoted value.
	 */
	public static final class AtlasImageCallback extends ResponseCallback {
	
		public AtlasImageCallback(AtlasActivity atlasActivity) {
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
				// Only a response containing the marker string changes the screen; otherwise the
				// list stays as it was.
				if (res.contains(decodeString(""))) {
					TransitionManager.beginDelayedTransition(atlasActivity.binding.getRoot(), new Slide(Gravity.BOTTOM).setDuration(400));
					atlasActivity.binding.rv.setVisibility(View.VISIBLE);
					atlasActivity.binding.fab.setVisibility(View.VISIBLE);
					Context context = atlasActivity.context;
					// A token is removed from the whole response first, then the rest is split
					// into chunks, one per expected link.
					String[] lines = StringUtils.replace(res, decodeString(""), "").split(decodeString(""));
					for (String item : lines) {
						// Each chunk is handled on its own new thread pool, so entries can reach
						// listmap in any order.
						Executors.newCachedThreadPool().execute(() -> {
							HashMap<String, Object> itemData = new HashMap<>();
							String imgURL = StringUtils.replace(item, "data-src=", "src=");
							String imgUrl = StringUtils.getBetweenQuotes(imgURL);
							itemData.put("image", imgUrl);
							// List changes and notifyDataSetChanged must run on the main thread,
							// where the adapter reads listmap.
							atlasActivity.runOnUiThread(() -> {
								atlasActivity.listmap.add(itemData);
								atlasActivity.shortVideoAdapter.notifyDataSetChanged();
							});
						});
					}
					// The floating button only makes the list visible again; it sends no request.
					atlasActivity.binding.fab.setOnClickListener(v -> {
						atlasActivity.binding.rv.setVisibility(View.VISIBLE);
					});
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Subclass that carries the generic type HashMap<String, String> so Gson can parse the headers
	 * JSON.
	 */
	static final class HeadersTypeToken extends TypeToken<HashMap<String, String>> {}
	
	/**
	 * Handles the POST branch's response; it matches GET's handling except that it rewrites
	 * data-backmp4= to src= in each chunk.
	 */
	public static final class AtlasRequestCallback extends ResponseCallback {
	
		public AtlasRequestCallback(AtlasActivity atlasActivity) {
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
				// Here the chaining constant is 35 and the first byte is XORed with 80.
				byte xorKey = (byte) 35;
				bs[0] ^= 80;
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
							// The extracted value still goes under the "image" key, so the adapter
							// reads both kinds of link the same way.
							String imgURL = StringUtils.replace(item, "data-backmp4=", "src=");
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
	
	/**
	 * Same generic type as HeadersTypeToken, used to parse the parameters JSON.
	 */
	static final class ParamsTypeToken extends TypeToken<HashMap<String, String>> {}
}
