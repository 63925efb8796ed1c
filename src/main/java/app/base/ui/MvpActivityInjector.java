/*
 * Fills an MvpActivity's presenter field from a Provider. injectMembers needs presenterProvider
 * set beforehand and rejects a null instance, while the static injectPresenter performs no null
 * check.
 */
package app.base.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpActivityInjector<T extends Attachable>
    implements MembersInjector<MvpActivity<T>> {

  public Provider<T> presenterProvider;

  @Override
  public void injectMembers(final MvpActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static <T extends Attachable> void injectPresenter(
      MvpActivity<T> instance, Provider<T> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
