package util;

/** The fragments' name for ResponseCallback. */
public class FragmentCallback extends ResponseCallback {
    public FragmentCallback(int mode) {
        super(mode);
    }
}
