package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * API 26+ calls, kept apart so that older versions never load them.
 */
public final class NotificationApi {
    /**
     * The service this starts must call startForeground soon after, or the system stops the app.
     */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static NotificationChannel createChannel() {
        // AzanPlaybackTest looks this channel up by its id. Once created, a channel's importance
        // and sound can no longer be changed by the app.
        return new NotificationChannel("azan_channel_id", "پخش اذان", NotificationManager.IMPORTANCE_HIGH);
    }

    // The service plays the azan itself, so the channel makes no sound of its own.
    public static void configureChannel(NotificationChannel notificationChannel) {
        notificationChannel.setSound(null, null);
    }

    // Transient focus, as the pre-26 request asks.
    public static AudioFocusRequest.Builder createFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    // No delayed gain: a request that is not granted at once is refused.
    public static AudioFocusRequest.Builder applyFocusRequestOptions(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(false);
    }
}
