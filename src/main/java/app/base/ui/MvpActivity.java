/*
 * Activity base tied to an injected presenter. afterBind calls initViews and then sets this
 * activity as the presenter's view, and onDestroy clears that view and disposes the presenter's
 * pending work. buildComponent assembles an ActivityComponentImpl from the application component
 * and the binder returned by createPresenterBinding, which subclasses may override. showMessage
 * shows a short toast.
 */
package app.base.ui;

import android.widget.Toast;

import com.weltenex.sd.jy.app.MyApp;

import app.di.component.ActivityComponent;
import app.di.component.ActivityComponentImpl;
import app.di.component.AppComponent;
import app.core.mvp.base.di.module.ActivityPresenterBinder;

import javax.inject.Inject;

public abstract class MvpActivity<T extends Attachable> extends BaseActivity
    implements MessageView {

  @Inject public T presenter;

  @Override public void afterBind() {
    // initViews runs before the presenter is attached, so a presenter is not yet wired to this
    // view during that call.
    initViews();
    // The cast expects the presenter to be a BasePresenter; a non-null presenter of any other
    // Attachable type throws ClassCastException.
    if (presenter != null) {
      ((BasePresenter) presenter).view = this;
    }
  }

  ////////////////// Dependency Injection ///////////////

  public ActivityComponent buildComponent() {
    // assemble the component builder by hand
    ActivityComponentImpl.Builder builder = new ActivityComponentImpl.Builder(null);
    AppComponent appComponent = MyApp.appComponent();
    // Fails fast when the application component is not available yet.
    if (appComponent == null) {
      throw new NullPointerException();
    }
    builder.appComponent = appComponent;
    ActivityPresenterBinder presenterBinder = createPresenterBinding();
    if (presenterBinder == null) {
      throw new NullPointerException();
    }
    builder.activityPresenterBinder = presenterBinder;
    if (builder.activityPresenterBinder == null) {
      throw new IllegalStateException(ActivityPresenterBinder.class
          .getCanonicalName() + " must be set");
    }
    if (builder.appComponent == null) {
      throw new IllegalStateException(AppComponent.class
          .getCanonicalName() + " must be set");
    }
    return new ActivityComponentImpl(builder, null);
  }

  public abstract void initViews();

  /**
   * Subclasses can return a different binder; returning null makes buildComponent throw.
   */
  public ActivityPresenterBinder createPresenterBinding() {
    return new ActivityPresenterBinder(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Clearing the view keeps the presenter from holding on to the destroyed activity, and
    // disposing stops its pending work.
    if (presenter != null) {
      ((BasePresenter) presenter).view = null;
      if (((BasePresenter) presenter).disposable != null) {
        ((BasePresenter) presenter).disposable.dispose();
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void showMessage(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }
}
