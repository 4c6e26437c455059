/*
 * Each field holds the id of a drawable in capture.R; camelCase fields map to the snake_case
 * resource of the same words, such as addItemIcon to add_item_icon, while the others keep the
 * resource's own name.
 */
package app.res;

import capture.R;

/** Drawable resources, under the names the code reads them by. */
public final class DrawableIds {
    public static final int addItemIcon = R.drawable.add_item_icon;
    public static final int alertIcon = R.drawable.alert_icon;
    /**
     * auto_capture_icon and tap_capture_icon keep their resource names unchanged.
     */
    public static final int auto_capture_icon = R.drawable.auto_capture_icon;
    public static final int backImagePlaceholder = R.drawable.back_image_placeholder;
    public static final int cameraIcon = R.drawable.camera_icon;
    public static final int cameraModeIcon = R.drawable.camera_mode_icon;
    public static final int checkTemplate = R.drawable.check_template;
    public static final int deleteIcon = R.drawable.delete_icon;
    public static final int errorIcon = R.drawable.error_icon;
    public static final int flashAutoIcon = R.drawable.flash_auto_icon;
    public static final int flashOffIcon = R.drawable.flash_off_icon;
    public static final int flashOnIcon = R.drawable.flash_on_icon;
    /**
     * focus, light and tilt each have separate _off and _on drawables, so showing a state change
     * means swapping between two ids.
     */
    public static final int focus_off = R.drawable.focus_off;
    public static final int focus_on = R.drawable.focus_on;
    public static final int helpIcon = R.drawable.help_icon;
    /**
     * The ic_ fields point to different drawables from the camelCase ones: ic_error is not
     * errorIcon (error_icon), and ic_warning is not warningIcon (warning_icon).
     */
    public static final int ic_accepted = R.drawable.ic_accepted;
    public static final int ic_close = R.drawable.ic_close;
    public static final int ic_delete = R.drawable.ic_delete;
    public static final int ic_error = R.drawable.ic_error;
    public static final int ic_held = R.drawable.ic_held;
    public static final int ic_warning = R.drawable.ic_warning;
    public static final int infoIcon = R.drawable.info_icon;
    public static final int light_off = R.drawable.light_off;
    public static final int light_on = R.drawable.light_on;
    public static final int previewModeIcon = R.drawable.preview_mode_icon;
    public static final int reviewIcon = R.drawable.review_icon;
    public static final int successIcon = R.drawable.success_icon;
    public static final int tap_capture_icon = R.drawable.tap_capture_icon;
    public static final int tilt_off = R.drawable.tilt_off;
    public static final int tilt_on = R.drawable.tilt_on;
    public static final int warningIcon = R.drawable.warning_icon;
}
