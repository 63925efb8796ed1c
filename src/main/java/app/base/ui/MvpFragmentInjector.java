/*
 * Fills an MvpFragment's presenter field from a Provider. injectMembers needs presenterProvider
 * set beforehand and rejects a null instance, while the static injectPresenter performs no null
 * check.
 */
package app.base.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpFragmentInjector<T extends Attachable>
    implements MembersInjector<MvpFragment<T>> {

  public Provider<T> presenterProvider;

  @Override
  public void injectMembers(final MvpFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static <T extends Attachable> void injectPresenter(
      MvpFragment<T> instance, Provider<T> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
