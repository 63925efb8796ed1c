package push.notification;

/**
 * Maps each NotificationStyle ordinal to a fixed case number from 1 to 5. Any ordinal left
 * unassigned stays 0.
 */
public class NotificationStyleMapper {

    public static final int[] $SwitchMap$push$sdk$client$core$ads$notification$NotificationStyle = new int[NotificationStyle.values().length];

    static {
        // Each entry has its own guard, so a constant missing from the enum at runtime skips only
        // that entry.
        try {
            $SwitchMap$push$sdk$client$core$ads$notification$NotificationStyle[NotificationStyle.NORMAL_BLACK_BACKGROUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$push$sdk$client$core$ads$notification$NotificationStyle[NotificationStyle.NORMAL_DARK_BACKGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$push$sdk$client$core$ads$notification$NotificationStyle[NotificationStyle.NORMAL_WHITE_BACKGROUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$push$sdk$client$core$ads$notification$NotificationStyle[NotificationStyle.ADVANCED_BIGPIC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$push$sdk$client$core$ads$notification$NotificationStyle[NotificationStyle.ADVANCED_DETAIL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
