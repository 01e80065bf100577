package work;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for AndroidX WorkManager's PeriodicWorkRequestBuilder, every 24 h as MainActivity's
 * request for the same worker.
 */
public final class PeriodicWorkRequestBuilder extends WorkRequestBuilderCompat {
    public PeriodicWorkRequestBuilder(Class workerClass) {
        super(workerClass);
        workSpec.intervalDuration = TimeUnit.HOURS.toMillis(24L);
        workSpec.flexDuration = workSpec.intervalDuration;
    }
}
