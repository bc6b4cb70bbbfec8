/*
 * Opens the link stored in FirstActivity.config with an ACTION_VIEW intent when the splash image
 * is clicked, only in mode 1.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.appstore.FirstActivity;

/** The splash image (mode 1): opens the config's link outside the app. */
public class ImageClickListener implements View.OnClickListener {
    private final int mode;
    private final FirstActivity activity;

    public ImageClickListener(int mode, FirstActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (mode == 1) {
            try {
                // String.valueOf turns a missing entry into the text "null" instead of throwing.
                String link = String.valueOf(FirstActivity.config.get(FirstActivity.stringDecrypt("", 117)));
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (Exception e) {
                // A failed start, such as no app to handle the link, is only logged and the splash
                // stays.
                e.printStackTrace();
            }
        }
    }
}
