/*
 * Moves a view horizontally, never vertically, at constant speed for 1.5 seconds, covering twice
 * the given width in pixels.
 */
package app.clean.core.common.anim;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Sweeps a view from just off the left edge to the right edge of a screen of the given width.
 */
public class ScanAnimation extends TranslateAnimation {

    public ScanAnimation(int width) {
        super(-width, width, 0, 0);
        setDuration(1500);
        setInterpolator(new LinearInterpolator());
    }
}
