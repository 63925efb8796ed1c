/*
 * Each loader reads a target size from the Context's resources or display metrics and hands it to
 * scale, which does a filtered Bitmap.createScaledBitmap.
 */
package push.sdk.client.core.image;

import android.content.Context;
import android.graphics.Bitmap;

/** Scales a message's loaded bitmaps to the size their place in the notification takes; null stays null. */
public class BitmapLoader {

    public static Bitmap loadLargeIcon(Context context, Bitmap bitmap) {
        int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        int height = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        return scale(bitmap, width, height);
    }

    /** Screen-wide, keeping the picture's proportions. */
    public static Bitmap loadBigPicture(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The height keeps the aspect ratio and is multiplied before the integer division: a
        // 600x300 picture on a 720-pixel-wide screen becomes 720x360.
        return scale(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth());
    }

    /** 48dp square, the size of notification_big_icon. */
    public static Bitmap loadBigIcon(Context context, Bitmap bitmap) {
        // Density turns dp into pixels and the cast drops the fraction: at density 2 the icon is
        // 96x96, and at density 1.5 it is 72x72.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        return scale(bitmap, size, size);
    }

    private static Bitmap scale(Bitmap bitmap, int width, int height) {
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
