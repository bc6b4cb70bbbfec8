// Stand-in for the runtime-permission library behind permission.* and interceptor.PermissionInterceptor, which Maven
// Central does not serve: only the members this app calls.
package permission;

import java.util.ArrayList;
import java.util.List;

/** Hears how a permission request ended. */
public interface PermissionCallback {

    /** Some permissions were granted; allGranted tells whether all were. Passes allGranted on to onCompleted. */
    default void onGranted(List<String> permissions, boolean allGranted) {
        onCompleted(allGranted);
    }

    /** Some permissions were denied; never: the system will not ask again, only the settings screen can grant them. */
    default void onDenied(ArrayList<String> permissions, boolean never) {
    }

    default void onCompleted(boolean allGranted) {
    }
}
