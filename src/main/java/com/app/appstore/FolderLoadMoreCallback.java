package com.app.appstore;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.lxkd6.databinding.ActivityLanzouFolderBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Objects;

import util.ResponseCallback;

public final class LanzouFolderCallback2 extends ResponseCallback {

    public final LanzouFolderActivity owner;

    public LanzouFolderCallback2(LanzouFolderActivity owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final void onResult(int _requestCode, Object _result) {
        final String _source = ((String) _result);
        final LanzouFolderActivity this_activity = owner;
        try {
            ((ActivityLanzouFolderBinding) this_activity.binding).srl.finishLoadMore(true);
            this_activity.map1 = new Gson().fromJson(_source, new FolderMoreReplyTypeToken().getType());
            this_activity.listmap1 = new Gson().fromJson(new Gson().toJson(this_activity.map1.get(decryptString())), new FolderMoreListTypeToken().getType());
            TransitionManager.beginDelayedTransition(((ActivityLanzouFolderBinding) this_activity.binding).rv, new Slide(Gravity.BOTTOM).setDuration(400));
            this_activity.listmap.addAll(this_activity.listmap1);
            Objects.requireNonNull(((ActivityLanzouFolderBinding) this_activity.binding).rv.getAdapter()).notifyItemRangeInserted((this_activity.listmap.size() - this_activity.listmap1.size()), this_activity.listmap1.size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            ((ActivityLanzouFolderBinding) this_activity.binding).srl.finishLoadMore(false);
        }
    }

    @Override
    public final void onFailure() {
        ((ActivityLanzouFolderBinding) owner.binding).srl.finishLoadMore(false);
    }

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
