package listeners;

import com.Welvinix.AzanService;

import android.media.MediaPlayer;

/**
 * Stops AzanService when the azan file ends; its onDestroy releases the player.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final AzanService service;

    public CompletionListener(AzanService service) {
        this.service = service;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Runs only when playback reaches the end of the file, never after stop().
        service.stopSelf();
    }
}
