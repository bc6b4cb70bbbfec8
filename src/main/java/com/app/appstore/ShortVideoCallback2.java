/*
 * Reacts to a successful response by posting a ResultLoader onto the UI thread of the owning
 * ShortVideoActivity; the loader is built from the value 0, that activity and the stored path. Its
 * static decryptString uses the same pair decoding and chained XOR as AtlasCallback2, with
 * different constants.
 */
package com.app.appstore;

import handlers.ResultLoader;
import util.ResponseCallback;

public final class ShortVideoCallback2 extends ResponseCallback {

    public final ShortVideoActivity owner;
    public final String path;

    public ShortVideoCallback2(ShortVideoActivity owner, String path) {
        super(0);
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void onResult(int code, Object response) {
        // Neither code nor response is used. The owner is both the loader's second argument and
        // the activity that schedules it on the UI thread.
        owner.runOnUiThread(new ResultLoader(0, owner, path));
    }

    @Override
    public final void onFailure() {

    }

    public static String decryptString(String str) {
        try
        {
            byte key;
            byte value;
            byte[] dataBytes;
            final int length;
            final String text = (str);
            length = text.length() / 2;
            final char[] chars = text.toCharArray();
            dataBytes = new byte[length];
            for(int i = 0; i < length; i++) {
                dataBytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }
            
            value = dataBytes[0];
            key = (byte) 113;
            value = (byte) (value ^ 126);     
            dataBytes[0] = value;
            for(int i = 1; i < length; i++) {
                // Chain step: for inputs 126 and 113 the first byte becomes 0 and the second
                // 0^113^113 = 0, so each byte depends on every byte before it.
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
