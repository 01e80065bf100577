package impl;

/**
 * Stand-in for AndroidX WorkManager's WorkSpec: the worker and its timing, in milliseconds.
 */
public final class WorkSpec {
    public static final String TAG = "WM-WorkSpec";
    public final Class workerClass;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;

    public WorkSpec(Class workerClass) {
        this.workerClass = workerClass;
    }
}
