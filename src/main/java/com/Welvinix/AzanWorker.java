/*
 * WorkManager worker that MainActivity and BootReceiver enqueue; startWork returns the future that
 * FutureUtils.create builds from a ResolverCallback constructed with 3 and this worker.
 */
package com.Welvinix;

import work.Worker;

import tasks.ResolverCallback;

import impl.FutureUtils;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

public class AzanWorker extends Worker {
    public AzanWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
	public final ListenableFuture startWork() {
        return FutureUtils.create(new ResolverCallback(3, this));
    }
}
