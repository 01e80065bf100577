/*
 * Robolectric checks of start-up scheduling, driven by the main looper's fake clock. Launching
 * MainActivity must keep the screen on, activate its media session and run AzanWorker first at the
 * next 00:05 and then every 24 hours, with a second launch adding no extra run. Boot-completed
 * broadcasts, even two, must give one run three minutes later, and a time-change action none. Runs
 * are counted from the success lines WorkManagerImpl logs.
 */
package com.Welvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import java.time.Duration;
import java.util.Calendar;

import manager.WorkManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static final long MINUTE = 60000L;
    private static final long DAY = 24 * 60 * MINUTE;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Milliseconds to the next 00:05 in the default zone: at 23:00 today's 00:05 is already past,
     * so a day is added and 3,900,000 (65 minutes) comes back; at exactly 00:05:00.000 the result
     * is 0.
     */
    private static long untilFivePastMidnight() {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, 0);
        next.set(Calendar.MINUTE, 5);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (next.before(now)) {
            next.add(Calendar.DAY_OF_YEAR, 1);
        }
        return next.getTimeInMillis() - now.getTimeInMillis();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static long azanWorkerRuns() {
        return ShadowLog.getLogsForTag(WorkManagerImpl.TAG).stream()
                .filter(log -> log.msg.equals("Worker result success for " + AzanWorker.class.getName())).count();
    }

    @Test
    public void launchKeepsScreenOnAndRunsAzanWorkerAtFivePastMidnightThenDaily() {
        long delay = untilFivePastMidnight();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(activity.mediaSession.isActive());
        // Stopping one second short and then stepping two more brackets the 00:05 run; the margins
        // absorb the moments between computing delay and the activity scheduling its work.
        idleFor(delay - 1000);
        assertEquals(0, azanWorkerRuns());
        idleFor(2000);
        assertEquals(1, azanWorkerRuns());
        idleFor(DAY);
        assertEquals(2, azanWorkerRuns());
    }

    @Test
    public void launchingTwiceKeepsOneChain() {
        long delay = untilFivePastMidnight();
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();

        // One run here means the second launch added no second chain.
        idleFor(delay + MINUTE);
        assertEquals(1, azanWorkerRuns());
    }

    @Test
    public void bootsRunAzanWorkerOnceThreeMinutesLaterAndOtherActionsNothing() {
        // BootReceiver is called directly with a non-boot action, which must schedule nothing even
        // a day later.
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_TIME_CHANGED));
        idleFor(DAY);
        assertEquals(0, azanWorkerRuns());

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idleFor(3 * MINUTE - 1000);
        assertEquals(0, azanWorkerRuns());
        idleFor(2000);
        assertEquals(1, azanWorkerRuns());
    }
}
