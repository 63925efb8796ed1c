/*
 * Runs once through Robolectric with native graphics, so drawing produces real pixels. The launch
 * activity is found through the package manager and built with full setup, collectTexts gathers
 * its visible texts, and the window is drawn into a bitmap. A dialog that is showing has its texts
 * added and is drawn centred over a darkened screen before the PNG is written.
 */
package com.weltenex.sd.jy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would (the manifest's launcher, inside MyApp), prints the screen that
 * is up with its texts and saves a picture of it to target/start-screen.png. Not a test: run it
 * with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The account server can't be had here: its stand-in answers the app's log-in and register.
        stubs.account.AccountServer.install();
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity is loaded by the name the manifest declares, so a change of launcher needs
        // no edit here; with no launcher, launch is null and this line throws.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        View root = activity.getWindow().getDecorView().getRootView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        // The bitmap takes the root's laid-out size; with the config's 360x640 dp at density 2
        // that is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A dialog lives in its own window, so the root's draw leaves it out; only the latest
        // dialog is looked at.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            texts.append("Dialog:\n");
            collectTexts(dialogRoot, texts);
            // Alpha 96 of 255 lays black at about 38% over the screen, for the dim behind the
            // dialog.
            canvas.drawARGB(96, 0, 0, 0);
            // Half the size difference centres the dialog: a 600-pixel-wide dialog on a 720-pixel
            // screen shifts 60 pixels right.
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        System.out.println("Screen up: " + activity.getClass().getName() + "\n" + texts);
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
