package listeners;

import com.Welvinix.AzanService;

import android.content.Intent;
import android.media.session.MediaSession;

/**
 * Any media button stops a playing azan as StopReceiver does; with no context at hand the
 * service itself keeps running.
 */
public final class MediaSessionCallback extends MediaSession.Callback {
    @Override
    public final boolean onMediaButtonEvent(Intent mediaButtonIntent) {
        // A paused player is left held, and the null check keeps repeated presses harmless.
        if (AzanService.mediaPlayer != null && AzanService.mediaPlayer.isPlaying()) {
            AzanService.mediaPlayer.stop();
            AzanService.mediaPlayer.release();
            AzanService.mediaPlayer = null;
        }
        // Returning true consumes every button, so the session's default play and pause handling
        // never runs.
        return true;
    }
}
