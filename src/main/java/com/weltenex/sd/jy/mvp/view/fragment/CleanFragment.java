/*
 * Shows memory and storage usage as two arc gauges and opens tool screens from four cards.
 * refreshUsage works out the used share of RAM from the system's available memory and the total in
 * /proc/meminfo. It works out the used share of storage from StatFs on the data directory, plus
 * removable external storage when it is mounted. Each gauge is reset to zero, and a timer task
 * receives its target percentage. refreshUsage runs from initData and again whenever a
 * CleanFinishEvent arrives.
 */
package com.weltenex.sd.jy.mvp.view.fragment;

import app.base.ui.BaseFragment;
import lib.cleaner.module.main.event.CleanFinishEvent;
import lib.cleaner.module.main.bean.StorageInfo;
import lib.cleaner.module.main.mvp.view.fragment.ProcessProgressTask;
import lib.cleaner.module.main.mvp.view.fragment.StorageProgressTask;
import app.net.http.DebugLog;
import lib.log.writer.LogWriter;
import common.utils.system.core.base.AppContext;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;
import com.weltenex.sd.jy.mvp.view.activity.PhoneInfoActivity;
import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;
import com.weltenex.sd.jy.mvp.view.activity.UninstallActivity;
import com.weltenex.sd.jy.widget.customview.ArcProgress;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Timer;

public class CleanFragment extends BaseFragment {

    @BindView(R.id.arc_store)
    public ArcProgress arcStore;
    @BindView(R.id.arc_process)
    public ArcProgress arcProcess;
    @BindView(R.id.capacity)
    public TextView capacity;


    /**
     * Replaced by a new Timer on every refreshUsage; the static getters below give other classes
     * access to it.
     */
    public Timer processTimer;
    public Timer storageTimer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clean;
    }

    @Override
    public void onMessageEvent(Object o) {
        if (o instanceof CleanFinishEvent) {
            refreshUsage();
        }
    }


    @Override
    public void initData() {
        refreshUsage();
    }

    public final void refreshUsage() {
        processTimer = null;
        storageTimer = null;
        processTimer = new Timer();
        storageTimer = new Timer();
        //进程内存
        ActivityManager activityManager = (ActivityManager) super.context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        long avail = memoryInfo.availMem;
        long total = 0;

        try (FileReader fileReader = new FileReader("/proc/meminfo");
             BufferedReader bufferedReader = new BufferedReader(fileReader, 8192)) {
            // The first line of /proc/meminfo is the MemTotal entry in kB, e.g. "MemTotal: 4000000
            // kB" splits into "MemTotal:", "4000000" and "kB", so array[1] is the total.
            String[] array = bufferedReader.readLine().split("\\s+");

            // Logs each token when debug logging is on; the tab appended to s only affects the
            // logged text.
            for (String s : array) {
                s = s + "\t";
                if (DebugLog.enabled)
                    LogWriter.logger.log(s);
            }
            total = Integer.valueOf(array[1]).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Converts kB to bytes so the total matches availMem, which is in bytes.
        total = total * 1024;
        // Example: a total of 4,000,000 kB is 4,096,000,000 bytes; with availMem at 1,024,000,000,
        // used is 3,072,000,000 and processAim is 0.75 × 100 = 75.
        double used = total - avail;
        double processAim = used / total;
        processAim = processAim * 100;
        // The gauge starts at zero, and the task first runs after 50 ms and then every 20 ms,
        // carrying the target percentage.
        arcProcess.setProgress(0);
        processTimer.schedule(new ProcessProgressTask(this, processAim), 50, 20);

        //存储容量

        StorageInfo externalInfo = null;

        //外置存储
        if (Environment.isExternalStorageRemovable() && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // External storage only counts when it is removable and mounted; an
            // IllegalArgumentException from StatFs leaves externalInfo null, so only internal
            // storage is summed.
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            try {
                StatFs statFs = new StatFs(externalStorageDirectory.getPath());
                //拿到block的数量
                long blockCount = statFs.getBlockCount();
                //拿到block的大小
                long blockSize = statFs.getBlockSize();
                long availableBlocks = statFs.getAvailableBlocks();
                long freeBlocks = statFs.getFreeBlocks();
                // externalInfo is created only after every StatFs read has succeeded, so a partly
                // filled object is never summed.
                externalInfo = new StorageInfo();
                //block总数*block大小 = sdcard总大小
                externalInfo.totalSize = blockCount * blockSize; // Unit Byte
                // Available space is taken from getAvailableBlocks, not getFreeBlocks.
                externalInfo.availableSize = availableBlocks * blockSize;
            } catch (IllegalArgumentException e) {
                // external storage is left out of the totals
            }

        }

        //内置存储（手机）
        File dataDirectory = Environment.getDataDirectory();
        StatFs dataStats = new StatFs(dataDirectory.getPath());
        long dataBlockSize = dataStats.getBlockSize();
        long dataBlockCount = dataStats.getBlockCount();
        long dataAvailableBlocks = dataStats.getAvailableBlocks();

        StorageInfo internalInfo = new StorageInfo();
        // Sizes are block count times block size in bytes, e.g. 1,000,000 blocks of 4096 bytes is
        // 4,096,000,000 bytes.
        internalInfo.totalSize = dataBlockCount * dataBlockSize;
        internalInfo.availableSize = dataAvailableBlocks * dataBlockSize;

        long storageTotal = 0;
        long storageAvailable = 0;
        if (externalInfo != null) {
            storageAvailable = externalInfo.availableSize + internalInfo.availableSize;
            storageTotal =  externalInfo.totalSize + internalInfo.totalSize;
        } else {
            storageAvailable =  internalInfo.availableSize;
            storageTotal =  internalInfo.totalSize;
        }

        // Example: a 64 GB total with 16 GB available gives 48 GB used and a storageAim of 75; the
        // cast to double keeps the division from truncating to 0.
        long storageUsed = storageTotal - storageAvailable;
        double storageAim = (double) storageUsed / storageTotal;
        storageAim = storageAim * 100;
        // AppContext.formatSize turns both byte counts into the used/total label.
        capacity.setText(AppContext.formatSize(storageUsed) + "/" + AppContext.formatSize(storageTotal));
        arcStore.setProgress(0);
        storageTimer.schedule(new StorageProgressTask(this, storageAim), 50, 20);
    }

    @OnClick({R.id.card1, R.id.card2, R.id.card3, R.id.card4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card1://一键清理
                // The extra uses a string resource as its key and "home" as its value; the result
                // comes back under request code 0x0d.
                Intent intent = new Intent(activity, CleanActivity.class);
                intent.putExtra(getString(R.string.one_key_clean), "home");
                startActivityForResult(intent, 0x0d);
                break;
            case R.id.card2:
                Intent silverIntent = new Intent(AppContext.context, SilverActivity.class);
                startActivity(silverIntent);
                break;
            case R.id.card3://手机助手
                Intent phoneInfoIntent = new Intent(AppContext.context, PhoneInfoActivity.class);
                startActivity(phoneInfoIntent);
                break;
            case R.id.card4://软件卸载
                // The uninstall screen needs usage access; when the usage-stats app op is not
                // MODE_ALLOWED, the usage access settings screen opens instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AppOpsManager appOps = (AppOpsManager) this.getContext().getSystemService(Context.APP_OPS_SERVICE);
                    int mode = 0;
                    // Always true inside the Lollipop branch, so mode is read from checkOpNoThrow,
                    // which reports a denial as a mode value rather than throwing.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                                android.os.Process.myUid(), this.getContext().getPackageName());
                    }
                    boolean granted = mode == AppOpsManager.MODE_ALLOWED;
                    if (!granted) {
                        Intent usageAccessIntent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        startActivityForResult(usageAccessIntent, 1101);
                    } else {
                        Intent uninstallIntent = new Intent(AppContext.context, UninstallActivity.class);
                        startActivity(uninstallIntent);
                    }
                } else {
                    // Below Lollipop, no usage access check is made.
                    Intent uninstallIntent = new Intent(AppContext.context, UninstallActivity.class);
                    startActivity(uninstallIntent);
                }
                break;
        }
    }

    /**
     * Static accessors that let other classes reach the current timers.
     */
    public static Timer getProcessTimer(CleanFragment fragment) {
        return fragment.processTimer;
    }

    public static Timer getStorageTimer(CleanFragment fragment) {
        return fragment.storageTimer;
    }

}
