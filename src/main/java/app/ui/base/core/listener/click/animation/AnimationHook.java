/*
 * Empty marker interface that declares no methods for implementers.
 */
package app.ui.base.core.listener.click.animation;

public interface AnimationHook {
}
