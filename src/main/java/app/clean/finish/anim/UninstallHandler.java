/*
 * Stateless handler: it keeps no fragment reference and passes each message to default Handler
 * handling.
 */
package app.clean.finish.anim;

import android.os.Handler;
import android.os.Message;

public class UninstallHandler extends Handler {

    public UninstallHandler(UninstallFragment fragment) {
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
