package app.capture;

import android.os.SystemClock;

import com.alvetec.rdcframework.activities.CameraActivity;

/**
 * Paces the automatic capture: once started, it is ready when the user has held the phone steady
 * on the check, the activity's guide showing it framed without a break for a settling time, long
 * enough for the preview's focus to settle.
 */
public class CaptureTimer {

    static final int SETTLE_MS = 1000;

    private final CameraActivity activity;
    private volatile boolean running;
    private long framedSince = -1;

    public CaptureTimer(CameraActivity activity) {
        this.activity = activity;
    }

    public void start() {
        running = true;
        framedSince = -1;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /** Asked on each drawing of the guide: a drawing without the check framed starts the time over. */
    public boolean isReady() {
        if (!running || !activity.cameraOverlay.isFramed()) {
            framedSince = -1;
            return false;
        }
        long now = SystemClock.uptimeMillis();
        if (framedSince < 0) framedSince = now;
        return now - framedSince >= SETTLE_MS;
    }
}
