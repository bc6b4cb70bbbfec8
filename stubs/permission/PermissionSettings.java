// Stand-in for the runtime-permission library behind permission.* and interceptor.PermissionInterceptor, which Maven
// Central does not serve: only the members this app calls.
package permission;

import interceptor.PermissionInterceptor;

/** App-wide settings of permission requests. */
public final class PermissionSettings {
    /** Launches the requests; callers fill it with a PermissionInterceptor when it is null. */
    public static PermissionInterceptor interceptor;
    /** Whether requests are checked against the manifest and the Android version (callers set it for debuggable apps). */
    public static Boolean checkMode;

    private PermissionSettings() {
    }
}
