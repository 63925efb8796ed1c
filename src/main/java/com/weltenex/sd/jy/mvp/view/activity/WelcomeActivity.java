/*
 * Decides on launch between navigating after a delay and asking for consent. With the agreement
 * flag stored, WelcomeNavigateTask runs 2 s later; otherwise the privacy dialog is shown, its
 * buttons go to WelcomeAgreeListener and back goes to onCancel. Helpers act on the activity
 * through the static methods: saveAgreement stores the flag and schedules navigation, and exitApp
 * finishes the screen.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.dialog.CenterDialog;
import com.weltenex.sd.jy.mvp.view.dialog.PrivacyPolicyDialog;

import app.net.http.PreferenceHolder;
import app.ui.base.core.listener.click.fragment.WelcomeAgreeListener;
import app.ui.base.core.listener.click.fragment.WelcomeDialogListener;
import app.ui.base.core.listener.click.fragment.WelcomeNavigateTask;

/**
 * Launcher screen: asks for privacy consent on a first launch, then goes on to login or main.
 */
public class WelcomeActivity extends Activity implements DialogInterface.OnCancelListener {

    public static final long WELCOME_DELAY = 2000L;

    /**
     * Holds the delayed navigation on the main looper; onDestroy clears it, so the task never runs
     * after the screen is gone.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public PrivacyPolicyDialog privacyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Reads the preferences the application set in its onCreate; false when the key has never
        // been written.
        if (PreferenceHolder.getInstance().preferences.getBoolean("agreement", false)) {
            scheduleNavigation(this);
            // Returning here keeps the dialog from being built once consent is on record.
            return;
        }
        privacyDialog = new PrivacyPolicyDialog(this);
        privacyDialog.setOnDialogClickListener(new WelcomeAgreeListener(this));
        privacyDialog.setOnCancelListener(this);
        privacyDialog.show();
    }

    /**
     * The consent dialog was left with back: the welcome dialog asks once more.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Not cancelable, so back does not close this dialog; only its two buttons, through the
        // listener, can.
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_welcome, new int[]{R.id.dialog_tv_back, R.id.dialog_tv_agree}, false);
        dialog.setOnDialogClickListener(new WelcomeDialogListener(this));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static void scheduleNavigation(WelcomeActivity activity) {
        activity.handler.postDelayed(new WelcomeNavigateTask(activity), WELCOME_DELAY);
    }

    public static void exitApp(WelcomeActivity activity) {
        activity.finish();
    }

    public static void setPrivacyDialog(WelcomeActivity activity, PrivacyPolicyDialog dialog) {
        activity.privacyDialog = dialog;
    }

    public static void saveAgreement(WelcomeActivity activity) {
        SharedPreferences.Editor editor = PreferenceHolder.getInstance().preferences.edit();
        editor.putBoolean("agreement", true);
        // commit writes synchronously, so the flag is stored before navigation is scheduled.
        editor.commit();
        scheduleNavigation(activity);
    }
}
