package manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import impl.WorkSpec;

import java.util.HashSet;
import java.util.Set;

import work.Worker;
import work.WorkRequest;

/**
 * Stand-in for AndroidX WorkManager: runs each request's worker on the main looper after its
 * initial delay, then every interval, and logs each run's outcome.
 */
public final class WorkManagerImpl {
    public static final String TAG = "WM-WorkerWrapper";
    private static WorkManagerImpl instance;
    final Set<String> uniqueNames = new HashSet<>();
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private WorkManagerImpl(Context context) {
        this.context = context;
    }

    // One instance for the application, as WorkManager keeps.
    public static synchronized WorkManagerImpl getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        // A different application context builds a fresh instance here, dropping uniqueNames;
        // WorkManager keeps one instance per process.
        if (instance == null || instance.context != applicationContext) {
            instance = new WorkManagerImpl(applicationContext);
        }
        return instance;
    }

    public void enqueue(WorkRequest workRequest) {
        schedule(workRequest.workSpec, workRequest.workSpec.initialDelay);
    }

    private void schedule(WorkSpec workSpec, long delayMillis) {
        // Each run comes exactly intervalDuration after the last, on the main looper, with
        // flexDuration unused; AndroidX WorkManager may run anywhere in the flex window, off the
        // main thread.
        handler.postDelayed(() -> {
            run(workSpec);
            schedule(workSpec, workSpec.intervalDuration);
        }, delayMillis);
    }

    private void run(WorkSpec workSpec) {
        String name = workSpec.workerClass.getName();
        try {
            Worker worker = (Worker) workSpec.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters());
            ListenableFuture future = worker.startWork();
            future.addListener(() -> {
                try {
                    Log.i(TAG, "Worker result " + future.get() + " for " + name);
                } catch (Exception e) {
                    Log.e(TAG, "Worker result failure for " + name, e);
                }
            }, Runnable::run);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Could not create Worker " + name, e);
        }
    }
}
