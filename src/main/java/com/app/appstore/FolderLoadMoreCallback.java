/*
 * Handles the reply to a load-more request on a folder screen and appends the next page of entries
 * to that screen's list. onResult parses the JSON reply into a map, takes one value from it,
 * parses that value again as a list of maps, appends the list to owner.listmap and tells the
 * adapter which range was inserted. A parse failure, a missing value or a missing adapter is
 * caught and reported as a failed load, and so is onFailure. The owner's binding, listmap and
 * adapter must already be set up before a reply arrives.
 */
package com.app.appstore;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Objects;

import util.ResponseCallback;

public final class FolderLoadMoreCallback extends ResponseCallback {

    public final LanzouFolderActivity owner;

    public FolderLoadMoreCallback(LanzouFolderActivity owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final void onResult(int _requestCode, Object _result) {
        final String _source = ((String) _result);
        try {
            // The load is marked successful before parsing starts; the catch below reports it
            // again as failed when parsing throws.
            owner.binding.srl.finishLoadMore(true);
            owner.moreReply = new Gson().fromJson(_source, new FolderMoreReplyTypeToken().getType());
            // Gson gives the inner value back as generic objects, so it is written out to JSON and
            // parsed again to get a list of string-keyed maps.
            owner.moreList = new Gson().fromJson(new Gson().toJson(owner.moreReply.get(decryptString())), new FolderMoreListTypeToken().getType());
            TransitionManager.beginDelayedTransition(owner.binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
            owner.listmap.addAll(owner.moreList);
            // The inserted range starts at the old size. Appending 10 entries to 30 gives a size
            // of 40, so positions 30 to 39 are announced.
            Objects.requireNonNull(owner.binding.rv.getAdapter()).notifyItemRangeInserted((owner.listmap.size() - owner.moreList.size()), owner.moreList.size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            owner.binding.srl.finishLoadMore(false);
        }
    }

    @Override
    public final void onFailure() {
        owner.binding.srl.finishLoadMore(false);
    }

    /**
     * Turns pairs of characters into bytes through two index lookups. The first byte is XORed with
     * 64, and each later byte is XORed with the previous result and with 92. Any exception is
     * printed and an empty string is returned.
     */
    public static String decryptString() {
        try
        {
            byte key;
            byte value;
            byte[] dataBytes;
            final int length;
            final String text = ("");
            length = 4;
            final char[] chars = text.toCharArray();
            dataBytes = new byte[length];
            for(int i = 0; i < length; i++) {
                dataBytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }
            
            value = dataBytes[0];
            key = (byte) 92;
            value = (byte) (value ^ 64);     
            dataBytes[0] = value;
            for(int i = 1; i < length; i++) {
                value = (byte) (value ^ dataBytes[i] ^ key);
                dataBytes[i] = value;
            }
            
            return new String (dataBytes, (""));
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            return ("");
        }
    }
}
