/*
 * Presenter that asks the system for the phone-state and external-storage permissions in a single
 * request.
 */
package app.permission.inject;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import app.base.ui.BasePresenter;
import app.base.ui.MessageView;
import app.ui.base.core.dependency.ActivityDependency;

/**
 * The main screen's presenter: asks for the runtime permissions the app uses.
 */
public class PermissionPresenter extends BasePresenter<MessageView> {
    /**
     * These are asked together, and the user may grant some while denying others.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public final ActivityDependency dependency;

    public PermissionPresenter(ActivityDependency dependency) {
        this.dependency = dependency;
    }

    public void requestPermissions(Activity activity) {
        // The answer comes back to the activity's onRequestPermissionsResult with request code 1,
        // and permissions that are already granted are reported without a prompt.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, 1);
    }
}
