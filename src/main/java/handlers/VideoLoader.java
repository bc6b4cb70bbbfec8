package handlers;

import com.app.appstore.ShortVideoActivity;

/** The loader the short-video screen runs for each entry of its second request's reply; see ResultLoader. */
public class VideoLoader extends ResultLoader {

    public VideoLoader(int mode, ShortVideoActivity activity, String entry) {
        super(mode, activity, entry);
    }
}
