/*
 * The layout replaces the collapsed content view. Title and text are written to both the builder
 * and the layout so the two agree, and pictures are ignored.
 */
package push.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.weltenex.sd.jy.R;

/** Big icon, title and the full content text in the push_notification_detail layout. */
public class DetailNotification extends BaseNotification {
    public final RemoteViews remoteViews;

    public DetailNotification(Context context) {
        super(context);
        this.remoteViews = new RemoteViews(context.getPackageName(), R.layout.push_notification_detail);
        // The layout is attached once here; the text setters below fill it in later, before build
        // reads it.
        builder.setCustomContentView(remoteViews);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        remoteViews.setTextViewText(R.id.notification_title, title);
    }

    @Override
    public void setContentText(String text) {
        super.setContentText(text);
        remoteViews.setTextViewText(R.id.notification_content, text);
    }

    @Override
    public void setBigPicture(Bitmap bitmap) {
        // The detail layout shows no picture.
    }
}
