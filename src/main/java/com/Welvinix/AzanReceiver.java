/*
 * Forwards the filePath and title extras of an incoming broadcast to AzanService as a
 * foreground-service start, so the service can play the file and show its notification.
 */
package com.Welvinix;

import compat.NotificationApi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AzanReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String filePath = intent.getStringExtra("filePath");
        String title = intent.getStringExtra("title");

        Intent serviceIntent = new Intent(context, AzanService.class);
        serviceIntent.putExtra("filePath", filePath);
        serviceIntent.putExtra("title", title);
        // Only API 26 and above go through NotificationApi.startForegroundService; on older
        // releases the service intent is built but not sent.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationApi.startForegroundService(context, serviceIntent);
        }
    }
}
