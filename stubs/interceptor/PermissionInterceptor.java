// Stand-in for the runtime-permission library behind permission.* and interceptor.PermissionInterceptor, which Maven
// Central does not serve: only the members this app calls.
package interceptor;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import permission.PermissionCallback;
import permission.PermissionFragment;

/** Starts a permission request in an activity (a FragmentActivity); the callback hears its end. */
public class PermissionInterceptor {

    public void launchPermissionRequest(Activity activity, List<String> permissions, PermissionCallback callback) {
        PermissionFragment.request((FragmentActivity) activity, permissions, callback);
    }
}
