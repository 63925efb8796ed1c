/*
 * Maps each NotificationStyle ordinal to a fixed case number from 1 to 5, so code can branch on a
 * style by that number.
 */
package push.notification;

public class NotificationStyleMapper {

    /**
     * Sized from values() so any ordinal indexes safely; a style with no assignment keeps the
     * default 0.
     */
    public static final int[] CASE_BY_ORDINAL = new int[NotificationStyle.values().length];

    static {
        // Each NoSuchFieldError is caught on its own, so a missing constant leaves just its slot
        // at 0 and class initialization still completes.
        try {
            CASE_BY_ORDINAL[NotificationStyle.NORMAL_BLACK_BACKGROUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[NotificationStyle.NORMAL_DARK_BACKGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[NotificationStyle.NORMAL_WHITE_BACKGROUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[NotificationStyle.ADVANCED_BIGPIC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[NotificationStyle.ADVANCED_DETAIL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
