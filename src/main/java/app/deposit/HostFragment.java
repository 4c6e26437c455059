package app.deposit;

import androidx.lifecycle.LifecycleOwner;

/** What the deposit screen's rows ask of the screen that holds them; they observe with its lifecycle. */
public interface HostFragment extends LifecycleOwner {
    /** Opens the camera for the selected check's front or back. */
    void showCamera(boolean isFront, boolean autoMode);

    /** Photographs the selected check, front first. */
    void takePhotos();

    /** Shows what is wrong with the selected check. */
    void showItemErrors();

    /** Submits the deposit. */
    void submitDeposit();
}
