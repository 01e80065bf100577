package service;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Stand-in for AndroidX Core's ServiceCompat.startForeground, with AzanService's id 1001 and the
 * media playback type.
 */
public final class ServiceCompat {
    public static void startForeground(Service service, Notification notification) {
        // Id and type are fixed here, whereas ServiceCompat takes both as arguments.
        service.startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
}
