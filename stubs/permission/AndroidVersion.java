// Stand-in for the runtime-permission library behind permission.* and interceptor.PermissionInterceptor, which Maven
// Central does not serve: only the members this app calls.
package permission;

import android.os.Build;

/** Whether the device runs at least a given Android version. */
public final class AndroidVersion {
    private AndroidVersion() {
    }

    public static boolean isAndroid8() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isAndroid10() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isAndroid13() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
