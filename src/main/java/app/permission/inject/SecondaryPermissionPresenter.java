/*
 * Presenter for the content pages, holding the ActivityDependency it was built with; through
 * BasePresenter its view type is MessageView.
 */
package app.permission.inject;

import app.base.ui.BasePresenter;
import app.base.ui.MessageView;
import app.ui.base.core.dependency.ActivityDependency;

/**
 * The content pages' presenter.
 */
public class SecondaryPermissionPresenter extends BasePresenter<MessageView> {
    public final ActivityDependency dependency;

    public SecondaryPermissionPresenter(ActivityDependency dependency) {
        this.dependency = dependency;
    }
}
