/*
 * Wraps a NotificationCompat.Builder. The constructor makes sure the channel exists and sets the
 * small icon, each setter writes straight into the builder, and build returns a Notification from
 * whatever has been set so far. BigPictureNotification and DetailNotification add a RemoteViews
 * layout and copy the text setters into it.
 */
package push.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.weltenex.sd.jy.R;

/** The steps all notification styles share; each style adds how it shows its picture. */
public abstract class BaseNotification implements NotificationBuilder {
    /**
     * The same id names both the channel and the builder's channel, so the two always match.
     */
    public static final String CHANNEL_ID = "push";

    public final Context context;
    public final NotificationCompat.Builder builder;
    public int iconResId = R.drawable.push_small_icon;
    /** Each click PendingIntent gets its own request code, so ads whose intents differ only in extras don't share one. */
    private static int requestCode;

    public BaseNotification(Context context) {
        this.context = context;
        // Channels exist only from API 26, and creating one whose id already exists makes no
        // second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The small icon is set here because the platform rejects a notification that has none.
        this.builder = new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(iconResId);
    }

    public int getIconResId() {
        return iconResId;
    }

    @Override
    public Notification build() {
        return builder.build();
    }

    @Override
    public void setColor(int color) {
        builder.setColor(color);
    }

    @Override
    public void setContentIntent(PendingIntent pendingIntent) {
        builder.setContentIntent(pendingIntent);
    }

    @Override
    public void setContentText(String text) {
        builder.setContentText(text);
    }

    @Override
    public void setIntent(Intent intent) {
        // The counter is shared by all instances, so the first call uses 0 and the next uses 1.
        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, and FLAG_IMMUTABLE
        // stops the receiver from changing it.
        setContentIntent(PendingIntent.getActivity(context, requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    @Override
    public void setLargeIcon(Bitmap bitmap) {
        builder.setLargeIcon(bitmap);
    }

    @Override
    public void setPriority(int priority) {
        builder.setPriority(priority);
    }

    @Override
    public void setSmallIcon(int iconResId) {
        this.iconResId = iconResId;
        // The field is kept in step so getIconResId reports the icon that was actually set.
        builder.setSmallIcon(iconResId);
    }

    @Override
    public void setTitle(String title) {
        builder.setContentTitle(title);
    }

    @Override
    public void setWhen(long when) {
        builder.setWhen(when);
    }
}
