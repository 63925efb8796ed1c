/*
 * Shows the message briefly as a toast with the activity as context; it creates a toast, so it
 * must run on a thread with a looper, normally the main one.
 */
package app.clean.core.common.ui.view.action;

import android.widget.Toast;

import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;

/**
 * Shows a scanner message to the user.
 */
public class MessageTask implements Runnable {

    public final SilverActivity activity;

    public final String message;

    public MessageTask(SilverActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

}
