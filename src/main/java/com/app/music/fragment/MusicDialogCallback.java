/*
 * Turns a song-detail reply into a bottom-sheet player. It closes the loading dialog, parses the
 * reply, shows the sheet with its show and dismiss listeners, fills the title and subtitle from
 * the song map, and points the fragment's shared MediaPlayer at a value taken from the reply. The
 * sheet's seek bar is handed to the fragment, and MusicTwoSheetCallback and SliderChangeListener
 * reach that fragment through listener.
 */
package com.app.music.fragment;

import android.view.LayoutInflater;

import com.app.appstore.R;
import com.app.lxkd6.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import ui.DialogClickListener;
import util.ResponseCallback;
import util.StringUtils;

public final class MusicDialogCallback extends ResponseCallback {
	public final MusicTwoFragment.ClickListener listener; public final HashMap song;

	public MusicDialogCallback(MusicTwoFragment.ClickListener clickListener, HashMap song) { super(1); listener = clickListener; this.song = song; }

	@Override public void onResult(int code, Object data) {
		HashMap<String, Object> detail; String json = (String) data;
		StringUtils.loadingDialog.dismiss();
		try { detail = new Gson().fromJson(json, new SongDetailTypeToken().getType());
			MusicTwoFragment fragment = listener.fragment;
			DialogMusicPlayBinding binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(fragment.context));
			BottomSheetDialog dialog = new BottomSheetDialog(fragment.context, R.style.BottomSheetDialog);
			dialog.setContentView(binding.getRoot());
			dialog.setOnShowListener(new DialogCallbacks.ShowListener(this, dialog, binding));
			dialog.setOnDismissListener(new DialogCallbacks.DismissListener(this));
			dialog.show(); dialog.getWindow().setWindowAnimations(R.style.dailogBottomAnimationStyle);
			StringUtils.setCornerRadii(fragment.context, binding.getRoot(), 24, 24, 0, 0);
			binding.title.setText(String.valueOf(song.get(decryptString("3b3a393d"))));
			ArrayList<String> plist = new Gson().fromJson(
					new Gson().toJson(song.get(decryptString("342633282f32"))),
					new StringListTypeToken().getType());
			// A list such as ["A","B"] is shown as "[A, B]"; a null list throws here and is caught
			// below.
			binding.subTitle.setText(Arrays.toString(plist.toArray(new String[0])));
			fragment.seekBar = binding.seekbar;
			// reset() returns the shared player to the idle state, which setDataSource needs even
			// when an earlier song was loaded.
			try { fragment.mediaPlayer.reset();
				fragment.mediaPlayer.setDataSource(String.valueOf(detail.get(decryptString("382d332f3f"))));
				// prepareAsync returns at once, and the player calls the listeners set next later
				// on.
				fragment.mediaPlayer.prepareAsync();
				fragment.mediaPlayer.setOnPreparedListener(new DialogCallbacks.PreparedListener(this));
				fragment.mediaPlayer.setOnCompletionListener(new DialogCallbacks.CompletionListener(dialog));
			} catch (IOException e) { e.printStackTrace(); }
			binding.button1.setOnClickListener(new DialogClickListener(2, dialog));
		} catch (JsonSyntaxException |
				NullPointerException e) { e.printStackTrace(); }
	}

	/**
	 * Reads hex pairs into bytes, XORs the first byte with a constant and each later byte with the
	 * key and the already-changed byte before it. An odd last character is ignored, and any
	 * exception yields an empty string.
	 */
	public static String decryptString(String d) {
		try {int s = d.length() /2; char[] h = "0123456789abcdef".toCharArray(); byte[] m = new byte[s];
			for (int i = 0 ; i < s ; i++ ) { m[i] = (byte) ((String.valueOf(h).indexOf(d.toCharArray()[2 * i]) << 4) | String.valueOf(h).indexOf(d.toCharArray()[2 * i + 1])); }
			byte k = (byte) 0x35; m[0] ^= 0x55; for (int h2 = 1 ; h2 < s ; h2++ ) { m[h2] ^= m[h2 - 1] ^ k; }
			return new String(m, "UTF-8");
		} catch (Exception e) { e.printStackTrace(); } return "";
	}

	@Override public void dismissProgress() { StringUtils.loadingDialog.dismiss(); }
}
