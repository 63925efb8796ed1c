/*
 * Extends BaseNotification and works on its builder: setBigPicture gives that builder a
 * BigPictureStyle holding the bitmap, and a null bitmap leaves whatever style the builder already
 * had.
 */
package push.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

/** The system's own notification layout; a big picture shows when it is expanded. */
public class NormalNotification extends BaseNotification {

    public NormalNotification(Context context) {
        super(context);
    }

    @Override
    public void setBigPicture(Bitmap bitmap) {
        if (bitmap != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
        }
    }
}
