/*
 * Sends each reported customer action to the host app as a broadcast whose action is USER_EVENT.
 * Callers pass one AnalyticsEvent constant to track, which takes the context that AppSettings
 * holds and sends the broadcast with it. AppSettings.initialize must have run first, or the event
 * is dropped.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;

import app.deposit.data.AppSettings;

/** Reports the customer's actions to the host app as "com.alvetec.deposit.UserEventNotification" broadcasts. */
public final class Analytics {

    /**
     * Receivers in the host filter on this action string.
     */
    public static final String USER_EVENT = "com.alvetec.deposit.UserEventNotification";

    /** The actions reported; each has an id that names it in words. */
    public enum AnalyticsEvent {
        selectAccount("select_account"),
        takePhotos("take_photos"),
        takePhotosFront("take_photos_front"),
        takePhotosBack("take_photos_back"),
        takePhotosAccept("take_photos_accept"),
        takePhotosDelete("take_photos_delete"),
        takePhotosCancel("take_photos_cancel"),
        deleteItem("delete_item"),
        viewItemErrors("view_item_errors"),
        submitDeposit("submit_deposit"),
        submitDepositCancel("submit_deposit_cancel"),
        viewHistory("view_history"),
        viewHistoryItem("view_history_item"),
        deleteHistoryItem("delete_history_item"),
        deleteUndoHistoryItem("delete_undo_history_item"),
        viewTerms("view_terms"),
        viewCameraPreview("view_camera_preview"),
        viewCameraInstructionFront("view_camera_instruction_front"),
        viewCameraInstructionBack("view_camera_instruction_back"),
        setCameraModeAutomatic("set_camera_mode_automatic"),
        setCameraModeManual("set_camera_mode_manual"),
        setCameraFlashAuto("set_camera_flash_auto"),
        setCameraFlashOn("set_camera_flash_on"),
        setCameraFlashOff("set_camera_flash_off"),
        setFrontInstructionDoNotShowOn("set_front_instruction_do_not_show_on"),
        setFrontInstructionDoNotShowOff("set_front_instruction_do_not_show_off"),
        setBackInstructionDoNotShowOn("set_back_instruction_do_not_show_on"),
        setBackInstructionDoNotShowOff("set_back_instruction_do_not_show_off");

        /**
         * The readable name of the action. The broadcast itself carries the constant, not this
         * string.
         */
        private final String id;

        AnalyticsEvent(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Only the static track method is used, so no instances are made.
     */
    private Analytics() {
    }

    /** Sends the event to the host; does nothing before the settings know a context. */
    public static void track(AnalyticsEvent event) {
        // This stays null until AppSettings.initialize has been given a context, so earlier events
        // are lost rather than queued.
        Context context = AppSettings.getInstance().getContext();
        if (context == null) return;
        // An enum is Serializable, so the extra holds the constant itself under "eventType". A
        // receiver reads it back with getSerializableExtra.
        context.sendBroadcast(new Intent(USER_EVENT).putExtra("eventType", event));
    }
}
