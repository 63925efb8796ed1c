/*
 * Callback through which a list row reports its action, identified only by its index.
 */
package app.model;

/**
 * A row's own action, by its position in the list.
 */
public interface AppActionCallback {
    void onAction(int position);
}
