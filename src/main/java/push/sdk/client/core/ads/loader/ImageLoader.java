/*
 * Only declares Target, the callback that receives one message's loaded bitmaps together in a
 * single varargs call.
 */
package push.sdk.client.core.ads.loader;

import android.graphics.Bitmap;

public class ImageLoader {

    /** Takes the loaded bitmaps of one message: large icon, big picture, big icon (each may be null). */
    public interface Target {
        void applyBitmaps(Bitmap... bitmaps);
    }
}
