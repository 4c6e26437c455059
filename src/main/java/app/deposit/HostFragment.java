package app.deposit;

import androidx.lifecycle.LifecycleOwner;

/** What the deposit screen's rows ask of the screen that holds them; they observe with its view's lifecycle. */
public interface HostFragment extends LifecycleOwner {
    /** The lifecycle of the screen's current view, which ends with the rows made for it. */
    LifecycleOwner getViewLifecycleOwner();

    /** Opens the camera for the selected check's front or back. */
    void showCamera(boolean isFront, boolean autoMode);

    /** Photographs the selected check, front first. */
    void takePhotos();

    /** Shows what is wrong with the selected check. */
    void showItemErrors();

    /** Submits the deposit. */
    void submitDeposit();
}
