/*
 * Contract that lets a presenter show a text message to the user.
 */
package app.base.ui;

public interface MessageView {
  void showMessage(String msg);
}
