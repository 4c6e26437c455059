package app.deposit;

/** What the camera preview tells the camera screen about a capture. */
public interface CameraCallback {
    /** A picture is ready; its JPEG has been handed over already. */
    void onImageCaptured();

    /** Focusing or taking the picture failed. */
    void onCaptureFailed();
}
