/*
 * Registered as lifecycle callbacks, it keeps one Entry per activity from creation to destruction,
 * shared through the single instance from getInstance. A resume sets ready and drains the pending
 * list, a pause clears ready, and a destroy drops the entry along with any work still queued in
 * it.
 */
package sdk.lib.base.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Knows which activities are resumed; work queued for an activity runs when it resumes.
 */
public class ActivityReadyTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityReadyTracker INSTANCE = new ActivityReadyTracker();

    /**
     * Concurrent map keyed by activity; an activity created before registration never gets an
     * entry, so its resume and pause are ignored.
     */
    public final Map<Activity, Entry> entries = new ConcurrentHashMap<>();

    public static ActivityReadyTracker getInstance() {
        return INSTANCE;
    }

    public static class Entry {
        public boolean ready;
        /**
         * Filled by outside code and drained in insertion order on each resume.
         */
        public final List<Runnable> pending = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        entries.put(activity, new Entry());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Entry entry = entries.get(activity);
        if (entry != null) {
            entry.ready = true;
            // The list is copied and cleared before its tasks run, so a task that adds to pending
            // during the run cannot break the loop; anything it adds waits for the next resume.
            List<Runnable> tasks = new ArrayList<>(entry.pending);
            entry.pending.clear();
            CommonUtils.forEach(tasks, Runnable::run);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Entry entry = entries.get(activity);
        if (entry != null) {
            entry.ready = false;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Pending tasks of a destroyed activity are dropped without running.
        entries.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
