package work;

import impl.WorkSpec;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for AndroidX WorkManager's PeriodicWorkRequest.Builder, whose caller sets the
 * interval and flex on workSpec.
 */
public class WorkRequestBuilderCompat {
    public final WorkSpec workSpec;

    public WorkRequestBuilderCompat(Class workerClass) {
        workSpec = new WorkSpec(workerClass);
    }

    public WorkRequestBuilderCompat setInitialDelay(long duration, TimeUnit timeUnit) {
        workSpec.initialDelay = timeUnit.toMillis(duration);
        return this;
    }

    public PeriodicWorkRequest build() {
        return new PeriodicWorkRequest(workSpec);
    }
}
