/*
 * Presenter base holding the attached view and its disposables.
 */
package app.base.ui;

import async.core.disposable.DisposableHolder;

public class BasePresenter<T extends MessageView> implements Attachable<T> {

  public T view;

  public DisposableHolder disposable;
}
