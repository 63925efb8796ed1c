/*
 * Callback contract for tick times in milliseconds, state changes and enabled changes.
 */
package app.ui.base.core.listener.click.animation;

public interface AnimationCallback {
    void onTick(long millis);

    void onStateChanged(boolean state);

    void onEnabledChanged(boolean enabled);
}
