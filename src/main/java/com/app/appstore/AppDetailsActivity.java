/*
 * Shows the details of one app whose name, text, size, image links and page URLs arrive as Intent
 * extras, and fetches that page to fill in a download label and an HTML info block. The download
 * button either opens TaskActivity or shows a dialog that opens the URL in another app, copies it,
 * or fetches a second page to find a link for the hidden WebView. The WebView's download listener
 * queues the file with Aria and opens DownActivity. initActivity also draws up to five random
 * entries from a related-app list extra into `listmap` for a RecyclerView. Tapping one of them
 * reopens this screen and passes the full list on.
 */
package com.app.appstore;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.lxkd6.adapter.AppListAdapter;
import com.app.lxkd6.base.BaseActivity;
import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ActivityAppDetailsBinding;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import http.GetRequest;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.reflect.TypeToken;
import util.ResponseCallback;
import util.StringUtils;

/**
 * `binding` and `context` come from BaseActivity; `list`, `listmap` and `url` are the state shared
 * between initActivity, the listeners and openHotItem.
 */
public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {
	
	/**
	 * Holds the whole related-app list decoded from the intent; openHotItem forwards it unchanged,
	 * so each new details screen draws its own sample from the same list.
	 */
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	/**
	 * Holds the sampled entries shown in the RecyclerView; adapter positions index into it, and
	 * openHotItem reads it by the same position.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Holds the last link the WebView offered for download; only the download listener writes it.
	 */
	private String url;
	
	/**
	 * Fills the views from extras at once, then updates them again when the asynchronous page
	 * request answers. The second image indexes FirstActivity.lanzou with an int extra that
	 * defaults to 0, so that list must already be filled and hold that index when this screen
	 * opens.
	 */
	private void initData() {
		binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 36)));
		binding.content.setText(getIntent().getStringExtra(stringDecrypt("", 36)));
		binding.size.setText(getIntent().getStringExtra(stringDecrypt("", 36)));
		
		// 使用 Glide 加载图片，并指定图片宽高和优先级
		Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("", 36))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
		
		// 使用 Glide 加载另一个图片，并指定优先级
		Glide.with(this).load(String.valueOf(FirstActivity.lanzou.get(getIntent().getIntExtra(stringDecrypt("", 36), 0)).get(stringDecrypt("", 36)))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.infoImage);

		// Sends the WebView's default user agent as a header, so the page request presents the
		// same client string as the WebView used later.
		GetRequest request = new GetRequest();
		request.url = getIntent().getStringExtra(stringDecrypt("", 36));
		request.addHeader(stringDecrypt("", 36), WebSettings.getDefaultUserAgent(context));
		// 执行网络请求
		request.build().enqueue(new ResponseCallback(1) {
			
			@SuppressLint("")
			@Override
			public void onSuccess(int requestId, Object object) {
				String response = (String) object;
				
				// The transition starts before the texts change, so the layout shift caused by the
				// new text sizes is animated.
				TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
				// The download text is set before the info is parsed, so it stays in place if the
				// info parsing throws; any exception is printed and leaves the remaining views
				// unchanged.
				try {
					binding.download.setText(StringUtils.substringBetween(response, decrypt(""), decrypt("")));
					String info = StringUtils.substringBetween(response, decrypt(""), decrypt(""));
					// Removes the first match from the extracted block, trims it, and renders the
					// rest as HTML in compact mode, which separates block elements by single
					// newlines.
					binding.info.setText(HtmlCompat.fromHtml(info.replace(StringUtils.firstMatch(info), "").trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Turns each pair of characters into one byte, using each character's position in a
			// lookup string as a nibble. It then unchains an XOR: byte 0 is XORed with 0x26, and
			// each later byte is XORed with the previous decoded byte and 89 (0x59). For example,
			// a previous decoded byte 0x10 and a raw byte 0x20 give 0x10^0x20^0x59 = 0x69. An odd
			// trailing character is dropped, since the size is length/2. Any exception is printed
			// and yields an empty string.
			public static String decrypt(String hexstring) {
				try {
					int size = hexstring.length() / 2;
					char[] chars = hexstring.toCharArray();
					byte[] bytes = new byte[size];
					for (int i = 0; i < size; i++) {
						int high = "".indexOf(chars[i * 2]) << 4;
						bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
					}
					byte mask = (byte) 89;
					byte prevData = (byte) (bytes[0] ^ 0x26);
					bytes[0] = prevData;
					for (int i = 1; i < size; i++) {
						prevData = (byte) (prevData ^ bytes[i] ^ mask);
						bytes[i] = prevData;
					}
					return new String(bytes, "");
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				}
			}
			
			// Nothing needs closing here, because no loading dialog is opened for this request.
			@Override
			public void onFinish() {}
		});
	}
	
	
	/**
	 * The early exit applies only when the lanzou entry matches the tested value.
	 */
	private void onDownloadClick(View view) {
		// 检查条件是否满足
		if (stringDecrypt("", 36).equals((FirstActivity.lanzou.get((int) getIntent().getIntExtra(stringDecrypt("", 36), (int) 0)).get(stringDecrypt("", 36))))) {
			// Builds a path under the app's private files directory from a fixed piece and a value
			// read from FirstActivity.config.
			String path = context.getFilesDir() + stringDecrypt("", 36) + FirstActivity.config.get(stringDecrypt("", 36));
			// Opens TaskActivity when the path is missing or is not a regular file (for example a
			// directory); the `return` skips the dialog.
			if (new File(path).exists() ? !new File(path).isFile() : true) {
				startActivity(new Intent(context, TaskActivity.class));
				return;
			}
		}
		// 创建并显示对话框
		AlertDialog dialog = new MaterialAlertDialogBuilder(this).setPositiveButton(stringDecrypt("", 36), null).setNegativeButton(stringDecrypt("", 36), null).setNeutralButton(stringDecrypt("", 36), null).create();
		dialog.setTitle(stringDecrypt("", 36));
		dialog.setMessage(stringDecrypt("", 36));
		// The buttons are created with null listeners and are wired only here, because getButton
		// returns the views only once the dialog is shown. Listeners set directly on the button
		// views replace the dialog's auto-dismiss, so each handler calls dismiss() itself.
		dialog.setOnShowListener(di -> {
			View positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			View negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			View neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
			
			// Shows a loading dialog, fetches a rewritten page URL, and loads a link extracted
			// from the response into the WebView. The WebView's download listener, set in
			// initActivity, continues the flow from there.
			positiveButton.setOnClickListener(view1 -> {
				dialog.dismiss();
				StringUtils.showLoading(AppDetailsActivity.this);
				
				// 执行网络请求
				GetRequest request = new GetRequest();
				// The request URL is the page extra with one substring replaced by another.
				request.url = getIntent().getStringExtra(stringDecrypt("", 36)).
						replace(stringDecrypt("", 36), stringDecrypt("", 36));
				request.addHeader(stringDecrypt("", 36), WebSettings.getDefaultUserAgent(AppDetailsActivity.this));
				request.build().enqueue(new ResponseCallback(1) {
					
					@SuppressLint("")
					@Override
					public void onSuccess(int requestId, Object object) {
						String response = (String) object;

						try {
							// Joins two extracted pieces into one URL. If extraction throws, the
							// catch falls back to launching an intent with an extra's URI as its
							// data.
							binding.webview.loadUrl(StringUtils.substringBetween(response, decrypt(""), decrypt("")) + StringUtils.substringBetween(response, decrypt(""), decrypt("")));
						} catch (Exception e) {
							e.printStackTrace();
							Uri uri = Uri.parse(String.valueOf(getIntent().getStringExtra(decrypt(""))));
							Intent intent = new Intent();
							intent.setAction(decrypt(""));
							intent.setData(uri);
							AppDetailsActivity.this.startActivity(intent);
						}
					}

					// Uses the same scheme as the first helper but with mask 45 (0x2D) and
					// first-byte key 0x12, so a string encoded for one helper does not decode with
					// the other.
					public static String decrypt(String hexstring) {
						try {
							int size = hexstring.length() / 2;
							char[] chars = hexstring.toCharArray();
							byte[] bytes = new byte[size];
							for (int i = 0; i < size; i++) {
								int high = "".indexOf(chars[i * 2]) << 4;
								bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
							}
							byte mask = (byte) 45;
							byte prevData = (byte) (bytes[0] ^ 0x12);
							bytes[0] = prevData;
							for (int i = 1; i < size; i++) {
								prevData = (byte) (prevData ^ bytes[i] ^ mask);
								bytes[i] = prevData;
							}
							return new String(bytes, "");
						} catch (Exception e) {
							e.printStackTrace();
							return "";
						}
					}
					
					@Override
					public void onFinish() {
						// Closes the loading dialog that was opened just before this request.
						StringUtils.loadingDialog.dismiss();
					}
				});
			});
			// 设置点击事件监听器
			negativeButton.setOnClickListener(view1 -> onOpenInBrowserClick(dialog, view1));
			neutralButton.setOnClickListener(view1 -> onCopyClick(dialog, view1));
		});
		dialog.show();
		// 设置对话框宽度
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		// Integer division runs first: 1080 px gives 1080/10*9 = 972, and 1085 px also gives 972.
		layoutParams.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
		dialog.getWindow().setAttributes(layoutParams);
	}
	private void onBackClick(View view) {
		onBackPressed();
	}
	/**
	 * Dismisses the dialog first, then launches an intent whose action and URI are both taken from
	 * extras.
	 */
	private void onOpenInBrowserClick(AlertDialog dialog, View view) {
		dialog.dismiss();
		Uri uri = Uri.parse(getIntent().getStringExtra(stringDecrypt("", 36)));
		Intent intent = new Intent();
		intent.setAction(stringDecrypt("", 36));
		intent.setData(uri);
		startActivity(intent);
	}
	/**
	 * Puts one extra on the clipboard as plain text under a label, then confirms this with a short
	 * toast.
	 */
	private void onCopyClick(AlertDialog dialog, View view) {
		dialog.dismiss();
		context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 36), getIntent().getStringExtra(stringDecrypt("", 36))));
		Toast.makeText(context, stringDecrypt("", 36), Toast.LENGTH_SHORT).show();
	}
	/**
	 * `position` indexes `listmap`, matching the adapter's item order. One extra is built from a
	 * slice of this screen's own extra between two markers plus a value from the clicked item. The
	 * whole `list` is passed along as JSON so the next screen can sample it again.
	 */
	private void openHotItem(View view, HashMap data, int position) {
		Intent intent = new Intent(context, AppDetailsActivity.class);
		intent.putExtra(stringDecrypt("", 36), String.valueOf(data.get(stringDecrypt("", 36))).replace(stringDecrypt("", 36), ""));
		intent.putExtra(stringDecrypt("", 36), String.valueOf(data.get(stringDecrypt("", 36))));
		intent.putExtra(stringDecrypt("", 36), String.valueOf(data.get(stringDecrypt("", 36))));
		intent.putExtra(stringDecrypt("", 36), stringDecrypt("", 36) + data.get(stringDecrypt("", 36)));
		intent.putExtra(stringDecrypt("", 36), stringDecrypt("", 36) + StringUtils.substringBetween(getIntent().getStringExtra(stringDecrypt("", 36)), stringDecrypt("", 36), stringDecrypt("", 36)) + stringDecrypt("", 36) + listmap.get(position).get(stringDecrypt("", 36)));
		intent.putExtra(stringDecrypt("", 36), new Gson().toJson(list));
		startActivity(intent);
	}

	/**
	 * Uses the same hex-pair and chained-XOR decoding as the callback helpers, but the mask is
	 * derived from the key. Every call here passes 36, so the mask is 0x24^0x3D = 0x19 (25), and
	 * the first byte is XORed with 0x56. Any exception is printed and the method returns an empty
	 * string.
	 */
	public static String stringDecrypt(String hexstring, int key) {
		try {
			int size = hexstring.length() / 2;
			char[] chars = hexstring.toCharArray();
			byte[] bytes = new byte[size];
			for (int i = 0; i < size; i++) {
				int high = "".indexOf(chars[i * 2]) << 4;
				int low = "".indexOf(chars[i * 2 + 1]);
				bytes[i] = (byte) (high | low);
			}
			byte mask = (byte) (key ^ 0x3d);
			byte prevData = (byte) (bytes[0] ^ 0x56);
			bytes[0] = prevData;
			for (int i = 1; i < size; i++) {
				prevData = (byte) (prevData ^ bytes[i] ^ mask);
				bytes[i] = prevData;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	
	/**
	 * The download listener is attached during setup, before the dialog's positive button can load
	 * any page into the WebView.
	 */
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.navigationBarColor(R.color.app_bg);
		immersionBar.autoDarkModeEnable(true);
		immersionBar.fitsSystemWindows(false);
		// The value 33 equals UI_MODE_TYPE_NORMAL (1) combined with UI_MODE_NIGHT_YES (0x20). Any
		// other uiMode, including night mode with a different type, gets dark status-bar text.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		binding.back.setOnClickListener(this::onBackClick);
		StringUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
		StringUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
		StringUtils.setCornerRadii(context, binding.bottom, 24, 24, 0, 0);
		initData();
		// Dismissing the loading dialog is wrapped in a try, so the download still starts if that
		// call throws. Aria then queues the link without a permission check and ignores an
		// existing file at the path, which is built from the root path, the app name and the shown
		// name.
		binding.webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
			this.url = url;
			try {
				StringUtils.loadingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Aria.download(context)
					.load(url)
					.ignoreCheckPermissions()
					.ignoreFilePathOccupy()
					.setExtendField(getIntent().getStringExtra(stringDecrypt("", 36)))
					.setFilePath(StringUtils.getRootPath() + stringDecrypt("", 36) + getString(R.string.app_name) + stringDecrypt("", 36) + binding.name.getText() + stringDecrypt("", 36))
					.create();
			startActivity(new Intent(context, DownActivity.class));
		});

		// Loading every URL in the same WebView and returning true keeps redirects there, so a
		// download link reaches the listener instead of another app.
		binding.webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 设置当前 WebView 加载的 URL
				view.loadUrl(url);
				return true;
			}
		});
		binding.download.setOnClickListener(this::onDownloadClick);
		// an extra that is no list (the page's url under the same hidden key) leaves no related apps, as a missing one does
		try { list = new Gson().fromJson(getIntent().getStringExtra(stringDecrypt("", 36)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()); } catch (com.google.gson.JsonSyntaxException e) { list = null; }
		// A null list throws NullPointerException. An empty list makes a zero-length array, so the
		// write to randomNumbers[0] throws ArrayIndexOutOfBoundsException. In both cases the
		// related-apps section is hidden.
		try {
			if (list.size() < 5) {
				// With fewer than five entries, every index is shuffled into a permutation.
				int[] randomNumbers = new int[list.size()];
				randomNumbers[0] = 0;
				for (int i = 0; i < list.size(); i++) {
					// Each slot draws an index in [0, size). On a duplicate, i-- and the outer i++
					// redraw the same slot. For example, with size 3 the draws 2, 2 (retry), 0, 1
					// give [2,0,1].
					int randomNumber = (int) (Math.random() * list.size());
					for (int j = 0; j <= i; j++) {
						if (j < i && randomNumbers[j] == randomNumber) {
							i--;
							break;
						}
						randomNumbers[i] = randomNumber;
					}
				}
				// Copies five fields of each chosen entry into a fresh map, so `listmap` holds
				// only those fields, in the shuffled order.
				for (int i = 0; i < list.size(); i++) {
					HashMap<String, Object> item = new HashMap<>();
					item.put(stringDecrypt("", 36), list.get(randomNumbers[i]).get(stringDecrypt("", 36)));
					item.put(stringDecrypt("", 36), list.get(randomNumbers[i]).get(stringDecrypt("", 36)));
					item.put(stringDecrypt("", 36), list.get(randomNumbers[i]).get(stringDecrypt("", 36)));
					item.put(stringDecrypt("", 36), list.get(randomNumbers[i]).get(stringDecrypt("", 36)));
					item.put(stringDecrypt("", 36), list.get(randomNumbers[i]).get(stringDecrypt("", 36)));
					listmap.add(item);
				}
			} else {
				// With five or more entries, exactly five distinct indices are drawn; a list of
				// exactly five yields a permutation of all of them.
				int[] randomNumbers = new int[5];
				randomNumbers[0] = 0;
				for (int i = 0; i < 5; i++) {
					int randomNumber = (int) (Math.random() * list.size());
					for (int j = 0; j <= i; j++) {
						if (j < i && randomNumbers[j] == randomNumber) {
							i--;
							break;
						}
						randomNumbers[i] = randomNumber;
					}
				}
				for (int i = 0; i < 5; i++) {
					HashMap<String, Object> item = new HashMap<>();
					item.put(stringDecrypt("", 36), list.get(randomNumbers[i]).get(stringDecrypt("", 36)));
					item.put(stringDecrypt("", 36), list.get(randomNumbers[i]).get(stringDecrypt("", 36)));
					item.put(stringDecrypt("", 36), list.get(randomNumbers[i]).get(stringDecrypt("", 36)));
					item.put(stringDecrypt("", 36), list.get(randomNumbers[i]).get(stringDecrypt("", 36)));
					item.put(stringDecrypt("", 36), list.get(randomNumbers[i]).get(stringDecrypt("", 36)));
					listmap.add(item);
				}
			}
		} catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			binding.hot.setVisibility(View.GONE);
		}
		// When the try fails before any copy, `listmap` stays empty and the adapter shows no
		// items.
		BaseAdapter adapter = new AppListAdapter(listmap);
		adapter.setOnItemClickListener((view, data, position) -> openHotItem(view, data, position));
		binding.rv.setAdapter(adapter);
	}
}
