package media;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * Stand-in for AndroidX Media's AudioManagerCompat.abandonAudioFocusRequest (API 26+).
 */
public final class AudioManagerCompat {
    /**
     * A null audioManager gives a NullPointerException here, where AudioManagerCompat throws
     * IllegalArgumentException.
     */
    public static int abandonAudioFocusRequest(AudioManager audioManager, AudioFocusRequest request) {
        return audioManager.abandonAudioFocusRequest(request);
    }
}
