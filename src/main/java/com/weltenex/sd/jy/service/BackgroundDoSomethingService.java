/*
 * Splits a clean into a synchronous record step and an asynchronous delete step that share
 * CleanStateManager.pendingSelection. start records the selection's size in several preference
 * stores on the caller's thread and then starts the service; onStartCommand takes the selection,
 * clears it and runs the clean on the shared executor, posting CleanFinishEvent and stopping
 * itself afterwards. A start with no pending selection stops the service at once and posts no
 * event.
 */
package com.weltenex.sd.jy.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;

import java.io.File;

import app.clean.core.common.junk.AppCacheEntry;
import app.clean.core.common.junk.AppEntry;
import app.clean.core.common.junk.CacheItem;
import app.clean.core.common.junk.CacheSubItem;
import app.clean.core.common.junk.RamEntry;
import app.clean.core.common.scan.JunkScanner;
import app.clean.core.common.state.CleanStateManager;
import app.net.http.ExecutorHolder;
import app.net.http.FileDeleteTask;
import common.utils.system.core.base.AppContext;
import lib.cleaner.module.main.event.CleanFinishEvent;
import messaging.core.bus.BusManager;

/**
 * Cleans the selection left in CleanStateManager: start records its size, before the caller's
 * result page reads it; the service then deletes the selected files and ends the selected
 * background apps off the main thread, and posts CleanFinishEvent when done.
 */
public class BackgroundDoSomethingService extends Service {

    /**
     * The two strings are what the callers pass (empty); the clean needs nothing from them.
     */
    public static void start(Context context, String action, String extra) {
        SilverActivity.JunkSelection selection = CleanStateManager.getInstance(context).pendingSelection;
        // With no selection nothing is recorded, yet the service is still started and then stops
        // itself.
        if (selection != null) {
            recordSize(context, selection.totalSize);
        }
        context.startService(new Intent(context, BackgroundDoSomethingService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        CleanStateManager manager = CleanStateManager.getInstance(this);
        final SilverActivity.JunkSelection selection = manager.pendingSelection;
        // Taken and cleared together, so a second start for the same selection finds null and does
        // not clean twice.
        manager.pendingSelection = null;
        if (selection == null) {
            // stopSelf with the start id stops only if this is the latest start request, so a
            // newer pending request keeps the service alive.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The found junk is going, so the next SilverActivity scans again.
        JunkScanner.getInstance(this).finished = false;
        // File deletion and process ending run off the main thread, and onStartCommand returns at
        // once.
        ExecutorHolder.executor.execute(new Runnable() {
            @Override
            public void run() {
                clean(selection);
                BusManager.getInstance().post(new CleanFinishEvent());
                // Uses this request's id, so the service stays up if a later request arrived
                // meanwhile.
                stopSelf(startId);
            }
        });
        // Not sticky: the system does not recreate the service after its process is killed, and
        // the selection has already been cleared.
        return START_NOT_STICKY;
    }

    /**
     * Last, all-time and today's clean sizes, and the clean's time, which lets SilverActivity show
     * this result again for a while.
     */
    private static void recordSize(Context context, long size) {
        SharedPreferences setting = context.getSharedPreferences("clean_setting_preference", Context.MODE_PRIVATE);
        // Last and running total, e.g. a stored total of 500 and a size of 200 stores 700, with
        // 200 as the last size.
        setting.edit()
                .putLong("clean_size_last_time", size)
                .putLong("clean_size_total", setting.getLong("clean_size_total", 0) + size)
                .apply();
        SharedPreferences temp = context.getSharedPreferences("temp", Context.MODE_PRIVATE);
        String todayKey = AppContext.getTodayCleanSizeKey();
        // Adds to whatever is already stored under the key AppContext returns for today.
        temp.edit().putLong(todayKey, temp.getLong(todayKey, 0) + size).apply();
        // The clean's time in milliseconds since the epoch.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("clear_date", System.currentTimeMillis()).apply();
        common.util.AppContext.putBoolean(context, "clean_result_cache", true);
    }

    /**
     * A selected app cache goes whole, else its selected folders; a selected running app is ended.
     */
    private void clean(SilverActivity.JunkSelection selection) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (CacheItem item : selection.items) {
            for (AppEntry entry : item.entries) {
                // Entries that are neither RamEntry nor AppCacheEntry are skipped.
                if (entry instanceof RamEntry) {
                    // Status 1 marks a selected entry.
                    if (entry.status == 1) {
                        am.killBackgroundProcesses(((RamEntry) entry).packageName);
                    }
                } else if (entry instanceof AppCacheEntry) {
                    for (CacheSubItem subItem : ((AppCacheEntry) entry).subItems) {
                        // e.g. an unselected cache whose sub-items have status 1, 0 and 1 deletes
                        // only the first and third paths.
                        if (entry.status == 1 || subItem.status == 1) {
                            // Runs inline on the executor thread, one path after another.
                            new FileDeleteTask(new File(subItem.path)).run();
                        }
                    }
                }
            }
        }
    }
}
