/*
 * Puts bitmaps from an image-loader callback into a notification builder, posts the result and
 * reports that it was shown. The constructor only stores its arguments. applyBitmaps reads slot 0
 * as the large icon, slot 1 as the big picture and slot 2 as the big icon, so it needs at least
 * three entries. The intents array must have at least one entry, because intents[0] is used
 * throughout. The builder is swapped for a plain one when slot 2 is null and the builder is not a
 * NormalNotification.
 */
package push.notification;

import common.push.notify.base.util.NotificationUtils;
import app.push.login.PushCounter;
import push.sdk.client.core.ads.loader.ImageLoader;
import push.sdk.client.core.image.BitmapLoader;
import push.sdk.client.core.report.ClickReporter;
import push.sdk.client.core.report.PushLog;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

public final class AdvertiseNotifier implements ImageLoader.Target {

    public final Context context;
    public final NotificationBuilder builder;
    public final String title;
    public final String content;
    public final Intent[] intents;
    public final String messageId;

    public AdvertiseNotifier(NotificationBuilder notificationBuilder, Context context, String title, String content, Intent[] intents, String messageId) {
        this.builder = notificationBuilder;
        this.context = context;
        this.title = title;
        this.content = content;
        this.intents = intents;
        this.messageId = messageId;
    }

    @Override
    public void applyBitmaps(Bitmap... bitmaps) {
        NotificationBuilder notificationBuilder = this.builder;
        Bitmap bitmap;
        // The big-icon path runs when a big icon arrived, or always for a NormalNotification even
        // with a null slot 2. For a NormalNotification the loaded big icon is not applied, since
        // only the two RemoteViews-based builders below take it.
        if (bitmaps[2] != null || (notificationBuilder instanceof NormalNotification)) {
            bitmap = BitmapLoader.loadBigIcon(this.context, bitmaps[2]);
            if (notificationBuilder instanceof DetailNotification) {
                DetailNotification detailNotification = (DetailNotification) notificationBuilder;
                if (bitmap != null) {
                    // When loadBigIcon returns null, the builder's own icon resource fills the
                    // same view instead, so the slot is never left empty.
                    detailNotification.remoteViews.setImageViewBitmap(NotificationUtils.getResourceId(detailNotification.context, "notification_big_icon"), bitmap);
                } else {
                    detailNotification.remoteViews.setImageViewResource(NotificationUtils.getResourceId(detailNotification.context, "notification_big_icon"), detailNotification.getIconResId());
                }
            } else if (notificationBuilder instanceof BigPictureNotification) {
                BigPictureNotification bigPictureNotification = (BigPictureNotification) notificationBuilder;
                if (bitmap != null) {
                    bigPictureNotification.remoteViews.setImageViewBitmap(NotificationUtils.getResourceId(bigPictureNotification.context, "notification_big_icon"), bitmap);
                } else {
                    bigPictureNotification.remoteViews.setImageViewResource(NotificationUtils.getResourceId(bigPictureNotification.context, "notification_big_icon"), bigPictureNotification.getIconResId());
                }
            }
        } else {
            // No big icon available: fall back to a plain notification style
            notificationBuilder = NotificationUtils.createNotification(NotificationStyle.NORMAL_BLACK_BACKGROUND, this.context, this.title, this.content);
            // The replacement builder has no intent of its own, so it takes the first intent
            // before icons are applied below.
            notificationBuilder.setIntent(this.intents[0]);
        }
        // Large icon and big picture are set on whichever builder remains, either the original or
        // the fallback.
        bitmap = BitmapLoader.loadLargeIcon(this.context, bitmaps[0]);
        Bitmap bigPicture = BitmapLoader.loadBigPicture(this.context, bitmaps[1]);
        notificationBuilder.setLargeIcon(bitmap);
        notificationBuilder.setBigPicture(bigPicture);
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = notificationBuilder.build();
        // cancel the notification when it is clicked
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The message id is the tag and the id is fixed at 0, so a second notify with the same
        // message id replaces the earlier notification.
        notificationManager.notify(this.messageId, 0, notification);
        this.intents[0].putExtra("message_id", this.messageId);
        PushLog.reportIntent(this.context, this.intents[0], "11");
        // Display is reported with code "11" in every case; if the user has notifications turned
        // off, the click URL is also reported with code "12".
        if (!NotificationUtils.areNotificationsEnabled(this.context)) {
            String clickUrl = this.intents[0].getStringExtra("click_url");
            ClickReporter.report(this.context, clickUrl, "12");
        }
        NotificationUtils.log("AdvertiseNotificationManager", new StringBuilder("notify advanced advertise  notification, msgid = ").append(this.messageId).toString(), this.context.getApplicationContext());
        if (PushCounter.count() > 0) {
            PushLog.log("pushadvertise: mNotificationManager  show advertise notification  first ", this.context);
        }
    }
}
