package app.camera;

/** Callbacks of the automatic capture. */
public final class CaptureCallbacks {

    private CaptureCallbacks() {
    }

    /** Told when the countdown before an automatic capture has run out. */
    public interface CaptureListener {
        void onCountdownFinished();
    }
}
