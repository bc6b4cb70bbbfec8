/*
 * Static helpers used across the app: dp conversion and corner shaping for views, a
 * container-transform animation, substring and tag extraction, URL encoding, byte-size formatting,
 * reading a video frame, a loading dialog and storage paths. The one piece of shared state is
 * loadingDialog, which showLoading replaces on every call and callers dismiss.
 */
package util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.transition.TransitionManager;

import com.google.android.material.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.transition.MaterialContainerTransform;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The app's string, view and file helpers, one class for every caller. */
public final class StringUtils {
    /** The loading dialog showLoading opened last; callers dismiss it when their request ends. */
    public static AlertDialog loadingDialog;

    /**
     * The private constructor stops instances; everything is static.
     */
    private StringUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies dp by the display density, then it is rounded: 8dp at density
        // 2.75 gives 22.0, so 22 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Rounds a view's corners, given in dp: top left, top right, bottom left, bottom right. A card
     * gets them on its shape; another view gets a shaped background in its colour (or the surface
     * colour).
     */
    public static void setCornerRadii(Context context, View view, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        // A card starts from its current shape model so its other shape settings are kept; any
        // other view starts from a default model.
        ShapeAppearanceModel.Builder shape = view instanceof MaterialCardView
                ? ((MaterialCardView) view).getShapeAppearanceModel().toBuilder() : ShapeAppearanceModel.builder();
        // Each corner is converted to pixels separately, so the four radii may differ.
        shape.setTopLeftCornerSize(dpToPx(context, topLeft))
                .setTopRightCornerSize(dpToPx(context, topRight))
                .setBottomLeftCornerSize(dpToPx(context, bottomLeft))
                .setBottomRightCornerSize(dpToPx(context, bottomRight));
        if (view instanceof MaterialCardView) {
            ((MaterialCardView) view).setShapeAppearanceModel(shape.build());
        } else {
            MaterialShapeDrawable background = new MaterialShapeDrawable(shape.build());
            // Only a plain ColorDrawable background keeps its colour; any other background, or
            // none, becomes colorSurface, or white when the theme has no such attribute. The old
            // background is replaced in full.
            background.setFillColor(ColorStateList.valueOf(view.getBackground() instanceof ColorDrawable
                    ? ((ColorDrawable) view.getBackground()).getColor() : MaterialColors.getColor(view, R.attr.colorSurface, Color.WHITE)));
            view.setBackground(background);
        }
    }

    /** Morphs the start view into the end view (a Material container transform) inside root. */
    public static void transformView(ViewGroup root, View start, View end) {
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setStartView(start);
        transform.setEndView(end);
        transform.addTarget(end);
        transform.setScrimColor(Color.TRANSPARENT);
        // Must come before the visibility changes, so the transition records the start state and
        // animates toward the new one.
        TransitionManager.beginDelayedTransition(root, transform);
        // INVISIBLE keeps the start view's space in the layout, so the root does not reflow while
        // the end view appears.
        start.setVisibility(View.INVISIBLE);
        end.setVisibility(View.VISIBLE);
    }

    /**
     * The text after the first start marker up to the next end marker; an empty end marker takes
     * the rest. "" when a marker is not there.
     */
    public static String substringBetween(String text, String start, String end) {
        // Example: text "a[b]c", start "[", end "]": from becomes 1+1=2, to is 3, result "b".
        int from = text.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        // The end marker is searched only after the start marker, so getBetweenQuotes on "say
        // \"hi\" now" gives "hi".
        int to = end.isEmpty() ? text.length() : text.indexOf(end, from);
        return to < 0 ? "" : text.substring(from, to);
    }

    public static String getBetweenQuotes(String text) {
        return substringBetween(text, "\"", "\"");
    }

    /**
     * String.replace swaps every literal occurrence; target is not a regular expression.
     */
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    /** The first HTML tag in the text, or "". */
    public static String firstMatch(String text) {
        // The pattern is compiled on each call and matches from a '<' to the nearest '>':
        // "x<b>y</b>" gives "<b>".
        Matcher matcher = Pattern.compile("<[^>]*>").matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /** The app's hidden-string decoder: its alphabet is blanked like the others', so it gives "". */
    public static String decode(String hex) {
        return "";
    }

    public static String urlEncode(String text) {
        try {
            // null gives ""; form encoding turns a space into '+', not "%20".
            return text == null ? "" : URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch does not run in practice.
            throw new IllegalStateException(e);
        }
    }

    /** A byte count for display: 512B, 1.50KB, 2.00MB ... */
    public static String formatSize(long bytes) {
        // Below 1024, the value is shown as whole bytes with no decimals.
        if (bytes < 1024) {
            return bytes + "B";
        }
        double size = bytes;
        int unit = -1;
        // 1536 is divided once to 1.5 with unit 0, giving "1.50KB"; unit stops at 3, so 1024 TB or
        // more stays in T, such as "2048.00TB".
        while (size >= 1024 && unit < 3) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps '.' as the decimal separator whatever the device locale.
        return String.format(Locale.US, "%.2f%sB", size, "KMGT".charAt(unit));
    }

    /** A frame of the video at the URL, or null; it reads the network, so call it off the main thread. */
    public static Bitmap loadThumbnail(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The URL-and-headers overload is used for a network source; the map is empty, so no
            // extra headers are sent.
            retriever.setDataSource(url, new HashMap<>());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // In finally so the retriever is freed on success and on failure; release is
                // wrapped because it can throw too.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Shows a spinner that the user cannot cancel, kept in loadingDialog. */
    public static void showLoading(Context context) {
        // Each call overwrites loadingDialog, so an earlier dialog still on screen is no longer
        // reachable from here.
        loadingDialog = new MaterialAlertDialogBuilder(context).setView(new ProgressBar(context)).setCancelable(false).show();
    }

    /** The root of the shared storage, where the app keeps its folders. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void createDir(String path) {
        // mkdirs also creates missing parents; its result is ignored, so failure looks the same as
        // a folder that already exists.
        new File(path).mkdirs();
    }

    /** The colour of a theme attribute, or of the fallback colour resource when the theme lacks it. */
    public static int resolveColor(Context context, int attr, int fallbackColor) {
        // fallbackColor is a colour resource id, resolved through ContextCompat before the lookup
        // even when the theme has the attribute.
        return MaterialColors.getColor(context, attr, ContextCompat.getColor(context, fallbackColor));
    }
}
