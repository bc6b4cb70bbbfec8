// Stand-in for the runtime-permission library behind permission.* and interceptor.PermissionInterceptor, which Maven
// Central does not serve: only the members this app calls.
package permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.util.List;

/** Whether permissions are granted. */
public final class PermissionGrant {
    private PermissionGrant() {
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** All-files access is granted by its settings screen on Android 11+, by the two storage permissions before. */
    static boolean isGranted(Context context, String permission) {
        if (PermissionUtils.equalsPermission(permission, PermissionNames.MANAGE_EXTERNAL_STORAGE)) {
            if (AndroidVersion.isAndroid11()) {
                // the primary external storage, as Environment.isExternalStorageManager() without a volume asks
                return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
            }
            return isGranted(context, PermissionNames.READ_EXTERNAL_STORAGE) && isGranted(context, PermissionNames.WRITE_EXTERNAL_STORAGE);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
