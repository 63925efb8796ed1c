/*
 * Bridges the end of a view animation to CleanFinishTask, handing it the activity and the cleaning
 * flag stored in the task this listener was built with.
 */
package app.ui.base.core.listener.click.fragment;

import android.view.View;

import app.ui.base.core.listener.click.animation.ViewAnimatorAdapter;

/**
 * When the centre view has grown back, the task's cleaning value becomes the activity's cleaning state
 * (CleanFinishTask); false lets the waiting finish message end the screen.
 */
public class CleanAnimationListener extends ViewAnimatorAdapter {

    public final CleanAnimationTask task;

    public CleanAnimationListener(CleanAnimationTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationEnd(View view) {
        // Both values are read from the task when the animation ends, not when the listener is
        // made.
        new CleanFinishTask(task.activity, task.cleaning).run();
    }

}
