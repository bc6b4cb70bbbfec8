// Stand-in for the runtime-permission library behind permission.* and interceptor.PermissionInterceptor, which Maven
// Central does not serve: only the members this app calls.
package permission;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A headless fragment that runs one request in its activity: all-files access through its settings screen, the other
 * permissions through the system's permission request; the activity's results come back here, and the callback hears
 * which permissions were granted and which denied. It removes itself when done.
 */
public final class PermissionFragment extends Fragment {
    private ArrayList<String> permissions;
    private PermissionCallback callback;

    private final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> requestRuntimePermissions());
    private final ActivityResultLauncher<String[]> runtimeLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::report);

    public static void request(FragmentActivity activity, List<String> permissions, PermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, PermissionFragment.class.getName()).commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // re-created by the system without its request
            remove();
        } else if (AndroidVersion.isAndroid11() && PermissionUtils.containsPermission(permissions, PermissionNames.MANAGE_EXTERNAL_STORAGE)
                && !PermissionGrant.isGranted(requireContext(), PermissionNames.MANAGE_EXTERNAL_STORAGE)) {
            settingsLauncher.launch(PermissionUtils.getSettingsIntent(requireContext(), permissions));
        } else {
            requestRuntimePermissions();
        }
    }

    /** Asks the system for the permissions not yet granted; all-files access and empty names are not its to grant. */
    private void requestRuntimePermissions() {
        ArrayList<String> ask = new ArrayList<>();
        for (String permission : permissions) {
            if (!TextUtils.isEmpty(permission) && !PermissionUtils.equalsPermission(permission, PermissionNames.MANAGE_EXTERNAL_STORAGE)
                    && !PermissionGrant.isGranted(requireContext(), permission)) {
                ask.add(permission);
            }
        }
        if (ask.isEmpty()) {
            report(Collections.emptyMap());
        } else {
            runtimeLauncher.launch(ask.toArray(new String[0]));
        }
    }

    /** results: the system's answer per permission asked. A denial the system will not ask again is "never". */
    private void report(Map<String, Boolean> results) {
        if (callback == null) {
            // already reported
            return;
        }
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (Boolean.TRUE.equals(results.get(permission)) || PermissionGrant.isGranted(requireContext(), permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= results.containsKey(permission) && !shouldShowRequestPermissionRationale(permission);
            }
        }
        PermissionCallback callback = this.callback;
        remove();
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private void remove() {
        callback = null;
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
