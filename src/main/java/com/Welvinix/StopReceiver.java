/*
 * Handles the notification's stop action: if the shared player is playing, stops, releases and
 * clears it, then stops AzanService, whose onDestroy finishes cleanup.
 */
package com.Welvinix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StopReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (AzanService.mediaPlayer != null && AzanService.mediaPlayer.isPlaying()) {
            AzanService.mediaPlayer.stop();
            AzanService.mediaPlayer.release();
            AzanService.mediaPlayer = null;
        }
        // The service is stopped even when nothing was playing.
        context.stopService(new Intent(context, AzanService.class));
    }
}
