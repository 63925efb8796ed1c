/*
 * Runs a memory boost as the screen opens and animates its progress. initData reads total RAM,
 * ends the background processes of every other package, measures available memory again and
 * schedules CleanResultTask with the difference after 1.5 s, while message 3 keeps turning the
 * centre view. Helper tasks reach the activity's fields through the static accessors; animateIcon
 * schedules CleanAnimationTask, which ends cleaning so that the polled message 0 can finish the
 * screen. handler is built with this activity as its callback, so every message lands in
 * handleMessage.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import app.base.ui.BaseActivity;
import app.ui.base.core.listener.click.fragment.CleanAnimationTask;
import app.ui.base.core.listener.click.fragment.CleanResultTask;
import lib.cleaner.module.main.event.CleanFinishEvent;
import messaging.core.bus.BusManager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.weltenex.sd.jy.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * One-key memory boost. The background processes of every other installed app are ended and the
 * freed share of RAM is shown while launcher icons fly into the centre view; then the screen ends
 * with RESULT_OK and a CleanFinishEvent. Handler messages: 3 turns the centre view while waiting,
 * 2 shrinks it for the icons, 0 finishes once cleaning is false (checked every 300 ms).
 */
public class CleanActivity extends BaseActivity implements Handler.Callback {

    /**
     * The centre view: it turns during the wait, shrinks for the icons, and its centre is the
     * target point of animateIcon.
     */
    public View aniView;
    // Index 0 is the centre slot; CleanIconTask fills the others.
    public List<ImageView> iconViews = new ArrayList<ImageView>();
    /**
     * True from initData until CleanAnimationTask sets it false; message 0 keeps polling while it
     * is true.
     */
    public boolean cleaning;
    /**
     * Set and read through the static accessors by helper classes; nothing in this class computes
     * it.
     */
    public int cleanPercent;
    /**
     * Total RAM in bytes; stays 0 if /proc/meminfo cannot be read or parsed.
     */
    public long totalSize;
    public Handler handler = new Handler(this);
    /**
     * Created lazily by showMessage and then reused.
     */
    public Toast toast;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean;
    }

    @Override
    public void initData() {
        aniView = findViewById(R.id.ani_view);
        iconViews.add((ImageView) findViewById(R.id.iv_icon_0));
        iconViews.add((ImageView) findViewById(R.id.iv_icon_1));
        iconViews.add((ImageView) findViewById(R.id.iv_icon_2));
        iconViews.add((ImageView) findViewById(R.id.iv_icon_3));
        iconViews.add((ImageView) findViewById(R.id.iv_icon_4));
        // Set before any message is sent, so a 0 message that arrives early keeps waiting.
        cleaning = true;

        // Total RAM in bytes from "MemTotal: 3882000 kB", the first line of /proc/meminfo.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192)) {
            // Splitting on whitespace gives MemTotal:, 3882000 and kB; index 1 times 1024 gives
            // 3975168000 bytes.
            totalSize = Long.parseLong(reader.readLine().split("\\s+")[1]) * 1024;
        } catch (Exception e) {
            // Any failure, including a missing first line or a non-number, is only logged and
            // totalSize stays 0.
            e.printStackTrace();
        }

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Copied out before the processes are ended, because the same MemoryInfo object is
        // refilled below.
        long availBefore = memoryInfo.availMem;
        for (PackageInfo info : getPackageManager().getInstalledPackages(0)) {
            // Every installed package except this app's gets a kill request; the call only ends
            // processes the system counts as background.
            if (!info.packageName.equals(getPackageName())) {
                activityManager.killBackgroundProcesses(info.packageName);
            }
        }
        // Refills the same object, so availMem now holds the after value.
        activityManager.getMemoryInfo(memoryInfo);

        handler.sendEmptyMessage(3);
        // Freed bytes are after minus before, e.g. 1200 MB available before and 1500 MB after
        // passes 300 MB; the difference can be zero or negative if memory was taken meanwhile.
        handler.postDelayed(new CleanResultTask(this, memoryInfo.availMem - availBefore), 1500);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Each 3 turns the view a further quarter over 300 ms and requeues itself 300 ms
            // later, so the turning repeats back to back.
            case 3:
                ViewCompat.animate(aniView).rotationBy(90).setDuration(300).start();
                handler.sendEmptyMessageDelayed(3, 300);
                break;
            case 2:
                // rotation(0) is absolute, unlike rotationBy, so the view returns upright while
                // shrinking to 60%.
                ViewCompat.animate(aniView).rotation(0).scaleX(0.6f).scaleY(0.6f).setDuration(400).start();
                break;
            case 0:
                // Polls every 300 ms instead of being told, so the screen ends up to 300 ms after
                // cleaning turns false.
                if (cleaning) {
                    handler.sendEmptyMessageDelayed(0, 300);
                } else {
                    setResult(RESULT_OK);
                    BusManager.getInstance().post(new CleanFinishEvent());
                    finish();
                }
                break;
        }
        return true;
    }

    /**
     * Flies the icon into the centre view after delayMs. After the last icon has arrived the
     * centre view grows back and cleaning ends (CleanAnimationTask).
     */
    public void animateIcon(ImageView icon, int delayMs, boolean last) {
        // Offset from the icon's centre to the centre view's centre, e.g. centre view at x 400
        // with width 200 and icon at x 100 with width 80 gives dx = 400 + 100 - 100 - 40 = 360.
        float dx = aniView.getX() + aniView.getWidth() / 2f - icon.getX() - icon.getWidth() / 2f;
        float dy = aniView.getY() + aniView.getHeight() / 2f - icon.getY() - icon.getHeight() / 2f;
        // The icon moves onto that centre while scaling to zero, so it vanishes as it arrives; the
        // start delay staggers the icons.
        ViewCompat.animate(icon).translationX(dx).translationY(dy).scaleX(0f).scaleY(0f)
                .setStartDelay(delayMs).setDuration(500).start();
        if (last) {
            // Runs after the last icon's delay plus its 500 ms duration, that is, when that icon
            // has arrived.
            handler.postDelayed(new CleanAnimationTask(this, false), delayMs + 500);
        }
    }

    /**
     * One toast is reused, so repeated messages replace each other instead of queueing.
     */
    public void showMessage(String message) {
        if (toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * Static accessors read and set this activity's public state for other classes; each setter
     * returns the value it stored.
     */
    public static View getAniView(CleanActivity activity) {
        return activity.aniView;
    }

    public static boolean setCleaning(CleanActivity activity, boolean cleaning) {
        activity.cleaning = cleaning;
        return cleaning;
    }

    public static List<ImageView> getIconViews(CleanActivity activity) {
        return activity.iconViews;
    }

    public static int getCleanPercent(CleanActivity activity) {
        return activity.cleanPercent;
    }

    public static int setCleanPercent(CleanActivity activity, int percent) {
        activity.cleanPercent = percent;
        return percent;
    }

    public static long getTotalSize(CleanActivity activity) {
        return activity.totalSize;
    }

    public static Handler getHandler(CleanActivity activity) {
        return activity.handler;
    }
}
