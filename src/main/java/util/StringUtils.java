package util;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.card.MaterialCardView;

/** The app's string, view and file helpers, one class for every caller. */
public final class StringUtils {

    private StringUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Rounds a card's corners, given in dp: top left, top right, bottom left, bottom right. */
    public static void setCornerRadii(Context context, MaterialCardView card, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        card.setShapeAppearanceModel(card.getShapeAppearanceModel().toBuilder()
                .setTopLeftCornerSize(dpToPx(context, topLeft))
                .setTopRightCornerSize(dpToPx(context, topRight))
                .setBottomLeftCornerSize(dpToPx(context, bottomLeft))
                .setBottomRightCornerSize(dpToPx(context, bottomRight))
                .build());
    }
}
