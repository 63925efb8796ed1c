/*
 * Wraps an IntentHandler so that running it as a Runnable passes a new, empty Intent to that
 * handler.
 */
package app.push.login;

import android.content.Intent;

public class IntentDispatcher implements Runnable {
    public final IntentHandler handler;

    public IntentDispatcher(IntentHandler intentHandler) {
        this.handler = intentHandler;
    }

    @Override
    public void run() {
        this.handler.handle(new Intent());
    }
}
