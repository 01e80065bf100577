/*
 * Robolectric checks of AzanService from start to each way it stops. A broadcast to AzanReceiver
 * must lead to a foreground service with the title, an ongoing flag, a stop action and a silent
 * channel while the player plays; a mute setting, no path or a missing file must play nothing. End
 * of file, lost or refused focus, the stop action, a volume broadcast, screen off while
 * MainActivity runs and a media button must each end playback.
 */
package com.Welvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.ISessionCallback;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AzanPlaybackTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * The player is static and outlives each service, so a leftover one would make a later test's
     * null checks fail or pass wrongly.
     */
    @After
    public void clearPlayer() {
        AzanService.mediaPlayer = null;
    }

    /**
     * Writes a three-byte file and registers its URI with ShadowMediaPlayer as 60000 ms long with
     * no preparation delay, because the shadow rejects data sources it has no media info for.
     */
    private String azanFile() throws IOException {
        File file = new File(context.getCacheDir(), "azan.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        return file.getPath();
    }

    private static Intent azanIntent(String filePath) {
        return new Intent().putExtra("filePath", filePath).putExtra("title", "اذان ظهر");
    }

    /**
     * Creates the service, so it registers its receivers, then sends one start command with flags
     * 0 and startId 1.
     */
    private AzanService start(Intent intent) {
        return Robolectric.buildService(AzanService.class, intent).create().startCommand(0, 1).get();
    }

    /**
     * Idles the main looper so queued broadcasts run, then expects the shared player gone and a
     * stopService call for AzanService recorded on the application.
     */
    private void assertStopped() {
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AzanService.mediaPlayer);
        assertEquals(AzanService.class.getName(), shadowOf(context).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void azanBroadcastPlaysInForegroundWithTitleAndStopAction() throws IOException {
        // AzanReceiver is expected to pass the extras on by starting AzanService; idling lets it
        // run before the started intent is read back and replayed through start.
        context.sendBroadcast(azanIntent(azanFile()).setClass(context, AzanReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        AzanService service = start(shadowOf(context).getNextStartedService());

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("اذان ظهر", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("توقف", notification.actions[0].title.toString());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Null because NotificationApi.configureChannel removes the channel's sound.
        assertNull(context.getSystemService(NotificationManager.class).getNotificationChannel("azan_channel_id").getSound());
        assertTrue(AzanService.mediaPlayer.isPlaying());
    }

    @Test
    public void muteNoPathOrMissingFilePlaysNothing() throws IOException {
        // An azanSound of "4" is the mute setting; the preferences are cleared afterwards so the
        // later cases stop only because of their paths.
        context.getSharedPreferences("AzkarPrefs", Context.MODE_PRIVATE).edit().putString("azanSound", "4").commit();
        // Started through startForegroundService, even a muted azan goes to the foreground before it stops.
        AzanService muted = start(azanIntent(azanFile()));
        assertNotNull(shadowOf(muted).getLastForegroundNotification());
        assertTrue(shadowOf(muted).isStoppedBySelf());
        assertNull(AzanService.mediaPlayer);
        context.getSharedPreferences("AzkarPrefs", Context.MODE_PRIVATE).edit().clear().commit();

        assertTrue(shadowOf(start(new Intent())).isStoppedBySelf());
        assertTrue(shadowOf(start(azanIntent(new File(context.getCacheDir(), "none.mp3").getPath()))).isStoppedBySelf());
        assertNull(AzanService.mediaPlayer);
    }

    @Test
    public void endOfFileFocusLossOrRefusedFocusStopsService() throws IOException {
        AzanService ended = start(azanIntent(azanFile()));
        // CompletionListener answers the end of file with stopSelf.
        shadowOf(AzanService.mediaPlayer).invokeCompletionListener();
        assertTrue(shadowOf(ended).isStoppedBySelf());

        AzanService lost = start(azanIntent(azanFile()));
        // The listener is reached through the service's focus request, as the system would call
        // it.
        lost.audioFocusRequest.getOnAudioFocusChangeListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertTrue(shadowOf(lost).isStoppedBySelf());

        // The next focus request is refused, so the service is expected to stop itself.
        shadowOf(context.getSystemService(AudioManager.class)).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        assertTrue(shadowOf(start(azanIntent(azanFile()))).isStoppedBySelf());
    }

    @Test
    public void stopActionStopsAzan() throws Exception {
        AzanService service = start(azanIntent(azanFile()));
        shadowOf(service).getLastForegroundNotification().actions[0].actionIntent.send();
        assertStopped();
    }

    @Test
    public void volumeChangeStopsAzan() throws IOException {
        start(azanIntent(azanFile()));
        // Heard by the VolumeReceiver the service registered in create().
        context.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        assertStopped();
    }

    @Test
    public void screenOffWhileAppRunsStopsAzan() throws IOException {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Without create() the service registers no VolumeReceiver, so only MainActivity's
        // ScreenOffReceiver hears the screen go off.
        Robolectric.buildService(AzanService.class, azanIntent(azanFile())).startCommand(0, 1);
        // ScreenOffReceiver inherits VolumeReceiver's handling, so the same stopped state follows.
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertStopped();
    }

    @Test
    public void mediaButtonStopsPlayingAzan() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        start(azanIntent(azanFile()));
        // The system hands a media button to the session's callback binder.
        ReflectionHelpers.<ISessionCallback>getField(activity.mediaSession, "mCbStub")
                .onMediaButtonFromController(context.getPackageName(), 0, 0, new Intent(Intent.ACTION_MEDIA_BUTTON));
        // The binder call is posted to the main looper; MediaSessionCallback releases and nulls
        // the player but leaves the service running, so only the player is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AzanService.mediaPlayer);
    }
}
