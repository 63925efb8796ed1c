/*
 * Posts advertising notifications through AdvertiseNotifier and reads them back from the shadow
 * NotificationManager. The helper post builds one notification for a given style, click intent and
 * message id, and checks what every post must carry: the title, auto-cancel, the message id on the
 * click intent and a code 11 push-log line. The tests then check the layout chosen with and
 * without a big icon, that two posts keep separate clicks, and the click report sent when
 * notifications are off.
 */
package com.weltenex.sd.jy.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.weltenex.sd.jy.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import common.push.notify.base.util.NotificationUtils;
import push.notification.AdvertiseNotifier;
import push.notification.NotificationBuilder;
import push.notification.NotificationStyle;
import push.sdk.client.core.report.ClickReporter;
import push.sdk.client.core.report.PushLog;

@RunWith(RobolectricTestRunner.class)
public class AdvertiseNotifierTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    /**
     * One 200 by 100 bitmap serves as every image the notifier is given.
     */
    private final Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);

    private Notification post(NotificationStyle style, Intent click, String messageId, Bitmap bigIcon) {
        NotificationBuilder builder = NotificationUtils.createNotification(style, app, "Sale", "Half price today");
        builder.setIntent(click);
        // The same intent goes to the builder and, as a one-element array, to the notifier;
        // applyBitmaps is the call after which the notification is expected to be posted.
        new AdvertiseNotifier(builder, app, "Sale", "Half price today", new Intent[]{click}, messageId).applyBitmaps(bitmap, bitmap, bigIcon);
        // The message id is the notification tag and the id is 0, so posts with different message
        // ids sit side by side.
        Notification notification = notifications.getNotification(messageId, 0);
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(messageId, shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("message_id"));
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag(PushLog.TAG);
        // Only the newest PushLog entry is checked, since earlier posts in the same test log under
        // the same tag.
        assertTrue(reports.get(reports.size() - 1).msg.startsWith("code=11 message_id=" + messageId));
        return notification;
    }

    @Test
    public void bigIconKeepsTheAdvancedStyle() {
        Notification notification = post(NotificationStyle.ADVANCED_DETAIL, new Intent("open"), "m1", bitmap);
        assertEquals(R.layout.push_notification_detail, notification.contentView.getLayoutId());
        assertTrue(ShadowLog.getLogsForTag(ClickReporter.TAG).isEmpty());
    }

    @Test
    public void eachPostedAdKeepsItsOwnClick() {
        // Both clicks share the action "open" and differ only in the click_url extra, which
        // PendingIntent matching ignores, so this checks that the second post does not overwrite
        // the first one's intent.
        Notification first = post(NotificationStyle.ADVANCED_DETAIL, new Intent("open").putExtra("click_url", "https://ads.example/vpn2"), "msg-2002", bitmap);
        Notification second = post(NotificationStyle.ADVANCED_DETAIL, new Intent("open").putExtra("click_url", "https://ads.example/other"), "msg-2003", bitmap);
        assertEquals(2, notifications.size());
        assertEquals("https://ads.example/vpn2", shadowOf(first.contentIntent).getSavedIntent().getStringExtra("click_url"));
        assertEquals("https://ads.example/other", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("click_url"));
    }

    @Test
    public void noBigIconFallsBackToBlackNormalStyleAndDisabledNotificationsReportClickUrl() {
        notifications.setNotificationsEnabled(false);
        Intent click = new Intent("open").putExtra("click_url", "http://example.com/ad");
        Notification notification = post(NotificationStyle.ADVANCED_BIGPIC, click, "m2", null);
        // Without a big icon the ADVANCED_BIGPIC style gives way to a plain one: no expanded view
        // and a black accent colour.
        assertNull(notification.bigContentView);
        assertEquals(Color.BLACK, notification.color);
        // With notifications switched off, the click URL is reported under ClickReporter's tag
        // with code 12.
        assertTrue(ShadowLog.getLogsForTag(ClickReporter.TAG).get(0).msg.startsWith("code=12 click_url=http://example.com/ad"));
    }
}
