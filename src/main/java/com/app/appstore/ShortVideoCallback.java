package com.app.appstore;

import handlers.ResultLoader;
import util.ResponseCallback;

public final class ShortVideoCallback extends ResponseCallback {
    public final String url;
    public final ShortVideoActivity parent;
    public static String decryptString(String str) {
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                int litByteAsHex = "".indexOf(chars[i * 2]) << 4;
                data[i] = (byte) ("".indexOf(chars[(i * 2) + 1]) | litByteAsHex);
            }
            byte b = (byte) 114;
            data[0] = (byte) (data[0] ^ '\u0006');
            for (int i2 = 1; i2 < length; i2++) {
                data[i2] = (byte) (data[i2] ^ data[i2 - 1] ^ b);

            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    public ShortVideoCallback(ShortVideoActivity parent, String url) {
        super(0);
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void onResult(int code, final Object response) {
        this.parent.runOnUiThread(new ResultLoader(0, parent, url));
    }

    @Override
    public void onFinish() {
    }
}
