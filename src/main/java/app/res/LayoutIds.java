/*
 * Each field holds the id of a layout in capture.R, renamed to camelCase for some entries and kept
 * as the resource name for others; RegistrationActivity, for one, passes activity_registration to
 * setContentView.
 */
package app.res;

import capture.R;

/** Layout resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int accountItemLayout = R.layout.account_item_layout;
    /**
     * The screen layouts keep their resource names, except activityCameraInstruction, which maps
     * to activity_camera_instruction.
     */
    public static final int act_camera = R.layout.act_camera;
    public static final int activity_deposit_history = R.layout.activity_deposit_history;
    public static final int activity_deposit_submit = R.layout.activity_deposit_submit;
    public static final int activity_error = R.layout.activity_error;
    /**
     * RegistrationActivity looks up toolbar, agreementText and acceptButton in this layout, so it
     * must contain views with those ids.
     */
    public static final int activity_registration = R.layout.activity_registration;
    public static final int activityCameraInstruction = R.layout.activity_camera_instruction;
    public static final int bitmapLayout = R.layout.bitmap_layout;
    public static final int depositItemView = R.layout.deposit_item_view;
    public static final int fragmentLayout = R.layout.fragment_layout;
    public static final int history_footer = R.layout.history_footer;
    public static final int history_item = R.layout.history_item;
    public static final int navLayout = R.layout.nav_layout;
    public static final int reviewActionView = R.layout.review_action_view;
    /**
     * The row_ layouts keep their resource names and are separate files from camelCase entries
     * such as bitmapLayout and thumbnailItem.
     */
    public static final int row_bitmap = R.layout.row_bitmap;
    public static final int row_button = R.layout.row_button;
    public static final int row_header = R.layout.row_header;
    public static final int row_image = R.layout.row_image;
    public static final int row_status = R.layout.row_status;
    public static final int row_text = R.layout.row_text;
    public static final int row_title_subtitle = R.layout.row_title_subtitle;
    public static final int spinnerDropdownItem = R.layout.spinner_dropdown_item;
    public static final int spinnerPlaceholder = R.layout.spinner_placeholder;
    public static final int stripLayout = R.layout.strip_layout;
    public static final int submitDialogLayout = R.layout.submit_dialog_layout;
    public static final int textItemLayout = R.layout.text_item_layout;
    public static final int thumbnailItem = R.layout.thumbnail_item;
    public static final int thumbnailLayout = R.layout.thumbnail_layout;
}
