package app.ui.base.core.uninstall;

/**
 * Set on AppListHelper by UninstallActivity; ShowAppListTask reads it back to reach the activity.
 */
public interface UninstallCallback {
}
