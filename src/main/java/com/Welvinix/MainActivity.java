/*
 * Activity that keeps the screen on and holds an active MediaSession and a screen-off receiver for
 * its lifetime. On each creation it schedules AzanWorker as periodic work with a 24-hour interval,
 * first running at the next local 00:05, under the unique name azan_refresh_worker. onDestroy
 * undoes the receiver registration and releases the session that onCreate set up.
 */
package com.Welvinix;

import kotlin.jvm.internal.Intrinsics;

import work.Logger;
import work.WorkRequest;
import work.WorkRequestBuilderCompat;

import manager.WorkContinuation;
import manager.WorkManagerImpl;

import impl.WorkSpec;

import listeners.MediaSessionCallback;
import listeners.ScreenOffReceiver;

import ui.AppCompatActivity;

import android.content.IntentFilter;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.WindowManager;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {
    /**
     * Created, given a MediaSessionCallback and made active in onCreate, then released in
     * onDestroy.
     */
    public MediaSession mediaSession;
    public ScreenOffReceiver screenOffReceiver;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Keeps the screen on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mediaSession = new MediaSession(this, "AzanMediaSession");
        mediaSession.setCallback(new MediaSessionCallback());
        // Only an active session receives media button events.
        mediaSession.setActive(true);
        screenOffReceiver = new ScreenOffReceiver();
        registerReceiver(screenOffReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
        // First run at the next 00:05
        Calendar now = Calendar.getInstance();
        Calendar nextRun = Calendar.getInstance();
        nextRun.set(Calendar.HOUR_OF_DAY, 0);
        nextRun.set(Calendar.MINUTE, 5);
        nextRun.set(Calendar.SECOND, 0);
        nextRun.set(Calendar.MILLISECOND, 0);
        // At 00:03 the delay is two minutes; at exactly 00:05:00.000, before() is false and the
        // delay is zero.
        if (nextRun.before(now)) {
            // If 00:05 has passed, move to tomorrow. At 22:00 the delay is 2h05m.
            nextRun.add(Calendar.DAY_OF_YEAR, 1);
        }

        // Milliseconds until the first run, passed below as the initial delay.
        long delayMillis = nextRun.getTimeInMillis() - now.getTimeInMillis();
        TimeUnit repeatIntervalTimeUnit = TimeUnit.HOURS;

        Intrinsics.checkNotNullParameter(repeatIntervalTimeUnit, "repeatIntervalTimeUnit");
        WorkRequestBuilderCompat workRequestBuilderCompat = new WorkRequestBuilderCompat(AzanWorker.class);
        WorkSpec workSpec = workRequestBuilderCompat.workSpec;
        // 24h period; interval and flex are clamped to the allowed minimums
        long intervalDurationMillis = repeatIntervalTimeUnit.toMillis(24L);
        String tag = WorkSpec.TAG;
        if (intervalDurationMillis < 900000L) {
            Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        long coercedIntervalMillis = intervalDurationMillis < 900000L ? 900000L : intervalDurationMillis;
        // Flex starts equal to the interval, so the flex window spans the whole period.
        long flexDurationMillis = intervalDurationMillis < 900000L ? 900000L : intervalDurationMillis;
        if (coercedIntervalMillis < 900000L) {
            Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        workSpec.intervalDuration = coercedIntervalMillis >= 900000L ? coercedIntervalMillis : 900000L;
        if (flexDurationMillis < 300000L) {
            Logger.get().warning(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
        }
        if (flexDurationMillis > workSpec.intervalDuration) {
            Logger.get().warning(tag,
                    "Flex duration greater than interval duration; Changed to " + coercedIntervalMillis);
        }
        long intervalDuration = workSpec.intervalDuration;
        // The interval is at least 900000 here, so the range from 300000 to the interval is never
        // empty and this branch is not taken with these values.
        if (300000L > intervalDuration) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + intervalDuration
                    + " is less than minimum 300000.");
        }
        // Flex is clamped into the range from 300000 to the interval; with the 24-hour values it
        // stays 86,400,000.
        if (flexDurationMillis < 300000L) {
            flexDurationMillis = 300000L;
        } else if (flexDurationMillis > intervalDuration) {
            flexDurationMillis = intervalDuration;
        }
        workSpec.flexDuration = flexDurationMillis;
        WorkRequest workRequest = workRequestBuilderCompat
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS).build();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(this);
        // BootReceiver enqueues under the same name and policy value, so the two share one named
        // chain.
        new WorkContinuation(workManager, "azan_refresh_worker", 1, Collections.singletonList(workRequest)).enqueue();
    }

    @Override
    public final void onDestroy() {
        // Unregistering a receiver that was never registered throws, so this relies on onCreate
        // having completed.
        unregisterReceiver(screenOffReceiver);
        mediaSession.release();
        super.onDestroy();
    }
}
