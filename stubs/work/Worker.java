package work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for AndroidX WorkManager's ListenableWorker: WorkManagerImpl makes one for each run
 * and calls startWork.
 */
public abstract class Worker {
    public Worker(Context context, WorkerParameters workerParams) {
    }

    public abstract ListenableFuture startWork();
}
