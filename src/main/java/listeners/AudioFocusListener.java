package listeners;

import com.Welvinix.AzanService;

import android.media.AudioManager;

/**
 * Stops AzanService when audio focus is lost; mode 0 serves the API 26+ focus request, 1 the
 * older call, and both act alike.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int mode;
    public final AzanService service;

    public AudioFocusListener(int mode, AzanService service) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Loss that allows ducking and any gain are ignored, so the azan only lowers its volume
        // for such requests.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            service.stopSelf();
        }
    }
}
