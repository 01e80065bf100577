package com.Welvinix;

import compat.NotificationApi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Forwards filePath and title to AzanService; below API 26 nothing is started, so no playback
 * happens there.
 */
public class AzanReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String str = intent.getStringExtra("filePath");
        String title = intent.getStringExtra("title");

        Intent intent2 = new Intent(context, AzanService.class);
        intent2.putExtra("filePath", str);
        intent2.putExtra("title", title);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationApi.startForegroundService(context, intent2);
        }
    }
}
