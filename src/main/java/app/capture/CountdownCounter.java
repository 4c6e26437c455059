/*
 * Counts down on the main looper and calls the listener once the count reaches 0, starting as soon
 * as it is built. With a start of 3 and a 1000 ms interval, the count is 2, 1 and then 0 at 3000
 * ms, when the listener runs. A start of 0 or 1 calls it after one interval.
 */
package app.capture;

import android.os.Handler;
import android.os.Looper;

import app.camera.CaptureCallbacks.CaptureListener;

/** Counts down from start, one step each interval, on the main thread, then tells the listener. */
public class CountdownCounter {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int intervalMs;
    private final CaptureListener listener;
    private volatile int count;
    private volatile boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Once cancel has run, a tick that still runs neither posts another step nor calls the
            // listener.
            if (cancelled) return;
            if (--count > 0) {
                handler.postDelayed(this, intervalMs);
            } else {
                listener.onCountdownFinished();
            }
        }
    };

    public CountdownCounter(int start, int intervalMs, CaptureListener listener) {
        this.count = start;
        this.intervalMs = intervalMs;
        this.listener = listener;
        handler.postDelayed(tick, intervalMs);
    }

    /** The digit to show. */
    public int getCount() {
        return count;
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}
