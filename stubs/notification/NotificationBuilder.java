package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for AndroidX Core's NotificationCompat.Builder (API 26+ only): the fields and calls
 * AzanService makes, building a real Notification.
 */
public final class NotificationBuilder {
    public CharSequence contentTitle;
    public CharSequence contentText;
    public final Notification notification = new Notification();
    private final Notification.Builder builder;

    public NotificationBuilder(Context context, String channelId) {
        builder = new Notification.Builder(context, channelId);
    }

    // Long texts are cut to 5120 characters, as NotificationCompat does.
    public static CharSequence formatText(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void addAction(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(new Notification.Action.Builder(icon, title, intent).build());
    }

    public void setFlag(int mask, boolean value) {
        notification.flags = value ? notification.flags | mask : notification.flags & ~mask;
    }

    public Notification build() {
        Notification built = builder.setSmallIcon(notification.icon).setContentTitle(contentTitle)
                .setContentText(contentText).build();
        // Flags from setFlag are ORed on after building, so unlike NotificationCompat, which
        // passes them to the platform builder, they cannot clear a flag that builder set.
        built.flags |= notification.flags;
        return built;
    }
}
