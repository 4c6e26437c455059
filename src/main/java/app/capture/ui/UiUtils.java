package app.capture.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import config.FeatureFlags;
import app.res.AppExecutors;
import app.res.DrawableIds;
import app.res.StringIds;

/**
 * App specific UI utility methods for:
 * theme color resolution, drawable conversion, misc screen utilities
 */
public final class UiUtils {

    //**UI THEME UTILITIES**//

    /**
     * Gets the resolved ARGB integer color of the given theme attribute.
     *
     * @param context The context for resource resolution and theme access
     * @param attrResId The theme attribute resource ID to resolve
     * @return The resolved ARGB integer color
     */
    static public int getThemeColor(Context context, @AttrRes int attrResId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // With resolveRefs true, attribute references are followed down to the final value. The
        // attribute must end at a color resource, because a literal color leaves resourceId at 0
        // and getColor then throws.
        theme.resolveAttribute(attrResId, typedValue, true);
        return ContextCompat.getColor(context, typedValue.resourceId);
    }

    /**
     * Returns the night mode switch bits of the configuration's UI mode.
     *
     * @param context Context to get resources from.
     * @return Night mode type: Configuration.UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or 0.
     */
    static public int getNightModeType(Context context) {
        // Only the night bits are kept. For example, uiMode 0x21 (NIGHT_YES | TYPE_NORMAL) gives
        // 0x20. An unknown night mode gives UI_MODE_NIGHT_UNDEFINED, which is 0.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    //* END UI THEME UTILITIES *//

    //* MISC UI UTILITIES *//

    /**
     * Draws a drawable to a bitmap with the size of its intrinsic dimensions.
     *
     * @param context Context for resource and drawable resolution.
     * @param drawableId Drawable resource ID to convert to a bitmap.
     * @param mode Not used.
     * @return The drawn bitmap.
     */
    static public Bitmap drawableToBitmap(Context context, @DrawableRes int drawableId, int mode) {
        // mutate() gives this drawable its own state, so setBounds does not change other drawables
        // loaded from the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId).mutate();
        if (drawable != null) {
            // The drawable needs a positive intrinsic size. Bitmap.createBitmap throws for a width
            // or height of 0 or less, such as the -1 that plain color drawables report.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * Tints a drawable with the given ARGB color filter.
     *
     * @param context Context for resource resolution and mutation.
     * @param drawableId Drawable resource ID to tint.
     * @param argb_color ARGB integer color used as the color filter.
     * @return The tinted drawable.
     */
    static public Drawable tintDrawable(Context context, @DrawableRes int drawableId, int argb_color) {
        // mutate() keeps the color filter from tinting every other drawable that shares this
        // resource's constant state.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId).mutate();
        // SRC_IN keeps the drawable's alpha shape and replaces its colors, so an icon becomes a
        // solid silhouette in argb_color.
        drawable.setColorFilter(new PorterDuffColorFilter(argb_color, PorterDuff.Mode.SRC_IN));
        return drawable;
    }

    /**
     * Returns the screen width using ThemeColors screen size calculation.
     *
     * @param activity The activity whose context is used for screen size resolution.
     * @return The screen width in pixels.
     */
    static public int getScreenWidth(Activity activity) {
        Point size = ThemeColors.getInstance().getScreenSize(activity);

        return size.x;
    }

    /**
     * Hides the soft keyboard from the specified view.
     *
     * @param context The context for accessing the input method manager.
     * @param view The view from which to hide the keyboard.
     */
    static public void hideKeyboard(Context context, View view) {
        if (context == null) {
            return;
        }
        InputMethodManager imgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() is true only while some view is connected to the input method. view must be
        // non-null here to supply its window token.
        if (imgr != null && imgr.isActive()) {
            imgr.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

    /**
     * Restricts the activity to the sensor-driven variant of its current orientation.
     *
     * @param activity The activity to lock to its current orientation.
     */
    static public void lockCurrentOrientation(Activity activity) {
        try {
            int currentOrientation = activity.getResources().getConfiguration().orientation;
            // Sensor variants still allow a 180-degree flip within the same orientation.
            // ORIENTATION_UNDEFINED leaves the requested orientation unchanged.
            switch (currentOrientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
            }
        } catch (Exception e) {
            // A failure is only logged, and the activity keeps its previous requested orientation.
            e.printStackTrace();
        }
    }

    /**
     * Applies a rotation, scale and fade animation to the given image view.
     *
     * @param imageView The ImageView to animate with rotation, scaling, and fading effects.
     * @param scaleSmall The starting scale value for X and Y axes.
     * @param scaleLarge The ending scale value for X and Y axes.
     */
    static public void animateRotateScaleFade(ImageView imageView, float scaleSmall, float scaleLarge) {
        AnimatorSet animationSet = new AnimatorSet();

        ObjectAnimator rotate = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", scaleSmall, scaleLarge);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", scaleSmall, scaleLarge);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f);

        // All four animations run together for 400 ms. Alpha starts at 0, so the view is invisible
        // on the first frame.
        animationSet.playTogether(rotate, scaleX, scaleY, fadeIn);
        animationSet.setDuration(400);
        animationSet.start();
    }

    /**
     * Applies ThemeColors customization to the status bar, the toolbar and its icons.
     *
     * @param context The context to obtain theme colors from.
     * @param toolbar The toolbar to apply colors to.
     */
    static public void applyToolbarTheme(Context context, Toolbar toolbar) {
        ThemeColors colors = ThemeColors.getInstance();
        ((Activity)context).getWindow().setStatusBarColor(colors.getStatusBarColor(context));
        toolbar.setBackgroundColor(colors.getTitleBarColor(context));
        toolbar.setTitleTextColor(colors.getToolbarTextColor(context));

        // Toolbar icons are tinted only when the selected color pair is set. Otherwise they keep
        // their own colors.
        if ( colors.hasCustomColors() ) {
            int ic = colors.getSelectedColor(context);
            Drawable navIcon = toolbar.getNavigationIcon();
            // SRC_ATOP draws the color over the icon's opaque pixels only. The filter stays on the
            // toolbar's drawable until it is replaced.
            if (navIcon != null) navIcon.setColorFilter(ic, PorterDuff.Mode.SRC_ATOP);
            Drawable overflowIcon = toolbar.getOverflowIcon();
            if (overflowIcon != null) overflowIcon.setColorFilter(ic, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Applies force dark WebSettings based on current night mode setting.
     *
     * @param context Context for accessing night mode configuration.
     * @param webSettings WebSettings to apply force dark to.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    static public void applyForceDark(Context context, WebSettings webSettings) {
        // WebSettings.setForceDark exists only from API 29 (Q). The feature flag must also be on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && FeatureFlags.isSupported("FORCE_DARK")) {
            switch (UiUtils.getNightModeType(context)) {
                case Configuration.UI_MODE_NIGHT_YES:
                    // Render web content in dark mode
                    webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    // Render web content in light mode
                    webSettings.setForceDark(WebSettings.FORCE_DARK_OFF);
                    break;
                // With an undefined night mode, the WebView keeps whatever force-dark setting it
                // already has.
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                default:
                    break;
            }
        }
    }

    /**
     * Shows a non-cancelable alert dialog with a title, message and a single dismiss button.
     *
     * Posts dialog creation to an AppExecutors executor.
     *
     * @param context Context to get resource strings from and show dialog on.
     * @param title The dialog title text.
     * @param message The dialog body message text.
     */
    static public void showMessageDialog(final Context context, final String title, final String message) {
        // Posting to the main-thread executor lets callers use this from any thread. The context
        // must still be able to host a dialog, such as a live Activity, when the runnable runs.
        AppExecutors.getInstance().mainExecutor().execute(new Runnable() {
            @Override public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setIcon(UiUtils.tintDrawable(context, DrawableIds.alertIcon, ThemeColors.getInstance().getWarningColor(context)))
                        .setCancelable(false)
                        .setPositiveButton(context.getResources().getString(StringIds.dialogButton), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                builder.create().show();
            }
        });
    }

    /**
     * Reads screenOrientation from the activity's manifest info and applies it to the activity.
     *
     * @param activity The activity to apply manifest orientation to.
     */
    static public void applyManifestOrientation(Activity activity) {
        try {
            ActivityInfo info = activity.getPackageManager()
                    .getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
            // This reapplies the orientation declared in the manifest, replacing any lock set by
            // lockCurrentOrientation.
            activity.setRequestedOrientation(info.screenOrientation);
        } catch (Exception e) {
            // If the activity info cannot be read, the current requested orientation is left as it
            // is.
            e.printStackTrace();
        }
    }

    // END MISC UI UTILITIES //
}
