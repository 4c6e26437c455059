/*
 * Holds a single set of executors, created with the class: a main-thread executor built on a
 * Handler, one disk thread, three network threads and a growing pool for other background work.
 */
package app.res;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One executor per role, shared by the whole library. Work that touches views runs on the main one. */
public final class AppExecutors {

    private static final AppExecutors INSTANCE = new AppExecutors();

    private final Executor mainExecutor;
    private final ExecutorService diskExecutor = Executors.newSingleThreadExecutor();
    /**
     * At most three network tasks run at once; further ones queue.
     */
    private final ExecutorService networkExecutor = Executors.newFixedThreadPool(3);
    private final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();

    private AppExecutors() {
        final Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main Looper's Handler makes execute() asynchronous even on the main
        // thread: the command runs on a later loop pass.
        mainExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public Executor mainExecutor() {
        return mainExecutor;
    }

    public Executor diskExecutor() {
        return diskExecutor;
    }

    public Executor networkExecutor() {
        return networkExecutor;
    }

    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }
}
