/*
 * Foreground service that plays an azan audio file named by the filePath extra and shows an
 * ongoing notification with a stop action. onStartCommand checks the mute setting and the path,
 * goes to the foreground, takes audio focus, then creates the player in the static mediaPlayer
 * field. StopReceiver and VolumeReceiver share that static field: they stop, release and clear it
 * and stop the service. onDestroy releases whatever player is left, unregisters the receiver
 * registered in onCreate and gives up audio focus.
 */
package com.Welvinix;

import compat.NotificationApi;

import service.ServiceCompat;

import listeners.AudioFocusListener;
import listeners.CompletionListener;

import media.AudioManagerCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import java.io.File;

import notification.NotificationBuilder;

public class AzanService extends Service {
    /**
     * Static so the broadcast receivers can reach the player without a service reference; null
     * when nothing is loaded.
     */
    public static MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    public AudioFocusRequest audioFocusRequest;
    /**
     * Replaced by a non-null title extra in onStartCommand and read by buildNotification.
     */
    public String notificationTitle = "در حال پخش اذان";
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    public VolumeReceiver volumeReceiver;

    /**
     * Builds the ongoing notification with the current notificationTitle and one stop action; the
     * action broadcasts to StopReceiver, which stops playback and the service.
     */
    public final Notification buildNotification() {
        Intent intent = new Intent(this, StopReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent on each build; newer
        // Android releases require an explicit mutability flag.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationBuilder builder = new NotificationBuilder(this, "azan_channel_id");
        builder.contentTitle = NotificationBuilder.formatText(notificationTitle);

        String text = "برای توقف، دکمه زیر یا گوشی را قفل و یا دکمه کم و زیاد را فشار دهید";
        builder.contentText = NotificationBuilder.formatText(text);
        builder.notification.icon = android.R.drawable.ic_lock_silent_mode;
        builder.addAction(android.R.drawable.ic_media_pause, "توقف", pendingIntent);
        // An ongoing notification cannot be swiped away while playing.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);

        return builder.build();
    }

    @Override
	public final IBinder onBind(Intent intent) {
        // Started-only service, so binding returns null.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Volume changes and screen-off both reach VolumeReceiver, which is how a volume key press
        // or locking the phone stops playback.
        volumeReceiver = new VolumeReceiver();
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");

        registerReceiver(volumeReceiver, intentFilter);
    }

    @Override
    public final void onDestroy() {
        // The player is stopped only if it is playing, but it is always released and cleared so
        // the receivers see null.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (volumeReceiver != null) {
            unregisterReceiver(volumeReceiver);
        }
        if (audioManager != null) {
            // On API 26 and above the stored request is abandoned, and the legacy call with a null
            // listener is used when no request was stored.
            if (Build.VERSION.SDK_INT >= 26) {
                if (audioFocusRequest != null) {
                    AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest);
                } else {
                    audioManager.abandonAudioFocus(null);
                }
            } else {
                audioManager.abandonAudioFocus(null);
            }
        }
        super.onDestroy();
    }

    @Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
        int sdkInt = Build.VERSION.SDK_INT;
        // A sticky restart delivers a null intent
        String filePath = intent != null ? intent.getStringExtra("filePath") : null;
        // Reads the AzkarPrefs file; azanSound is "0" when unset.
        SharedPreferences sp = getSharedPreferences("AzkarPrefs", MODE_PRIVATE);

        // Setting value "4" means azan is muted, so nothing plays and the service is not
        // restarted; started through startForegroundService, it still goes to the foreground
        // before it stops.
        if (sp.getString("azanSound", "0").equals("4")) {
            Log.d("not playyyyy", "not play azan is muate");
            // After startForegroundService, Android requires startForeground within a short time,
            // or it raises an error for the app.
            if (sdkInt >= 26) {
                NotificationChannel notificationChannel = NotificationApi.createChannel();
                NotificationApi.configureChannel(notificationChannel);
                getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
                startForeground(1001, buildNotification());
            }
            stopSelf();
            return Service.START_NOT_STICKY;
        } else if (filePath == null) {
            stopSelf();
        } else {
            String titleExtra = intent.getStringExtra("title");
            if (titleExtra != null) {
                Log.d("title : ", titleExtra);
                notificationTitle = titleExtra;
            }
            PowerManager powerManager = (PowerManager) getSystemService("power");
            String packageName = getPackageName();
            boolean ignoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(packageName);
            // While the app is still under battery optimization, the system screen asking to
            // exempt it is opened; NEW_TASK is needed because a service has no activity task.
            if (!ignoringBatteryOptimizations) {
                Intent settingsIntent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                Uri data = Uri.parse("package:" + getPackageName());

                settingsIntent.setData(data);
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(settingsIntent);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel = NotificationApi.createChannel();
                NotificationApi.configureChannel(notificationChannel);
                getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
            }

            Notification notification = buildNotification();
            // API 29 and above go through ServiceCompat.startForeground; older releases use id
            // 1001, the same id as the muted path.
            if (sdkInt >= 29) {
                ServiceCompat.startForeground(this, notification);
            } else {
                startForeground(1001, notification);
            }

            AudioManager audioManager = (AudioManager) getSystemService("audio");
            // Kept in the field so onDestroy can abandon focus later.
            this.audioManager = audioManager;
            if (sdkInt >= 26) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                AudioFocusRequest.Builder focusRequestBuilder = NotificationApi.createFocusRequestBuilder();
                AudioFocusRequest.Builder request = NotificationApi
                        .applyFocusRequestOptions(focusRequestBuilder.setAudioAttributes(audioAttributes));
                AudioFocusRequest audioFocusRequest = request
                        .setOnAudioFocusChangeListener(new AudioFocusListener(0, this)).build();
                this.audioFocusRequest = audioFocusRequest;
                // A request that is not granted stops the service without playing.
                if (audioManager.requestAudioFocus(audioFocusRequest) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    stopSelf();
                    return Service.START_NOT_STICKY;
                }
            } else {
                // Below API 26, transient focus on the music stream is requested with a listener;
                // a refusal also stops the service without playing.
                if (audioManager.requestAudioFocus(new AudioFocusListener(1, this), AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    stopSelf();
                    return Service.START_NOT_STICKY;
                }
            }
            // Focus is already held at this point, so a missing file stops the service and
            // onDestroy then gives up that focus.
            File file = new File(filePath);
            if (!file.exists()) {
                stopSelf();
                return Service.START_NOT_STICKY;
            }
            // A player that is already playing is stopped and released before the shared field is
            // replaced.
            if (AzanService.mediaPlayer != null && AzanService.mediaPlayer.isPlaying()) {
                AzanService.mediaPlayer.stop();
                AzanService.mediaPlayer.release();
            }
            AzanService.mediaPlayer = new MediaPlayer();
            // A partial wake lock keeps playback going with the screen off.
            AzanService.mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            // Any failure while setting the source, preparing or starting is printed and the
            // service is asked to stop.
            try {
                AzanService.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                AzanService.mediaPlayer.setDataSource(this, Uri.fromFile(file));
                AzanService.mediaPlayer.prepare();
                AzanService.mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();

                stopSelf();
            }
            AzanService.mediaPlayer.setOnCompletionListener(new CompletionListener(this));

            // START_STICKY lets the system restart a killed service; the restart brings a null
            // intent, which the null-path branch turns into an immediate stop.
            return Service.START_STICKY;
        }
        return Service.START_NOT_STICKY;
    }
}
