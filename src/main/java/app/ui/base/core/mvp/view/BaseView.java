/*
 * A one-method contract a screen implements to attach its click and other listeners.
 */
package app.ui.base.core.mvp.view;

/**
 * A screen that wires its listeners once its views exist.
 */
public interface BaseView {
    void initListener();
}
