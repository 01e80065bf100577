package work;

import impl.WorkSpec;

/**
 * Stand-in for AndroidX WorkManager's PeriodicWorkRequest: runs every intervalDuration.
 */
public final class PeriodicWorkRequest extends WorkRequest {
    PeriodicWorkRequest(WorkSpec workSpec) {
        super(workSpec);
    }
}
