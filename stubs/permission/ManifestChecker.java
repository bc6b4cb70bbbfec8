// Stand-in for the runtime-permission library behind permission.* and interceptor.PermissionInterceptor, which Maven
// Central does not serve: only the members this app calls.
package permission;

import java.util.Map;

/** Checks that the manifest registers a permission for the Android versions that need it. */
public final class ManifestChecker {
    private ManifestChecker() {
    }

    /** manifestPermissions maps each uses-permission name to its maxSdkVersion; it must reach at least maxSdkVersion. */
    public static void checkPermissionRegistered(Map<String, Integer> manifestPermissions, String permission, int maxSdkVersion) {
        Integer registered = manifestPermissions.get(permission);
        if (registered == null) {
            throw new IllegalStateException("Please register permissions in the AndroidManifest.xml file <uses-permission android:name=\"" + permission + "\" />");
        }
        if (registered < maxSdkVersion) {
            throw new IllegalArgumentException("The AndroidManifest.xml file <uses-permission android:name=\"" + permission + "\" android:maxSdkVersion=\"" + registered
                    + "\" /> does not meet the requirements, the maxSdkVersion must be at least " + maxSdkVersion);
        }
    }
}
