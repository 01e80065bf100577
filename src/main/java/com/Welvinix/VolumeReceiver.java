/*
 * Registered by AzanService for volume changes and screen-off; while the shared player is playing,
 * it stops, releases and clears it and stops the service.
 */
package com.Welvinix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VolumeReceiver extends BroadcastReceiver {

    @Override
	public final void onReceive(Context context, Intent intent) {
        // When nothing is playing the broadcast is ignored, so volume changes after playback leave
        // the service alone.
        if (AzanService.mediaPlayer != null && AzanService.mediaPlayer.isPlaying()) {
            AzanService.mediaPlayer.stop();
            AzanService.mediaPlayer.release();
            AzanService.mediaPlayer = null;
            context.stopService(new Intent(context, AzanService.class));
        }
    }
}
