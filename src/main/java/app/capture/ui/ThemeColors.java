package app.capture.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Singleton providing theme color resources for the entire app.
 *
 * Each color field holds a color resource ID. When a field is 0, the matching
 * fallback ARGB value is returned instead of resolving a resource.
 */
public class ThemeColors {

    /** Theme style resource ID from the host's "theme"; screens apply it only when positive. */
    public int theme = -1;
    /**
     * Color resource IDs. 0 means use the matching fallback color.
     * Default values assume a light theme.
     * Each resource ID is passed to ContextCompat.getColor only when it is nonzero. Setting a
     * field to 0 makes its getter return the matching *FallbackColor field instead.
     */
    public int backgroundColor = android.R.color.background_light;
    public int titleBarColor = android.R.color.holo_blue_dark;
    public int statusBarColor = android.R.color.black;
    public int accentColor = android.R.color.holo_blue_light;
    public int highlightColor = android.R.color.holo_blue_light;
    public int primaryTextColor = android.R.color.black;
    public int secondaryTextColor = android.R.color.darker_gray;
    public int iconColor = android.R.color.holo_blue_dark;
    public int textColor = android.R.color.black;
    /**
     * ColoredTextViewHolder paints its whole item background with this color. With the transparent
     * default, items show no fill.
     */
    public int dividerColor = android.R.color.transparent;
    public int disabledColor = android.R.color.darker_gray;
    public int dangerColor = android.R.color.holo_red_dark;
    public int warningColor = android.R.color.holo_orange_dark;
    public int successColor = android.R.color.holo_green_dark;
    public int toolbarTextColor = android.R.color.white;
    /**
     * With this 0 and selectedFallbackColor also 0, hasCustomColors() is false. getSelectedColor
     * then returns 0 and applyToolbarTheme leaves the toolbar icons untinted.
     */
    public int selectedColor = 0;
    public int errorColor = android.R.color.holo_red_dark;
    public int surfaceColor = android.R.color.white;
    public int infoColor = android.R.color.holo_blue_dark;
    public int linkColor = android.R.color.holo_blue_light;
    public int hintColor = android.R.color.white;
    /** ARGB fallback colors, returned when the matching color resource ID is 0. */
    public int backgroundFallbackColor = Color.LTGRAY;
    public int titleBarFallbackColor = Color.BLUE;
    public int statusBarFallbackColor = Color.BLACK;
    public int accentFallbackColor = Color.CYAN;
    public int highlightFallbackColor = Color.CYAN;
    public int primaryTextFallbackColor = Color.BLACK;
    public int secondaryTextFallbackColor = Color.DKGRAY;
    public int iconFallbackColor = Color.BLUE;
    public int textFallbackColor = Color.BLACK;
    /**
     * 0 is fully transparent ARGB, so setting dividerColor to 0 still gives no visible divider.
     */
    public int dividerFallbackColor = 0;
    public int disabledFallbackColor = Color.DKGRAY;
    public int dangerFallbackColor = Color.RED;
    /**
     * Color.rgb always sets alpha to 0xFF, so this value is 0xFFFF9F0A.
     */
    public int warningFallbackColor = Color.rgb(255,159,10);
    public int successFallbackColor = Color.GREEN;
    public int toolbarTextFallbackColor = Color.WHITE;
    /**
     * This stays 0 so that clearing selectedColor alone turns custom colors off. Making either
     * this or selectedColor nonzero turns them on.
     */
    public int selectedFallbackColor = 0;
    public int errorFallbackColor = Color.RED;
    public int surfaceFallbackColor = Color.WHITE;
    public int infoFallbackColor = Color.BLUE;
    public int linkFallbackColor = Color.CYAN;
    public int hintFallbackColor = Color.WHITE;
    /** Optional logo, shown by BitmapViewHolder and on the sample check of FrontCheckView. */
    public Bitmap imageLogo = null;
    /**
     * This stays null until setStyleListener is called. While it is null, applyButtonStyle does
     * nothing.
     */
    private StyleListener styleListener = null;

    public boolean showColorThumbs = true;
    public boolean showAnimations = true;
    public boolean showEdgeInstructions = false;


    /**
     * DecimalFormat for displaying dollar values.
     */
    public final DecimalFormat currencyFormat;

    /**
     * Sets up the currency format with a leading "-$" for negative amounts.
     */
    public ThemeColors() {
        // The US locale is fixed, so the symbol and grouping are "$" and "," whatever the device
        // locale is.
        this.currencyFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.US);
        // These two lines force the minus-sign form for any platform default, so -1.5 formats as
        // "-$1.50". The empty suffix drops any trailing character a default negative pattern might
        // add.
        currencyFormat.setNegativePrefix("-$");
        currencyFormat.setNegativeSuffix("");
    }

    /** INSTANCE BLOCK **/

    /**
     * Returns the shared ThemeColors instance.
     * Thread-safe: JVM initializes the inner instance on first access to Holder.
     *
     * @return the singleton instance of ThemeColors, creating it if necessary
     */
    public static ThemeColors getInstance() {
        // The first call triggers initialization of Holder. Later calls return the same object.
        return Holder.instance;
    }

    /**
     * Holder class loaded on first reference to Holder.instance.
     */
    private static class Holder {
        /**
         * The JVM runs Holder's static initializer once, under its class-initialization lock.
         * Concurrent first calls therefore see one instance without synchronized.
         */
        public final static ThemeColors instance = new ThemeColors();
    }

    /**
     * Resolve accentColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getAccentColor(Context context) {
        // A 0 ID never reaches ContextCompat.getColor, which throws Resources.NotFoundException
        // for an ID it cannot find. Every getter below follows this same pattern.
        if (accentColor == 0) return accentFallbackColor;
        return ContextCompat.getColor(context, accentColor);
    }

    /**
     * Resolve backgroundColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getBackgroundColor(Context context) {
        if (backgroundColor == 0) return backgroundFallbackColor;
        return ContextCompat.getColor(context, backgroundColor);
    }

    /**
     * Resolve errorColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getErrorColor(Context context) {
        if (errorColor == 0) return errorFallbackColor;
        return ContextCompat.getColor(context, errorColor);
    }

    /**
     * Resolve surfaceColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getSurfaceColor(Context context) {
        if (surfaceColor == 0) return surfaceFallbackColor;
        return ContextCompat.getColor(context, surfaceColor);
    }

    /**
     * Resolve selectedColor to a theme color int, with ui fallback.
     * Returns 0 if this set of color resources are not custom.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getSelectedColor(Context context) {
        // Both selected fields 0 means "not custom", and this returns transparent 0. This check
        // comes before the resource lookup.
        if (!hasCustomColors()) return 0;
        if (selectedColor == 0) return selectedFallbackColor;
        return ContextCompat.getColor(context, selectedColor);
    }

    /**
     * Resolve toolbarTextColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getToolbarTextColor(Context context) {
        if (toolbarTextColor == 0) return toolbarTextFallbackColor;
        return ContextCompat.getColor(context, toolbarTextColor);
    }

    /**
     * Resolve dangerColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getDangerColor(Context context) {
        if (dangerColor == 0) return dangerFallbackColor;
        return ContextCompat.getColor(context, dangerColor);
    }

    /**
     * Resolve highlightColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getHighlightColor(Context context) {
        if (highlightColor == 0) return highlightFallbackColor;
        return ContextCompat.getColor(context, highlightColor);
    }

    /**
     * Resolve linkColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getLinkColor(Context context) {
        if (linkColor == 0) return linkFallbackColor;
        return ContextCompat.getColor(context, linkColor);
    }

    /**
     * Resolve hintColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getHintColor(Context context) {
        if (hintColor == 0) return hintFallbackColor;
        return ContextCompat.getColor(context, hintColor);
    }

    /**
     * Resolve infoColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getInfoColor(Context context) {
        if (infoColor == 0) return infoFallbackColor;
        return ContextCompat.getColor(context, infoColor);
    }

    /**
     * Resolve titleBarColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getTitleBarColor(Context context) {
        if (titleBarColor == 0) return titleBarFallbackColor;
        return ContextCompat.getColor(context, titleBarColor);
    }

    /**
     * Resolve statusBarColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getStatusBarColor(Context context) {
        if (statusBarColor == 0) return statusBarFallbackColor;
        return ContextCompat.getColor(context, statusBarColor);
    }

    /**
     * Resolve dividerColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getDividerColor(Context context) {
        if (dividerColor == 0) return dividerFallbackColor;
        return ContextCompat.getColor(context, dividerColor);
    }

    /**
     * Resolve textColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getTextColor(Context context) {
        if (textColor == 0) return textFallbackColor;
        return ContextCompat.getColor(context, textColor);
    }

    /**
     * Resolve successColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getSuccessColor(Context context) {
        if (successColor == 0) return successFallbackColor;
        return ContextCompat.getColor(context, successColor);
    }

    /**
     * Resolve iconColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getIconColor(Context context) {
        if (iconColor == 0) return iconFallbackColor;
        return ContextCompat.getColor(context, iconColor);
    }

    /**
     * Resolve primaryTextColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getPrimaryTextColor(Context context) {
        if (primaryTextColor == 0) return primaryTextFallbackColor;
        return ContextCompat.getColor(context, primaryTextColor);
    }

    /**
     * Resolve secondaryTextColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getSecondaryTextColor(Context context) {
        if (secondaryTextColor == 0) return secondaryTextFallbackColor;
        return ContextCompat.getColor(context, secondaryTextColor);
    }

    /**
     * Resolve disabledColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getDisabledColor(Context context) {
        if (disabledColor == 0) return disabledFallbackColor;
        return ContextCompat.getColor(context, disabledColor);
    }

    /**
     * Resolve warningColor to a theme color int, with ui fallback.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getWarningColor(Context context) {
        if (warningColor == 0) return warningFallbackColor;
        return ContextCompat.getColor(context, warningColor);
    }

    /**
     * The camera screen's panels take the title bar's colour.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getPanelColor(Context context) {
        return getTitleBarColor(context);
    }

    /**
     * The camera screen's buttons take the colour drawn on the title bar.
     *
     * @param context activity or context to resolve the color against
     * @return resolved ARGB color int
     */
    public int getButtonColor(Context context) {
        return getHighlightColor(context);
    }

    /**
     * Returns the screen size without the navigation bar and display cutout insets.
     *
     * @param context activity or context used to obtain the WindowManager
     * @return Point with adjusted screen width (x) and height (y) in pixels
     */
    public Point getScreenSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // On API 30+, the window bounds include system bars and cutouts, so their insets are
        // subtracted here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = wm.getCurrentWindowMetrics();
            Rect bounds = metrics.getBounds();

            // Subtract navigation bar and cutout insets
            Insets insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());

            // getInsetsIgnoringVisibility counts the navigation bar even while it is hidden, so
            // the size stays the same when bars show or hide. For example, 1080x2400 bounds with a
            // 0/80/0/126 left/top/right/bottom inset give 1080x2194.
            int insetsWidth = insets.right + insets.left;
            int insetsHeight = insets.top + insets.bottom;

            size.x = bounds.width() - insetsWidth;
            size.y = bounds.height() - insetsHeight;
        } else {
            // Deprecated but necessary for < API 30
            Display display = wm.getDefaultDisplay();
            // Display.getSize already leaves out system decoration such as the navigation bar, so
            // no insets are subtracted here.
            display.getSize(size);
        }
        return size;
    }

    /**
     * Returns the pixel density of the primary display.
     */
    public float getDisplayDensity(Context context) {
        // This reads the default display, not the display the context is on. density is the
        // dp-to-pixel scale: 2.75 means 100dp is 275px.
        Display primaryDisplay = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        primaryDisplay.getMetrics(metrics);
        return metrics.density;
    }

    /** STYLE LISTENER PATTERN **/

    /**
     * Callback interface for applying custom button styles via app layer.
     */
    public interface StyleListener {
        void applyStyle(Context context, MaterialButton button);
        void removeStyle(Context context, MaterialButton button);
    }

    /**
     * Apply or remove custom button style via registered StyleListener.
     * No-op if no listener registered or context is null.
     *
     * @param context activity or context for style application
     * @param button the MaterialButton to style or restore
     * @param selected true to apply custom style, false to remove it
     */
    public void applyButtonStyle(Context context, MaterialButton button, boolean selected) {
        // A missing listener is a normal state, so callers need not check for one first. The
        // button itself is handed to the listener unchecked.
        if (context == null || styleListener == null) return;
        if (selected) {
            styleListener.applyStyle(context, button);
        } else {
            styleListener.removeStyle(context, button);
        }
    }

    /**
     * Register a StyleListener to receive button style callbacks.
     *
     * @param l the listener, or null to deregister
     */
    public void setStyleListener(StyleListener l) {
        styleListener = l;
    }

    /**
     * Tests whether a selected color resource or fallback color is set.
     */
    public boolean hasCustomColors() {
        // Only the selected pair counts here. The other color fields never affect this result.
        return selectedColor != 0 || selectedFallbackColor != 0;
    }

}
