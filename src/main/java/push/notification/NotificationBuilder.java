/*
 * Setter-style contract that AdvertiseNotifier uses to fill in icons and the intent. After that it
 * calls build, and the returned Notification is what gets posted.
 */
package push.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

public interface NotificationBuilder {

    Notification build();

    void setBigPicture(Bitmap bitmap);

    void setColor(int color);

    void setContentIntent(PendingIntent pendingIntent);

    void setContentText(String text);

    void setIntent(Intent intent);

    void setLargeIcon(Bitmap bitmap);

    void setPriority(int priority);

    void setSmallIcon(int iconResId);

    void setTitle(String title);

    void setWhen(long when);
}
