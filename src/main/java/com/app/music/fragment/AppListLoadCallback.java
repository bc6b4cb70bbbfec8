/*
 * Handles a load-more reply for an app list: parses the JSON, takes one entry's list out of it,
 * appends that list to the fragment's listmap and tells the RecyclerView adapter which range was
 * added. Parse errors or missing data, like dismissProgress, end the load-more as failed.
 */
package com.app.music.fragment;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.lxkd6.databinding.FragmentAppListBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Objects;

import util.ResponseCallback;

public final class AppListLoadCallback extends ResponseCallback {
	public final AppListFragment fragment;

	public AppListLoadCallback(AppListFragment fragment) { super(1); this.fragment = fragment; }

	@Override public void onResult(int code, Object data) {
		FragmentAppListBinding binding = fragment.binding;
		try { binding.srl.finishLoadMore(true);
			String json = (String) data;
			fragment.moreReply = new Gson().fromJson(json, new FolderMoreReplyTypeToken().getType());
			// Sending the value through JSON again lets Gson build the list type; a missing key
			// gives null, which is caught below as NullPointerException.
			fragment.moreList = new Gson().fromJson(
					new Gson().toJson(fragment.moreReply.get(decryptString())),
					new ListTypeToken().getType());
			TransitionManager.beginDelayedTransition(binding.rv,
					new Slide(Gravity.BOTTOM).setDuration(400));
			fragment.listmap.addAll(fragment.moreList);
			// The start index is the old size: 20 items plus 10 new ones announce 10 inserts from
			// index 20.
			Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(
					fragment.listmap.size() - fragment.moreList.size(), fragment.moreList.size());
		} catch (JsonSyntaxException |
				NullPointerException e) { e.printStackTrace(); binding.srl.finishLoadMore(false);
		}
	}

	public static String decryptString() {
		// Hex pairs become bytes, and each byte after the first is XORed with the key and the
		// already-changed byte before it, so the loop must run left to right.
		try { char[] d = "4d707c6d".toCharArray(); int s = d.length /2; char[] h = "0123456789abcdef".toCharArray(); byte[] m = new byte[s];
			for (int i = 0 ; i < s ; i++ ) { m[i] = (byte) ((String.valueOf(h).indexOf(d[2 * i]) << 4) | String.valueOf(h).indexOf(d[2 * i + 1])); }
			byte k = (byte) 0x61; m[0] ^= 0x39; for (int h2 = 1 ; h2 < s ; h2++ ) { m[h2] ^= m[h2 - 1] ^ k; }
			return new String(m, "UTF-8");
		} catch (Exception e) { e.printStackTrace(); } return "";
	}

	@Override public void dismissProgress() { fragment.binding.srl.finishLoadMore(false); }
}
