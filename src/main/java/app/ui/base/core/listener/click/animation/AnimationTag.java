/*
 * Empty marker interface that declares no methods or constants.
 */
package app.ui.base.core.listener.click.animation;

public interface AnimationTag {
}
