/*
 * Parses a play reply in three steps, from the outer map to a nested detail map to an info map,
 * each picked by a key from decryptString. The info map then goes to the fragment's playMusic.
 */
package com.app.music.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

import util.ResponseCallback;
import util.StringUtils;

public final class MusicPlayCallback extends ResponseCallback {
	public final MusicOneFragment.ClickListener clickListener;

	public MusicPlayCallback(MusicOneFragment.ClickListener clickListener) { super(1); this.clickListener = clickListener; }


	/**
	 * A missing key gives null and a later step throws; NullPointerException is caught with parse
	 * errors, so nothing plays and the loading dialog closes.
	 */
	@Override public void onResult(int code, Object data) {
		String json = (String) data;
		try {
			HashMap<String, Object> detail, info;
			HashMap<String, Object> result = new Gson().fromJson(
					json, new MapTypeToken().getType());
			// Serializing the nested value and parsing it again makes Gson build a HashMap instead
			// of the map type it creates for nested objects.
			detail = new Gson().fromJson(
					new Gson().toJson(result.get(decryptString("28130303"))),
					new MapTypeToken().getType());
			info = new Gson().fromJson(
					new Gson().toJson(detail.get(decryptString("3f0a171f18111e1f"))),
					new SongInfoTypeToken().getType());
			clickListener.fragment.playMusic(info);
		} catch (
				JsonSyntaxException |
						NullPointerException e) {
			e.printStackTrace();
			dismissProgress();
		}
	}

	/**
	 * Uses the same hex-and-XOR chain as the other callbacks but with its own key pair; a failure
	 * prints the trace and returns an empty string.
	 */
	public static String decryptString(String d) {
		try {int s = d.length() /2; char[] h = "0123456789abcdef".toCharArray(); byte[] m = new byte[s];
			for (int i = 0 ; i < s ; i++ ) { m[i] = (byte) ((String.valueOf(h).indexOf(d.toCharArray()[2 * i]) << 4) | String.valueOf(h).indexOf(d.toCharArray()[2 * i + 1])); }
			byte k = (byte) 0x16; m[0] ^= 0x4c; for (int h2 = 1 ; h2 < s ; h2++ ) { m[h2] ^= m[h2 - 1] ^ k; }
			return new String(m, "UTF-8");
		} catch (Exception e) { e.printStackTrace(); } return "";
	}

	@Override public void dismissProgress() { StringUtils.loadingDialog.dismiss(); }
}
