package work;

import impl.WorkSpec;

/**
 * Stand-in for AndroidX WorkManager's WorkRequest: the WorkSpec its builder made.
 */
public abstract class WorkRequest {
    public final WorkSpec workSpec;

    protected WorkRequest(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }
}
