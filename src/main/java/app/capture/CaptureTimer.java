package app.capture;

import android.os.Handler;
import android.os.Looper;

import com.alvetec.rdcframework.activities.CameraActivity;

/**
 * Paces the automatic capture: once started, it is ready after the camera has been held on the
 * check for a settling time, long enough for the preview's focus to settle.
 */
public class CaptureTimer {

    static final int SETTLE_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean running;
    private volatile boolean ready;
    private final Runnable settled = () -> ready = running;

    public CaptureTimer(CameraActivity activity) {
    }

    public void start() {
        running = true;
        ready = false;
        handler.postDelayed(settled, SETTLE_MS);
    }

    public void stop() {
        running = false;
        ready = false;
        handler.removeCallbacks(settled);
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isReady() {
        return ready;
    }
}
