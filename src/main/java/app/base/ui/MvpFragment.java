/*
 * Fragment counterpart of MvpActivity, except that the presenter is attached in onViewCreated
 * after onViewReady and is detached and disposed in onDestroyView. The presenter is therefore
 * linked only while a view exists, and because BaseFragment reuses its root view, onViewCreated
 * attaches it again each time the view is recreated. buildComponent assembles a
 * FragmentComponentImpl in the same way as the activity version. showMessage toasts using the
 * context stored in onAttach.
 */
package app.base.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.weltenex.sd.jy.app.MyApp;

import app.di.component.AppComponent;
import app.di.component.FragmentComponent;
import app.di.component.FragmentComponentImpl;
import app.core.mvp.base.di.module.FragmentPresenterBinder;

import javax.inject.Inject;

public abstract class MvpFragment<T extends Attachable> extends BaseFragment
    implements MessageView {

  @Inject public T presenter;

  public FragmentComponent buildComponent() {
    // assemble the component builder by hand
    FragmentComponentImpl.Builder builder = new FragmentComponentImpl.Builder(null);
    // Fails fast when the application component is not available yet.
    AppComponent appComponent = MyApp.appComponent();
    if (appComponent == null) {
      throw new NullPointerException();
    }
    builder.appComponent = appComponent;
    FragmentPresenterBinder presenterBinder = createPresenterBinding();
    if (presenterBinder == null) {
      throw new NullPointerException();
    }
    builder.fragmentPresenterBinder = presenterBinder;
    if (builder.fragmentPresenterBinder == null) {
      throw new IllegalStateException(FragmentPresenterBinder.class
          .getCanonicalName() + " must be set");
    }
    if (builder.appComponent == null) {
      throw new IllegalStateException(AppComponent.class
          .getCanonicalName() + " must be set");
    }
    return new FragmentComponentImpl(builder, null);
  }

  /**
   * Subclasses can return a different binder; returning null makes buildComponent throw.
   */
  public FragmentPresenterBinder createPresenterBinding() {
    return new FragmentPresenterBinder(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The presenter must be a BasePresenter for this cast to succeed; disposing here stops work
    // started for the view that is going away.
    if (presenter != null) {
      ((BasePresenter) presenter).view = null;
      if (((BasePresenter) presenter).disposable != null) {
        ((BasePresenter) presenter).disposable.dispose();
      }
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // onViewReady runs before the presenter is attached, so it must not rely on the presenter
    // calling back into this view.
    onViewReady();
    if (presenter != null) {
      ((BasePresenter) presenter).view = this;
    }
  }

  public abstract void onViewReady();

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void showMessage(String message) {
    // Uses the context stored in onAttach, so this works only while the fragment is attached.
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }
}
