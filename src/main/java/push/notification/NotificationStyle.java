/*
 * Names five layouts: three normal ones told apart by background shade, and two advanced ones.
 */
package push.notification;

public enum NotificationStyle {
    NORMAL_BLACK_BACKGROUND,
    NORMAL_DARK_BACKGROUND,
    NORMAL_WHITE_BACKGROUND,
    ADVANCED_BIGPIC,
    ADVANCED_DETAIL
}
