package listener;

import com.app.appstore.SearchActivity;

/** The search screen's clicks (see SwitchButtonClickListener) under the name the source list's layout uses. */
public class SwitchLayoutClickListener extends SwitchButtonClickListener {
    public SwitchLayoutClickListener(int mode, SearchActivity activity) {
        super(mode, activity);
    }
}
