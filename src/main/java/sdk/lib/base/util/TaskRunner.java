/*
 * Static scheduler: execute runs work in order on one lazily made background thread, while
 * postDelayed, scheduleAtFixedRate and cancel share one main-looper Handler. REPEATING maps each
 * repeating task to its self-posting wrapper, so cancel can find the wrapper from the task the
 * caller holds.
 */
package sdk.lib.base.util;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work on one executor; delayed and repeating work on the main thread, since it touches
 * views.
 */
public class TaskRunner {

    public static ExecutorService executor;

    private static Handler main;
    private static final Map<Runnable, Runnable> REPEATING = new ConcurrentHashMap<>();

    /**
     * Synchronized so that concurrent first calls create only one executor.
     */
    public static synchronized void ensureExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public static void execute(Runnable task) {
        ensureExecutor();
        executor.execute(task);
    }

    private static synchronized Handler main() {
        if (main == null || main.getLooper() != Looper.getMainLooper()) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        main().postDelayed(task, delayMillis);
    }

    public static void scheduleAtFixedRate(Runnable task, long delayMillis, long periodMillis) {
        Runnable repeat = new Runnable() {
            @Override
            public void run() {
                // Posting the next run before running the task measures the period from each
                // start, and lets the task cancel itself, since cancel then removes that new post.
                // Example: delay 1000 and period 5000 run at 1s, 6s and 11s.
                main().postDelayed(this, periodMillis);
                task.run();
            }
        };
        REPEATING.put(task, repeat);
        main().postDelayed(repeat, delayMillis);
    }

    /** Stops a task given to postDelayed or scheduleAtFixedRate. */
    public static void cancel(Runnable task) {
        // Removes a one-shot post of the task itself; the wrapper lookup below stops a repeating
        // one.
        main().removeCallbacks(task);
        Runnable repeat = REPEATING.remove(task);
        if (repeat != null) {
            main().removeCallbacks(repeat);
        }
    }
}
