/*
 * No-op ViewPropertyAnimatorListener with empty start, end and cancel callbacks, so subclasses
 * override only the events they need.
 */
package app.ui.base.core.listener.click.animation;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

public class ViewAnimatorAdapter implements ViewPropertyAnimatorListener {
    @Override
    public void onAnimationStart(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {

    }

    @Override
    public void onAnimationCancel(View view) {

    }
}
