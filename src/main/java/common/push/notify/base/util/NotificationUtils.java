/*
 * Helpers for push notifications: createNotification picks a builder class by style and fills in
 * the title, the content and a timestamp, while the other methods look up an id resource, ask
 * whether the app may post notifications and write a debug line.
 */
package common.push.notify.base.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import push.notification.BigPictureNotification;
import push.notification.DetailNotification;
import push.notification.NormalNotification;
import push.notification.NotificationBuilder;
import push.notification.NotificationStyle;
import push.notification.NotificationStyleMapper;

public class NotificationUtils {

    public static int getResourceId(Context context, String name) {
        // getIdentifier returns 0 when this package has no id resource of that name.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** A builder of the style's kind, holding the title, the content and the time of now. */
    public static NotificationBuilder createNotification(NotificationStyle style, Context context, String title, String content) {
        NotificationBuilder builder;
        // The style's ordinal is mapped through a lookup table to a case number, and any value
        // other than 1 to 4 gets a DetailNotification.
        switch (NotificationStyleMapper.CASE_BY_ORDINAL[style.ordinal()]) {
            case 1:
                builder = new NormalNotification(context);
                builder.setColor(Color.BLACK);
                break;
            case 2:
                builder = new NormalNotification(context);
                builder.setColor(Color.DKGRAY);
                break;
            case 3:
                builder = new NormalNotification(context);
                builder.setColor(Color.WHITE);
                break;
            case 4:
                builder = new BigPictureNotification(context);
                break;
            default:
                builder = new DetailNotification(context);
                break;
        }
        builder.setTitle(title);
        builder.setContentText(content);
        // The timestamp is taken now, not at the later moment the notification is posted.
        builder.setWhen(System.currentTimeMillis());
        return builder;
    }

    public static boolean areNotificationsEnabled(Context context) {
        // This is false when the user has blocked the app's notifications.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void log(String tag, String message, Context context) {
        Log.d(tag, message);
    }
}
