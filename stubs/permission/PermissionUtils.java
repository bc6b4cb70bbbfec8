// Stand-in for the runtime-permission library behind permission.* and interceptor.PermissionInterceptor, which Maven
// Central does not serve: only the members this app calls.
package permission;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class PermissionUtils {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private PermissionUtils() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> asArrayList(T... array) {
        return new ArrayList<>(Arrays.asList(array));
    }

    public static boolean equalsPermission(String permission1, String permission2) {
        return TextUtils.equals(permission1, permission2);
    }

    public static boolean containsPermission(Collection<String> permissions, String permission) {
        for (String each : permissions) {
            if (equalsPermission(each, permission)) {
                return true;
            }
        }
        return false;
    }

    /** The settings screen that grants these permissions: all-files access (Android 11+) or the app's details. */
    public static Intent getSettingsIntent(Context context, List<String> permissions) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        if (AndroidVersion.isAndroid11() && containsPermission(permissions, PermissionNames.MANAGE_EXTERNAL_STORAGE)) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    /** A parser over the app's own AndroidManifest.xml (the one whose package is the app's), or null. */
    public static XmlResourceParser parseAndroidManifest(Context context) {
        AssetManager assets = context.getAssets();
        // asset cookies count the loaded apks from 1; the framework's comes first
        for (int cookie = 1; cookie <= 32; cookie++) {
            try (XmlResourceParser parser = assets.openXmlResourceParser(cookie, "AndroidManifest.xml")) {
                int type = parser.next();
                while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                    type = parser.next();
                }
                if (type == XmlPullParser.START_TAG && context.getPackageName().equals(parser.getAttributeValue(null, "package"))) {
                    return assets.openXmlResourceParser(cookie, "AndroidManifest.xml");
                }
            } catch (IOException | XmlPullParserException e) {
                // no manifest at this cookie
            }
        }
        return null;
    }
}
