/*
 * Animation hook given to the result list adapter; it only keeps the fragment that created it.
 */
package app.clean.finish.anim;

import app.ui.base.core.listener.click.animation.AnimationHook;

public class CleanResultListener implements AnimationHook {
    public final CleanFinishFragment fragment;

    public CleanResultListener(CleanFinishFragment fragment) {
        this.fragment = fragment;
    }
}
