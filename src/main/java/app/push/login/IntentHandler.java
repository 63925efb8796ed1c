/*
 * Callback that receives an Intent to act on.
 */
package app.push.login;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
