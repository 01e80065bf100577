package manager;

import java.util.List;

import work.WorkRequest;

/**
 * Stand-in for AndroidX WorkManager's unique work continuation; policy 1 (keep) leaves work
 * already enqueued under the name alone.
 */
public final class WorkContinuation {
    private final WorkManagerImpl workManager;
    private final String name;
    private final int policy;
    private final List<WorkRequest> work;

    public WorkContinuation(WorkManagerImpl workManager, String name, int policy, List<WorkRequest> work) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.work = work;
    }

    public void enqueue() {
        // Other policies never cancel earlier work here, unlike WorkManager's replace.
        if (!workManager.uniqueNames.add(name) && policy == 1) {
            return;
        }
        for (WorkRequest workRequest : work) {
            workManager.enqueue(workRequest);
        }
    }
}
