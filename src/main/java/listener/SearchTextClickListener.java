package listener;

import com.app.appstore.SearchActivity;

/** The search screen's clicks (see SwitchButtonClickListener) under the name the search text uses. */
public class SearchTextClickListener extends SwitchButtonClickListener {
    public SearchTextClickListener(int mode, SearchActivity activity) {
        super(mode, activity);
    }
}
