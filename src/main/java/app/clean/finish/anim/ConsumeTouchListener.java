/*
 * Touch listener that reports every touch as handled, so the view it is set on swallows all
 * touches; the constructor ignores its argument.
 */
package app.clean.finish.anim;

import android.view.MotionEvent;
import android.view.View;

import app.clean.core.common.ui.view.fragment.ResultAnimationController;

public class ConsumeTouchListener implements View.OnTouchListener {

    public ConsumeTouchListener(ResultAnimationController host) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
