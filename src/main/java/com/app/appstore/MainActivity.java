/*
 * Runs the app's main screen: four fragment pages in a pager that can't be swiped, switched by a
 * bottom tab bar, plus startup dialogs whose texts, links and visibility come from entries in
 * FirstActivity.config. initActivity styles the system bars and wires the pager. It then either
 * creates two app folders under StringUtils.getRootPath() or opens a permission explanation
 * dialog, and may show an information sheet and a version-update sheet. requestPermissions checks
 * a permission request against the manifest when checks are on, adds companion permissions for
 * older platform releases, and creates the same folders once everything is granted. Public static
 * handle methods forward to the private handlers, and back presses step back in the third page's
 * web view or need a second press within two seconds to leave.
 */
package com.app.appstore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.app.lxkd6.adapter.ViewPager2Adapter;
import com.app.lxkd6.base.BaseActivity;
import com.app.lxkd6.databinding.ActivityMainBinding;
import com.app.lxkd6.databinding.DialogInformBinding;
import com.app.lxkd6.databinding.DialogPermissionBinding;
import com.app.music.fragment.FourFragment;
import com.app.music.fragment.OneFragment;
import com.app.music.fragment.ThreeFragment;
import com.app.music.fragment.TwoFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import interceptor.PermissionInterceptor;
import listener.ActionClickListener;
import listener.BackClickListener;
import listener.CancelClickListener;
import listener.CloseClickListener;
import listener.CopyClickListener;
import listener.DismissClickListener;
import listener.LinkClickListener;
import listener.NavigationSelectedListener;
import listener.OpenClickListener;
import listener.SheetShowListener;
import permission.AndroidVersion;
import permission.ManifestChecker;
import permission.PermissionCallback;
import permission.PermissionGrant;
import permission.PermissionNames;
import permission.PermissionSettings;
import permission.PermissionUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import util.StringUtils;

/**
 * Extends BaseActivity with the generated ActivityMainBinding, so the binding and context fields
 * used throughout come from the base class rather than being declared here.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {


    /**
     * Pages in pager order; onNavigationItemSelected relies on indexes 0 to 3, and onBackPressed
     * casts index 2 to ThreeFragment, so the order of adds in initActivity must stay as is.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
     * the first press always counts as the first of a pair.
     */
    private long firstTime = 0;


    /**
     * Runs the setup in a fixed order: system bars, pager and tab bar, folders or permission
     * dialog, then the two optional sheets; both sheets can be open together, with the update
     * sheet shown after the information sheet.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {


        // 0x21 is UI_MODE_NIGHT_YES (0x20) combined with UI_MODE_TYPE_NORMAL (0x01); because the
        // whole uiMode is compared, any other type or extra bits make it false and dark status-bar
        // icons are used.
        ImmersionBar.with(this).transparentStatusBar().navigationBarColor(R.color.black).autoDarkModeEnable(true).fitsSystemWindows(false).statusBarDarkFont(!(getResources().getConfiguration().uiMode == 0x21)).init();
        // Rounds only the top-left and top-right corners of the navigation bar by 24 each, leaving
        // the bottom corners square.
        StringUtils.setCornerRadii(context, binding.navigation, 24, 24, 0, 0);


        // Creating and adding the pages in this order fixes each one's index for the tab mapping
        // and for the back-press lookup of index 2.
        OneFragment oneFragment = new OneFragment();
        TwoFragment twoFragment = new TwoFragment();
        ThreeFragment threeFragment = new ThreeFragment();
        FourFragment fourFragment = new FourFragment();
        fragments.add(oneFragment);
        fragments.add(twoFragment);
        fragments.add(threeFragment);
        fragments.add(fourFragment);
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
        // Uses the number of fragments (four) as the offscreen limit, so once created, every page
        // stays loaded while others are shown, including the web content of the third page.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(viewPager2Adapter);

        // With swiping off, the page only changes through the tab bar listener set on the next
        // line.
        binding.viewpager.setUserInputEnabled(false);
        binding.bubbleTabBar.setOnNavigationItemSelectedListener(new NavigationSelectedListener(this));

        // When the permission is already granted the folders are created at once; otherwise
        // getPermission only shows the explanation dialog, and requestPermissions' completion
        // callback makes the same two createDir calls after a full grant.
        if (PermissionGrant.isGranted(this, PermissionUtils.asArrayList(new String[]{stringDecrypt("", 54)}))) {
            // Each path joins the root path, a fixed piece, the app name from resources and
            // another fixed piece, all resolved through stringDecrypt with key 54.
            StringUtils.createDir(StringUtils.getRootPath() + stringDecrypt("", 54) + getString(R.string.app_name) + stringDecrypt("", 54));
            StringUtils.createDir(StringUtils.getRootPath() + stringDecrypt("", 54) + getString(R.string.app_name) + stringDecrypt("", 54));
        } else {
            getPermission();
        }


        // The information sheet appears only when its config text is non-empty; if the lookup
        // returns null, String.valueOf turns it into the text "null", which is not empty, so the
        // sheet still shows.
        if (!TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))))) {
            DialogInformBinding sheetBinding = DialogInformBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog sheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
            sheetDialog.setContentView(sheetBinding.getRoot());
            // Once the sheet is shown, setupSheetBehavior opens it fully and ties the width of its
            // handle line to dragging.
            sheetDialog.setOnShowListener(dialogInterface -> setupSheetBehavior(sheetDialog, sheetBinding, dialogInterface));
            sheetDialog.show();
            // The window animation is set on the dialog's window after show(), so it applies to
            // how the sheet later leaves and reappears.
            sheetDialog.getWindow().setWindowAnimations(R.style.DialogBottomScaleAnim);
            // Same top-only rounding as the navigation bar, applied to the sheet's root view.
            StringUtils.setCornerRadii(context, sheetBinding.getRoot(), 24, 24, 0, 0);


            // Title, subtitle and the three button labels each come from their own config entry.
            sheetBinding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
            sheetBinding.subTitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
            sheetBinding.button1.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
            sheetBinding.button1.setOnClickListener(new BackClickListener(2, sheetDialog));
            sheetBinding.button2.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
            sheetBinding.button2.setOnClickListener(new CancelClickListener(1, sheetDialog));
            sheetBinding.button3.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
            sheetBinding.button3.setOnClickListener(new CloseClickListener(sheetDialog, 0));

            // A button whose label entry is empty is hidden, so the config decides how many of the
            // three actions appear.
            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))))) {
                sheetBinding.button1.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))))) {
                sheetBinding.button2.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))))) {
                sheetBinding.button3.setVisibility(View.GONE);
            }

            // Click handling for the three buttons is handed to listener objects built with this
            // activity, the sheet, or both, plus a number.
            sheetBinding.button1.setOnClickListener(new OpenClickListener(this, sheetDialog, 1));
            sheetBinding.button2.setOnClickListener(new ActionClickListener(this, sheetDialog, 1));
            sheetBinding.button3.setOnClickListener(new LinkClickListener(2, this));

            // Loads the banner image from a config URL at original size, center-cropped into the
            // image view with immediate priority and a 300 ms cross-fade in which the old drawable
            // fades out as the new one fades in.
            RequestBuilder<Drawable> imageOptions = Glide.with(context).load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
            imageOptions.centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(sheetBinding.image);
        }


        // The update sheet shows whenever the config version text differs from the installed
        // versionName, including when getVersionName returns null, since equals(null) is false.
        if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))).equals(getVersionName(context))) {
            DialogInformBinding sheetBinding = DialogInformBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog sheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
            sheetDialog.setContentView(sheetBinding.getRoot());
            // The sheet can be closed by back press or an outside tap only when this config entry
            // differs from the fixed comparison value; when they match, neither cancel gestures
            // nor the button failure paths below dismiss it.
            sheetDialog.setCancelable(!String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))).equals(stringDecrypt("", 54)));
            // Show handling goes to a listener object given this activity, the sheet, its binding
            // and 0.
            sheetDialog.setOnShowListener(new SheetShowListener(this, sheetDialog, sheetBinding, 0));
            sheetDialog.show();
            sheetDialog.getWindow().setWindowAnimations(R.style.DialogBottomScaleAnim);
            StringUtils.setCornerRadii(context, sheetBinding.getRoot(), 24, 24, 0, 0);

            // The image card is hidden, so the update sheet shows only text and buttons.
            sheetBinding.imageCard.setVisibility(View.GONE);
            sheetBinding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
            sheetBinding.subTitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
            sheetBinding.button1.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
            sheetBinding.button2.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
            sheetBinding.button3.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));


            // As in the information sheet, a button with an empty label entry is hidden.
            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))))) {
                sheetBinding.button1.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))))) {
                sheetBinding.button2.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))))) {
                sheetBinding.button3.setVisibility(View.GONE);
            }


            // Starts an intent with a fixed action and a URI parsed from this button's config
            // entry; if starting fails, for example because no app handles the intent, the error
            // is printed and the sheet closes only when the cancelability entry checked above does
            // not match.
            sheetBinding.button1.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("", 54));
                    intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54)))));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))).equals(stringDecrypt("", 54))) {
                        sheetDialog.dismiss();
                    }
                }
            });
            // Same launch-and-fallback pattern for the second button, with its own action and URI
            // entries.
            sheetBinding.button2.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("", 54));
                    intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54)))));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))).equals(stringDecrypt("", 54))) {
                        sheetDialog.dismiss();
                    }
                }
            });
            // Same launch-and-fallback pattern for the third button, with its own action and URI
            // entries.
            sheetBinding.button3.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("", 54));
                    intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54)))));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))).equals(stringDecrypt("", 54))) {
                        sheetDialog.dismiss();
                    }
                }
            });

        }


    }


    /**
     * Builds and shows the permission explanation dialog; nothing is requested here, and both
     * buttons get listener objects that hold the dialog.
     */
    private void getPermission() {
        DialogPermissionBinding alertBinding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setView(alertBinding.getRoot()).create();
        alertDialog.show();
        // The window attributes are read and written back after show(), so the width override
        // applies to the window now in use.
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        // The width is 80% of the screen, dividing first: 1080 px gives 1080 / 10 * 8 = 864, and
        // 1085 px also gives 864 because integer division drops the remainder.
        layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels / 10 * 8);
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.getWindow().setWindowAnimations(R.style.DefaultDialogAnim);
        // Errors loading the animation are only printed instead of going to the view's default
        // failure handling.
        alertBinding.lottie.setFailureListener(Throwable::printStackTrace);
        // The animation asset name and all four texts come from stringDecrypt with key 54.
        alertBinding.lottie.setAnimation(stringDecrypt("", 54));
        alertBinding.title.setText(stringDecrypt("", 54));
        alertBinding.subTitle.setText(stringDecrypt("", 54));
        alertBinding.button1.setText(stringDecrypt("", 54));
        alertBinding.button2.setText(stringDecrypt("", 54));
        alertBinding.button1.setOnClickListener(new DismissClickListener(2, alertDialog));
        alertBinding.button2.setOnClickListener(new CopyClickListener(1, this, alertDialog));
    }


    /**
     * Requests a single permission and, on a full grant, dismisses the given dialog and creates
     * the folders. Configuration checks run only when checkMode is true; without it, most problems
     * end in a silent return or are passed over.
     */
    private void requestPermissions(AlertDialog dialog, View view) {
        String[] permissions = {stringDecrypt("", 54)};
        // Set once the requested permissions have passed the basic validation
        boolean valid = false;
        // The array becomes a fresh list, which is copied again into requestList before companion
        // permissions are appended to it.
        ArrayList<String> permissionList = PermissionUtils.asArrayList(permissions);
        if (permissionList.isEmpty()) {
            permissionList = null;
        } else {
            permissionList = new ArrayList<>(permissionList);
        }
        // The same callback serves both paths: an immediate grant calls onCompleted(true)
        // directly, otherwise the interceptor reports the result.
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public final void onDenied(ArrayList list, boolean never) {
                // When never is true, the intent from PermissionUtils.getSettingsIntent for the
                // denied list is started with request code 1025; otherwise only a short toast
                // appears and nothing is retried.
                if (never) {
                    Intent settingsIntent = PermissionUtils.getSettingsIntent(MainActivity.this, list);
                    MainActivity.this.startActivityForResult(settingsIntent, 1025);
                } else {
                    Toast.makeText(MainActivity.this.context, stringDecrypt(""), Toast.LENGTH_SHORT).show();
                }
            }

            // Uses the same pair-to-byte parsing as the outer stringDecrypt but with fixed
            // constants: byte 0 is XORed with 0x26 and each later byte with the already converted
            // previous byte and 0x6D, then the bytes are read as UTF-8; any exception yields an
            // empty result.
            public static String stringDecrypt(String str) {
                try {
                    int length = str.length() / 2;
                    final char[] charArray = str.toCharArray();
                    final byte[] array = new byte[length];
                    for (int i = 0; i < length; ++i) {
                        // Two characters make one byte: the position of the first in the lookup
                        // string is the high nibble and the second's is the low one, so positions
                        // 3 and 10 give (3 << 4) | 10 = 0x3A.
                        array[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
                    }
                    byte first = array[0];
                    array[0] = (byte) (first ^ 0x26);
                    for (int j = 1; j < length; ++j) {
                        byte current = array[j];
                        // array[j - 1] already holds the converted value, so each byte depends on
                        // all before it; a raw 0x10 after a converted 0x41 gives 0x10 ^ 0x41 ^
                        // 0x6D = 0x3C.
                        array[j] = (byte) (current ^ array[j - 1] ^ 0x6D);
                    }
                    return new String(array, "UTF-8");
                }
                // Catch all exceptions
                catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onCompleted(boolean allGranted) {
                // Only a full grant does anything; with a partial grant the dialog stays open and
                // no folders are made.
                if (allGranted) {
                    dialog.dismiss();
                    StringUtils.createDir(StringUtils.getRootPath() + stringDecrypt("09") + MainActivity.this.getString(R.string.app_name) + stringDecrypt(""));
                    StringUtils.createDir(StringUtils.getRootPath() + stringDecrypt("09") + MainActivity.this.getString(R.string.app_name) + stringDecrypt(""));
                }
            }
        };
        // The interceptor and checkMode live in PermissionSettings statics, set on first use and
        // reused by every later request.
        if (PermissionSettings.interceptor == null) {
            PermissionSettings.interceptor = new PermissionInterceptor();
        }
        PermissionInterceptor interceptor = PermissionSettings.interceptor;
        ArrayList<String> requestList = new ArrayList<>(permissionList);
        if (PermissionSettings.checkMode == null) {
            // checkMode defaults to whether the app is built debuggable, so debug builds throw on
            // a misconfigured request while release builds return quietly or carry on.
            PermissionSettings.checkMode = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        boolean checkMode = PermissionSettings.checkMode;
        Activity activity;
        Context baseContext = this;
        // Unwraps ContextWrapper layers until an Activity is found; a null base context or a
        // context that is neither ends the walk with no activity. Here this is already an
        // Activity, so the first pass breaks.
        while (true) {
            if (baseContext instanceof Activity) {
                activity = (Activity) baseContext;
                break;
            }
            if (baseContext instanceof ContextWrapper) {
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
                if (baseContext != null) {
                    continue;
                }
            }
            activity = null;
            break;
        }
        // A missing, finishing or destroyed activity can't host the request; with checkMode each
        // case throws, otherwise the method returns without calling the callback.
        boolean activityUsable;
        if (activity == null) {
            if (checkMode) {
                throw new IllegalArgumentException("The instance of the context must be an activity object");
            }
            activityUsable = false;
        } else if (activity.isFinishing()) {
            if (checkMode) {
                throw new IllegalStateException("The activity has been finishing, please manually determine the status of the activity");
            }
            activityUsable = false;
        } else if (!activity.isDestroyed()) {
            activityUsable = true;
        } else {
            if (checkMode) {
                throw new IllegalStateException("The activity has been destroyed, please manually determine the status of the activity");
            }
            activityUsable = false;
        }
        if (!activityUsable) {
            return;
        }
        // An empty list never reaches the request: checkMode throws, otherwise valid stays false
        // and the method returns.
        if (requestList.isEmpty()) {
            if (checkMode) {
                throw new IllegalArgumentException("The requested permission cannot be empty");
            }
        } else {
            // On API 32 and below, debug builds gather every String field of PermissionNames
            // through reflection, where field.get(null) reads static values, and reject any
            // requested name not among them; if the class declares no fields, this check is
            // skipped.
            if (Build.VERSION.SDK_INT <= 32 && checkMode) {
                ArrayList<String> arrayList = new ArrayList<>();
                Field[] declaredFields = PermissionNames.class.getDeclaredFields();
                if (declaredFields.length != 0) {
                    for (Field field : declaredFields) {
                        if (String.class.equals(field.getType())) {
                            try {
                                arrayList.add((String) field.get(null));
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    for (String permission : requestList) {
                        if (!PermissionUtils.containsPermission(arrayList, permission)) {
                            throw new IllegalArgumentException("The " + permission + " is not a dangerous permission or special permission, please do not apply dynamically");
                        }
                    }
                }
            }
            valid = true;
        }
        if (!valid) {
            return;
        }
        // The checks from here to the companion additions run only in checkMode and throw at the
        // first broken rule.
        if (checkMode) {
            // ACCESS_MEDIA_LOCATION may be combined only with storage permissions and needs a base
            // read permission picked by target SDK: READ_MEDIA_IMAGES or MANAGE_EXTERNAL_STORAGE
            // from target 33, otherwise READ_EXTERNAL_STORAGE or MANAGE_EXTERNAL_STORAGE.
            if (PermissionUtils.containsPermission(requestList, "android.permission.ACCESS_MEDIA_LOCATION")) {
                for (String permission : requestList) {
                    if (!PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_MEDIA_LOCATION")
                            && !PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_IMAGES")
                            && !PermissionUtils.equalsPermission(permission, "android.permission.READ_EXTERNAL_STORAGE")
                            && !PermissionUtils.equalsPermission(permission, "android.permission.WRITE_EXTERNAL_STORAGE")
                            && !PermissionUtils.equalsPermission(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        throw new IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location");
                    }
                }
                if (getApplicationInfo().targetSdkVersion >= 33) {
                    if (!PermissionUtils.containsPermission(requestList, "android.permission.READ_MEDIA_IMAGES") && !PermissionUtils.containsPermission(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        throw new IllegalArgumentException("You must add android.permission.READ_MEDIA_IMAGES or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                    }
                } else if (!PermissionUtils.containsPermission(requestList, "android.permission.READ_EXTERNAL_STORAGE") && !PermissionUtils.containsPermission(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    throw new IllegalArgumentException("You must add android.permission.READ_EXTERNAL_STORAGE or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                }
            }
            if (PermissionUtils.containsPermission(requestList, "android.permission.READ_MEDIA_IMAGES")
                    || PermissionUtils.containsPermission(requestList, "android.permission.READ_MEDIA_VIDEO")
                    || PermissionUtils.containsPermission(requestList, "android.permission.READ_MEDIA_AUDIO")
                    || PermissionUtils.containsPermission(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE")
                    || PermissionUtils.containsPermission(requestList, "android.permission.READ_EXTERNAL_STORAGE")
                    || PermissionUtils.containsPermission(requestList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // From target 33, asking for the older read or write storage names throws,
                // pointing to the READ_MEDIA_* names.
                if (getApplicationInfo().targetSdkVersion >= 33 && (PermissionUtils.containsPermission(requestList, "android.permission.READ_EXTERNAL_STORAGE") || PermissionUtils.containsPermission(requestList, "android.permission.WRITE_EXTERNAL_STORAGE"))) {
                    throw new IllegalArgumentException("When targetSdkVersion >= 33 should use android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO, android.permission.READ_MEDIA_AUDIO instead of android.permission.READ_EXTERNAL_STORAGE, android.permission.WRITE_EXTERNAL_STORAGE");
                }
                // The storage manifest check runs only when neither READ_MEDIA_IMAGES nor
                // ACCESS_MEDIA_LOCATION is requested; it reads a ScopedStorage meta-data boolean,
                // which stays false when the key is missing or the package lookup fails.
                if (!PermissionUtils.containsPermission(requestList, "android.permission.READ_MEDIA_IMAGES") && !PermissionUtils.containsPermission(requestList, "android.permission.ACCESS_MEDIA_LOCATION")) {
                    boolean scopedStorage = false;
                    try {
                        Bundle bundle = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
                        if (bundle != null && bundle.containsKey("ScopedStorage")) {
                            scopedStorage = Boolean.parseBoolean(String.valueOf(bundle.get("ScopedStorage")));
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Scans to the first application start tag and reads
                    // requestLegacyExternalStorage, default false. For example, target 30 with
                    // ScopedStorage true, the legacy flag false and only READ_EXTERNAL_STORAGE
                    // requested passes both rules. Parse errors are printed and the parser is
                    // closed either way.
                    XmlResourceParser manifestParser = PermissionUtils.parseAndroidManifest(this);
                    if (manifestParser != null) {
                        try {
                            do {
                                if (manifestParser.getEventType() == XmlPullParser.START_TAG && "application".equals(manifestParser.getName())) {
                                    int targetSdkVersion = getApplicationInfo().targetSdkVersion;
                                    boolean legacyStorage = manifestParser.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "requestLegacyExternalStorage", false);
                                    if (targetSdkVersion >= 29 && !legacyStorage && (PermissionUtils.containsPermission(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE") || !scopedStorage)) {
                                        throw new IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version");
                                    }
                                    if (targetSdkVersion >= 30 && !PermissionUtils.containsPermission(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE") && !scopedStorage) {
                                        throw new IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use android.permission.MANAGE_EXTERNAL_STORAGE to apply for permission");
                                    }
                                    break;
                                }
                            } while (manifestParser.next() != XmlPullParser.END_DOCUMENT);
                        } catch (IOException | XmlPullParserException e) {
                            e.printStackTrace();
                        } finally {
                            manifestParser.close();
                        }
                    }
                }
            }
            // BODY_SENSORS_BACKGROUND must come with BODY_SENSORS and can't share a request with
            // background location or media location.
            if (PermissionUtils.containsPermission(requestList, "android.permission.BODY_SENSORS_BACKGROUND")) {
                if (PermissionUtils.containsPermission(requestList, "android.permission.BODY_SENSORS_BACKGROUND") && !PermissionUtils.containsPermission(requestList, "android.permission.BODY_SENSORS")) {
                    throw new IllegalArgumentException("Applying for background sensor permissions must contain android.permission.BODY_SENSORS");
                }
                for (String permission : requestList) {
                    if (PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        throw new IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_BACKGROUND_LOCATION at the same time is not supported");
                    }
                    if (PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_MEDIA_LOCATION")) {
                        throw new IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_MEDIA_LOCATION at the same time is not supported");
                    }
                }
            }
            // From target 31, fine location must be requested together with coarse location in the
            // same request.
            if (getApplicationInfo().targetSdkVersion >= 31
                    && PermissionUtils.containsPermission(requestList, "android.permission.ACCESS_FINE_LOCATION")
                    && !PermissionUtils.containsPermission(requestList, "android.permission.ACCESS_COARSE_LOCATION")) {
                throw new IllegalArgumentException("If your app targets Android 12 or higher and requests the ACCESS_FINE_LOCATION runtime permission, you must also request the ACCESS_COARSE_LOCATION permission. You must include both permissions in a single runtime request.");
            }
            // With background location, coarse without fine is rejected and only the three
            // location names may be in the request; background location alone passes these checks.
            if (PermissionUtils.containsPermission(requestList, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                if (PermissionUtils.containsPermission(requestList, "android.permission.ACCESS_COARSE_LOCATION") && !PermissionUtils.containsPermission(requestList, "android.permission.ACCESS_FINE_LOCATION")) {
                    throw new IllegalArgumentException("Applying for background positioning permissions must include android.permission.ACCESS_FINE_LOCATION");
                }
                for (String permission : requestList) {
                    if (!PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_FINE_LOCATION")
                            && !PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_COARSE_LOCATION")
                            && !PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        throw new IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location");
                    }
                }
            }
            // minTargetSdk comes from the first matching group, checked in the order 33, 31, 30,
            // 29, 28, 26, else 23. For example, CAMERA alone gives 23, BLUETOOTH_SCAN gives 31,
            // and MANAGE_EXTERNAL_STORAGE with ACTIVITY_RECOGNITION gives 30, not 29, because the
            // MANAGE test comes first.
            int minTargetSdk;
            if (!PermissionUtils.containsPermission(requestList, "android.permission.POST_NOTIFICATIONS")
                    && !PermissionUtils.containsPermission(requestList, "android.permission.NEARBY_WIFI_DEVICES")
                    && !PermissionUtils.containsPermission(requestList, "android.permission.BODY_SENSORS_BACKGROUND")
                    && !PermissionUtils.containsPermission(requestList, "android.permission.READ_MEDIA_IMAGES")
                    && !PermissionUtils.containsPermission(requestList, "android.permission.READ_MEDIA_VIDEO")
                    && !PermissionUtils.containsPermission(requestList, "android.permission.READ_MEDIA_AUDIO")
            ) {
                if (!PermissionUtils.containsPermission(requestList, "android.permission.BLUETOOTH_SCAN")
                        && !PermissionUtils.containsPermission(requestList, "android.permission.BLUETOOTH_CONNECT")
                        && !PermissionUtils.containsPermission(requestList, "android.permission.BLUETOOTH_ADVERTISE")
                        && !PermissionUtils.containsPermission(requestList, "android.permission.SCHEDULE_EXACT_ALARM")) {
                    if (PermissionUtils.containsPermission(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        minTargetSdk = 30;
                    } else if (!PermissionUtils.containsPermission(requestList, "android.permission.ACCESS_BACKGROUND_LOCATION")
                            && (!PermissionUtils.containsPermission(requestList, "android.permission.ACTIVITY_RECOGNITION")
                            && !PermissionUtils.containsPermission(requestList, "android.permission.ACCESS_MEDIA_LOCATION"))) {
                        if (PermissionUtils.containsPermission(requestList, "android.permission.ACCEPT_HANDOVER")) {
                            minTargetSdk = 28;
                        } else if (!PermissionUtils.containsPermission(requestList, "android.permission.REQUEST_INSTALL_PACKAGES")
                                && !PermissionUtils.containsPermission(requestList, "android.permission.ANSWER_PHONE_CALLS")
                                && !PermissionUtils.containsPermission(requestList, "android.permission.READ_PHONE_NUMBERS")) {
                            minTargetSdk = 23;
                        } else {
                            minTargetSdk = 26;
                        }
                    } else {
                        minTargetSdk = 29;
                    }
                } else {
                    minTargetSdk = 31;
                }
            } else {
                minTargetSdk = 33;
            }

            int targetSdkVersion = getApplicationInfo().targetSdkVersion;

            // A targetSdkVersion below the minimum throws, naming the required level.
            if (targetSdkVersion < minTargetSdk) {
                throw new RuntimeException("The targetSdkVersion SDK must be " + minTargetSdk + " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permissions");
            }

            // Maps each uses-permission name to its maxSdkVersion, or Integer.MAX_VALUE when that
            // attribute is absent; a repeated name keeps the later tag's value, and a parse error
            // stops the scan with the entries read so far.
            HashMap<String, Integer> manifestPermissions = new HashMap<>();
            XmlResourceParser permissionParser = PermissionUtils.parseAndroidManifest(this);
            if (permissionParser != null) {
                try {
                    int next;
                    do {
                        try {
                            if (permissionParser.getEventType() == XmlPullParser.START_TAG && "uses-permission".equals(permissionParser.getName())) {
                                manifestPermissions.put(permissionParser.getAttributeValue("http://schemas.android.com/apk/res/android", "name"), permissionParser.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxSdkVersion", Integer.MAX_VALUE));
                            }
                            next = permissionParser.next();
                        } catch (IOException | XmlPullParserException e) {
                            e.printStackTrace();
                            break;
                        }
                    } while (next != XmlPullParser.END_DOCUMENT);
                } finally {
                    permissionParser.close();
                }
            }
            // If parsing found nothing, the names the package manager lists as requested are used
            // instead, each with Integer.MAX_VALUE because no maxSdkVersion is known from that
            // source.
            if (manifestPermissions.isEmpty()) {
                try {
                    String[] requestedPermissions = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                    if (requestedPermissions != null) {
                        for (String requested : requestedPermissions) {
                            manifestPermissions.put(requested, Integer.MAX_VALUE);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }


            if (manifestPermissions.isEmpty()) {
                throw new IllegalStateException("No permissions are registered in the AndroidManifest.xml file");
            }


            // ApplicationInfo.minSdkVersion is read only on API 24 and up; older devices use 23.
            int minSdkVersion = Build.VERSION.SDK_INT >= 24 ? getApplicationInfo().minSdkVersion : 23;
            // For each requested permission except the three service names, which are skipped
            // entirely, ManifestChecker checks companion permissions with a level each, then the
            // permission itself with Integer.MAX_VALUE. For example, minSdk 26 with
            // BLUETOOTH_CONNECT checks BLUETOOTH with 30, then BLUETOOTH_CONNECT.
            for (String permission : requestList) {
                if (!PermissionUtils.equalsPermission(permission, "android.permission.NOTIFICATION_SERVICE")
                        && !PermissionUtils.equalsPermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
                        && !PermissionUtils.equalsPermission(permission, "android.permission.BIND_VPN_SERVICE")) {
                    if (PermissionUtils.equalsPermission(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
                        ManifestChecker.checkPermissionRegistered(manifestPermissions, "android.permission.BODY_SENSORS", Integer.MAX_VALUE);
                    }
                    if (PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        // Which companions background location needs depends on the target: from
                        // 31, fine with 30 and coarse with no limit; below 31, fine only.
                        if (getApplicationInfo().targetSdkVersion >= 31) {
                            ManifestChecker.checkPermissionRegistered(manifestPermissions, "android.permission.ACCESS_FINE_LOCATION", 30);
                            ManifestChecker.checkPermissionRegistered(manifestPermissions, "android.permission.ACCESS_COARSE_LOCATION", Integer.MAX_VALUE);
                        } else {
                            ManifestChecker.checkPermissionRegistered(manifestPermissions, "android.permission.ACCESS_FINE_LOCATION", Integer.MAX_VALUE);
                        }
                    }
                    if (minSdkVersion < 33) {
                        if (PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_IMAGES")
                                || PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_VIDEO")
                                || PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_AUDIO")) {
                            ManifestChecker.checkPermissionRegistered(manifestPermissions, "android.permission.READ_EXTERNAL_STORAGE", 32);
                        }
                        if (PermissionUtils.equalsPermission(permission, "android.permission.NEARBY_WIFI_DEVICES")) {
                            ManifestChecker.checkPermissionRegistered(manifestPermissions, "android.permission.ACCESS_FINE_LOCATION", 32);
                        }
                    }
                    if (minSdkVersion < 31) {
                        if (PermissionUtils.equalsPermission(permission, "android.permission.BLUETOOTH_SCAN")) {
                            ManifestChecker.checkPermissionRegistered(manifestPermissions, "android.permission.BLUETOOTH_ADMIN", 30);
                            ManifestChecker.checkPermissionRegistered(manifestPermissions, "android.permission.ACCESS_FINE_LOCATION", 30);
                        }
                        if (PermissionUtils.equalsPermission(permission, "android.permission.BLUETOOTH_CONNECT")) {
                            ManifestChecker.checkPermissionRegistered(manifestPermissions, "android.permission.BLUETOOTH", 30);
                        }
                        if (PermissionUtils.equalsPermission(permission, "android.permission.BLUETOOTH_ADVERTISE")) {
                            ManifestChecker.checkPermissionRegistered(manifestPermissions, "android.permission.BLUETOOTH_ADMIN", 30);
                        }
                    }
                    if (minSdkVersion < 30 && PermissionUtils.equalsPermission(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        ManifestChecker.checkPermissionRegistered(manifestPermissions, "android.permission.READ_EXTERNAL_STORAGE", 29);
                        ManifestChecker.checkPermissionRegistered(manifestPermissions, "android.permission.WRITE_EXTERNAL_STORAGE", 29);
                    }
                    if (minSdkVersion < 29 && PermissionUtils.equalsPermission(permission, "android.permission.ACTIVITY_RECOGNITION")) {
                        ManifestChecker.checkPermissionRegistered(manifestPermissions, "android.permission.BODY_SENSORS", 28);
                    }
                    if (minSdkVersion < 26 && PermissionUtils.equalsPermission(permission, "android.permission.READ_PHONE_NUMBERS")) {
                        ManifestChecker.checkPermissionRegistered(manifestPermissions, "android.permission.READ_PHONE_STATE", 25);
                    }


                    ManifestChecker.checkPermissionRegistered(manifestPermissions, permission, Integer.MAX_VALUE);
                }
            }
        }
        // These additions run whether or not checkMode is on and come after the manifest checks,
        // so appended names are not checked there; each appends a companion only when
        // AndroidVersion reports the older release and the name is not already present.
        if (!AndroidVersion.isAndroid13()) {
            if (PermissionUtils.containsPermission(requestList, "android.permission.POST_NOTIFICATIONS") && !PermissionUtils.containsPermission(requestList, "android.permission.NOTIFICATION_SERVICE")) {
                requestList.add("android.permission.NOTIFICATION_SERVICE");
            }
            if (PermissionUtils.containsPermission(requestList, "android.permission.NEARBY_WIFI_DEVICES") && !PermissionUtils.containsPermission(requestList, "android.permission.ACCESS_FINE_LOCATION")) {
                requestList.add("android.permission.ACCESS_FINE_LOCATION");
            }
            if ((PermissionUtils.containsPermission(requestList, "android.permission.READ_MEDIA_IMAGES") || PermissionUtils.containsPermission(requestList, "android.permission.READ_MEDIA_VIDEO") || PermissionUtils.containsPermission(requestList, "android.permission.READ_MEDIA_AUDIO")) && !PermissionUtils.containsPermission(requestList, "android.permission.READ_EXTERNAL_STORAGE")) {
                requestList.add("android.permission.READ_EXTERNAL_STORAGE");
            }
        }
        // Checks Build.VERSION.SDK_INT below 31 directly rather than through AndroidVersion.
        if (Build.VERSION.SDK_INT < 31 && PermissionUtils.containsPermission(requestList, "android.permission.BLUETOOTH_SCAN") && !PermissionUtils.containsPermission(requestList, "android.permission.ACCESS_FINE_LOCATION")) {
            requestList.add("android.permission.ACCESS_FINE_LOCATION");
        }
        // MANAGE_EXTERNAL_STORAGE together with READ or WRITE storage throws even without
        // checkMode; the check runs before READ and WRITE are appended, so the appended pair never
        // trips it.
        if (PermissionUtils.containsPermission(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            if (PermissionUtils.containsPermission(requestList, "android.permission.READ_EXTERNAL_STORAGE") || PermissionUtils.containsPermission(requestList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                throw new IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions");
            }
            if (!AndroidVersion.isAndroid11()) {
                requestList.add("android.permission.READ_EXTERNAL_STORAGE");
                requestList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
        if (!AndroidVersion.isAndroid10() && PermissionUtils.containsPermission(requestList, "android.permission.ACTIVITY_RECOGNITION") && !PermissionUtils.containsPermission(requestList, "android.permission.BODY_SENSORS")) {
            requestList.add("android.permission.BODY_SENSORS");
        }
        if (!AndroidVersion.isAndroid8() && PermissionUtils.containsPermission(requestList, "android.permission.READ_PHONE_NUMBERS") && !PermissionUtils.containsPermission(requestList, "android.permission.READ_PHONE_STATE")) {
            requestList.add("android.permission.READ_PHONE_STATE");
        }
        // If PermissionGrant already reports every name granted, the callback runs at once with
        // true and no request is launched; otherwise the interceptor starts it on the activity
        // found above.
        if (PermissionGrant.isGranted(this, requestList)) {
            callback.onCompleted(true);
        } else {
            interceptor.launchPermissionRequest(activity, requestList, callback);
        }
    }

    /**
     * Builds the URI from the StringUtils.decode result followed by a config value and starts an
     * intent with no action set; any failure to start is swallowed.
     */
    private void openConfigLink(View view) {
        String configUrl = String.valueOf(FirstActivity.config.get(stringDecrypt("", 54)));
        Intent intent = new Intent();
        intent.setData(Uri.parse(StringUtils.decode("").concat(configUrl)));
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }


    /**
     * Returns this package's versionName, or null when the lookup fails after printing the error;
     * the update check calls equals on the config text, so a null here simply counts as a
     * mismatch.
     */
    private String getVersionName(Context context) {
        // 获取packagemanager的实例
        String versionName = null;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * Closes the given dialog.
     */
    private static void dismissDialog(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }


    /**
     * Maps the four tab ids to pages 0 to 3 in fragments order and returns true even for an
     * unknown id, which leaves the page unchanged.
     */
    private boolean onNavigationItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.home) {
            binding.viewpager.setCurrentItem(0);
        }
        if (item.getItemId() == R.id.item_music) {
            binding.viewpager.setCurrentItem(1);
        }
        if (item.getItemId() == R.id.item_video) {
            binding.viewpager.setCurrentItem(2);
        }
        if (item.getItemId() == R.id.me) {
            binding.viewpager.setCurrentItem(3);
        }
        return true;


    }


    /**
     * Opens the information sheet fully and links the handle line's width to dragging.
     */
    private void setupSheetBehavior(BottomSheetDialog sheetDialog, DialogInformBinding sheetBinding, DialogInterface dialogInterface) {
        FrameLayout bottomSheet = (FrameLayout) sheetDialog.findViewById(R.id.design_bottom_sheet);
        // requireNonNull throws at once if the sheet container view is missing, rather than inside
        // BottomSheetBehavior.from.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) sheetBinding.line.getLayoutParams();
                // Width in dp is (slideOffset + 1) * 40: the offset runs from -1 hidden through 0
                // collapsed to 1 expanded, giving 0, 40 and 80 dp, and 0.5 gives 60 dp.
                lp.width = StringUtils.dpToPx(context, (slideOffset + 1.0F) * 40.0F);
                sheetBinding.line.setLayoutParams(lp);
            }
        });
    }

    /**
     * Same expand and handle-width logic for the update sheet, reached through
     * handleUpdateSheetShow.
     */
    private void setupUpdateSheetBehavior(BottomSheetDialog sheetDialog, DialogInformBinding sheetBinding, DialogInterface dialogInterface) {
        FrameLayout bottomSheet = (FrameLayout) sheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) sheetBinding.line.getLayoutParams();
                lp.width = StringUtils.dpToPx(context, (slideOffset + 1.0F) * 40.0F);
                sheetBinding.line.setLayoutParams(lp);
            }
        });
    }

    /**
     * Same launch as the update-sheet buttons, but a failure always dismisses the sheet regardless
     * of cancelability, while success leaves it open.
     */
    private void openLinkFromSheet(BottomSheetDialog dialog, View view) {
        try {
            Intent webIntent = new Intent();
            webIntent.setAction(stringDecrypt("", 54));
            webIntent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54)))));
            startActivity(webIntent);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * Same behaviour as openLinkFromSheet.
     */
    private void openLinkAndDismiss(BottomSheetDialog dialog, View view) {
        try {
            Intent webIntent = new Intent();
            webIntent.setAction(stringDecrypt("", 54));
            webIntent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54)))));
            startActivity(webIntent);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * Closes the given sheet.
     */
    private static void dismissSheet(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    private static void dismissSheetThird(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    private static void dismissSheetSecond(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Each pair of characters becomes one byte from their positions in the lookup string, high
     * nibble first. Byte 0 is XORed with 0x34, and each later byte with the converted previous
     * byte and a key-based mask, then the bytes are read as UTF-8; any exception returns an empty
     * result.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            final byte[] array = new byte[length];
            for (int i = 0; i < length; i++) {
                array[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
            }
            // The mask is key ^ 0x1B; key 54 (0x36) gives 0x2D, which every call in this class
            // uses. The first byte's constant does not depend on the key.
            byte mask = (byte) (key ^ 0x1B);
            byte last = array[0];
            array[0] = (byte) (last ^ 0x34);
            for (int i = 1; i < length; i++) {
                byte cur = array[i];
                // Chained: array[i - 1] already holds the converted value, so a wrong byte spoils
                // every byte after it.
                array[i] = (byte) (cur ^ array[i - 1] ^ mask);
            }
            return new String(array, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Entry points used by the click and show listener classes
    public static void handleRequestPermissions(MainActivity activity, AlertDialog dialog, View view) {
        // Lets outside code reach the private request method through an explicit activity
        // instance.
        activity.requestPermissions(dialog, view);
    }

    public static void handleUpdateSheetShow(MainActivity activity, BottomSheetDialog dialog, DialogInformBinding binding,
            DialogInterface di) {
        // Sends the update sheet to the same expand and resize logic used by the information
        // sheet.
        activity.setupUpdateSheetBehavior(dialog, binding, di);
    }

    public static void handleDismissSheet(BottomSheetDialog dialog, View view) {
        dismissSheet(dialog, view);
    }

    public static void handleOpenConfigLink(MainActivity activity, View view) {
        activity.openConfigLink(view);
    }

    public static void handleOpenLinkAndDismiss(MainActivity activity, BottomSheetDialog dialog, View view) {
        activity.openLinkAndDismiss(dialog, view);
    }

    public static boolean handleNavigationItemSelected(MainActivity activity, MenuItem item) {
        // Passes the tab selection through and returns its result.
        return activity.onNavigationItemSelected(item);
    }

    public static void handleDismissSheetSecond(BottomSheetDialog dialog, View view) {
        dismissSheetSecond(dialog, view);
    }

    public static void handleOpenLinkFromSheet(MainActivity activity, BottomSheetDialog dialog, View view) {
        activity.openLinkFromSheet(dialog, view);
    }

    public static void handleDismissSheetThird(BottomSheetDialog dialog, View view) {
        dismissSheetThird(dialog, view);
    }

    public static void handleDismissDialog(AlertDialog dialog, View view) {
        dismissDialog(dialog, view);
    }

    /**
     * With the third page visible and its web agent's back() returning true, the press stays
     * inside the web view; otherwise it follows the two-press exit rule.
     */
    @Override
    public void onBackPressed() {
        long secondTime;
        if (fragments.get(2) != null) {
            if (binding.viewpager.getCurrentItem() == 2 && ((ThreeFragment) fragments.get(2)).mAgentWeb.back()) {
                ((ThreeFragment) fragments.get(2)).mAgentWeb.getWebCreator().getWebView().goBack();
            } else {
                // A press counts as the first of a pair when more than 2000 ms have passed since
                // firstTime: a press at 10000 shows the toast and stores it, and one at 11500 is
                // 1500 ms later, so the app closes.
                secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(context, stringDecrypt("", 54), Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                } else {
                    // finishAffinity closes this activity and the ones below it in the task that
                    // share its affinity.
                    finishAffinity();
                }
            }
        } else {
            // The same two-press exit rule, used when slot 2 holds null.
            secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(context, stringDecrypt("", 54), Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            } else {
                finishAffinity();
            }
        }
    }


}
