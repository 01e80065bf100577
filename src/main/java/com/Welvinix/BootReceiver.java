/*
 * Once the device finishes booting, enqueues AzanWorker as periodic work with a three-minute
 * initial delay under azan_refresh_worker, the same unique name MainActivity uses, so the
 * scheduled work is set up again without opening the app.
 */
package com.Welvinix;

import kotlin.jvm.internal.Intrinsics;

import work.PeriodicWorkRequest;
import work.PeriodicWorkRequestBuilder;

import manager.WorkContinuation;
import manager.WorkManagerImpl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            long initialDelay = 3L;
            PeriodicWorkRequest workRequest = new PeriodicWorkRequestBuilder(AzanWorker.class)
                    .setInitialDelay(initialDelay, TimeUnit.MINUTES).build();

            // Kotlin null check: a null context throws before WorkManager is looked up.
            Intrinsics.checkNotNullParameter(context, "context");
            // MainActivity's unique name and policy 1 keep one chain however often the phone boots.
            new WorkContinuation(WorkManagerImpl.getInstance(context), "azan_refresh_worker", 1,
                    Collections.singletonList(workRequest)).enqueue();
        }
    }
}
