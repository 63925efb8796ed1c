/*
 * The layout is attached as the expanded view once, in the constructor. Later setters write into
 * the same RemoteViews, so they must run before build.
 */
package push.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.weltenex.sd.jy.R;

/** Big icon, title and a big picture in the push_notification_big_picture layout, shown expanded. */
public class BigPictureNotification extends BaseNotification {
    public final RemoteViews remoteViews;

    public BigPictureNotification(Context context) {
        super(context);
        this.remoteViews = new RemoteViews(context.getPackageName(), R.layout.push_notification_big_picture);
        builder.setCustomBigContentView(remoteViews);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        // The title goes to both the builder and the layout, so the standard collapsed view shows
        // it too.
        remoteViews.setTextViewText(R.id.notification_title, title);
    }

    @Override
    public void setBigPicture(Bitmap bitmap) {
        // A null bitmap leaves the layout's own image in place.
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.notification_big_picture, bitmap);
        }
    }
}
