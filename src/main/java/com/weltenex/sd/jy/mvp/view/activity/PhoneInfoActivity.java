/*
 * Fills a device-information screen in one pass in initData. It shows brand, model, SDK level, the
 * IMEI from AppContext, total RAM, used and total storage, screen resolution and density. RAM is
 * read from the first line of /proc/meminfo. Storage adds removable, mounted external storage to
 * the data partition when that can be read. Views are injected by PhoneInfoActivity_ViewBinding,
 * and onViewClicked finishes the activity.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import common.utils.system.core.base.AppContext;

import lib.cleaner.module.main.bean.StorageInfo;

import app.base.ui.BaseActivity;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltenex.sd.jy.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class PhoneInfoActivity extends BaseActivity {

    @BindView(R.id.junk_title_txt)
    public TextView junkTitleTxt;
    @BindView(R.id.tv_phone_brand)
    public TextView tvPhoneBrand;
    @BindView(R.id.tv_phone_model)
    public TextView tvPhoneModel;
    @BindView(R.id.tv_phone_android_version)
    public TextView tvPhoneAndroidVersion;
    @BindView(R.id.tv_phone_imei)
    public TextView tvPhoneImei;
    @BindView(R.id.tv_phone_memory)
    public TextView tvPhoneMemory;
    @BindView(R.id.tv_phone_capacity)
    public TextView tvPhoneCapacity;
    @BindView(R.id.tv_phone_resolution)
    public TextView tvPhoneResolution;
    @BindView(R.id.tv_phone_dpi)
    public TextView tvPhoneDpi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_info;
    }

    @Override
    public void initData() {
        junkTitleTxt.setText("设备信息");
        tvPhoneBrand.setText(Build.BRAND);
        tvPhoneModel.setText(Build.MODEL);
        // Build.VERSION.SDK is the API level as a string, for example "28", not the release name.
        tvPhoneAndroidVersion.setText(Build.VERSION.SDK);
        tvPhoneImei.setText(AppContext.getImei(activity));

        // Total RAM: digits of the first /proc/meminfo line, given in kB
        long totalMemory;
        File memInfoFile = new File("/proc/meminfo");
        try (FileInputStream stream = new FileInputStream(memInfoFile)) {
            String firstLine = new BufferedReader(new InputStreamReader(stream)).readLine();
            StringBuffer digits = new StringBuffer();
            // Only the digits are kept, so "MemTotal: 3809604 kB" yields "3809604".
            for (char c : firstLine.toCharArray()) {
                if (c >= '0' && c <= '9') {
                    digits.append(c);
                }
            }
            // Converts kB to bytes: 3809604 * 1024 = 3,901,034,496.
            totalMemory = Long.parseLong(digits.toString()) * 1024L;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure shows 0 bytes. That covers an unreadable file, a null first line from an
            // empty stream, or a line with no digits that makes parseLong throw.
            totalMemory = 0L;
        }
        tvPhoneMemory.setText(AppContext.formatSize(totalMemory));

        StorageInfo externalInfo;
        // External storage is counted only when it is removable and mounted.
        if (Environment.isExternalStorageRemovable() && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalDirectory = Environment.getExternalStorageDirectory();
            try {
                StatFs externalFs = new StatFs(externalDirectory.getPath());
                long blockCount = externalFs.getBlockCount();
                long blockSize = externalFs.getBlockSize();
                long availableBlocks = externalFs.getAvailableBlocks();
                externalFs.getFreeBlocks();
                externalInfo = new StorageInfo();
                // Bytes are block count times block size, computed in long. For example, 1,000,000
                // blocks of 4096 bytes gives 4,096,000,000, which would overflow int.
                externalInfo.totalSize = blockCount * blockSize;
                externalInfo.availableSize = availableBlocks * blockSize;
            } catch (IllegalArgumentException e) {
                externalInfo = null;
            }
        } else {
            externalInfo = null;
        }
        File dataDirectory = Environment.getDataDirectory();
        StatFs dataFs = new StatFs(dataDirectory.getPath());
        long dataBlockSize = dataFs.getBlockSize();
        long dataBlockCount = dataFs.getBlockCount();
        long dataAvailableBlocks = dataFs.getAvailableBlocks();
        StorageInfo internalInfo = new StorageInfo();
        internalInfo.totalSize = dataBlockCount * dataBlockSize;
        internalInfo.availableSize = dataAvailableBlocks * dataBlockSize;
        long availableSize;
        long totalSize;
        // External figures are added only when the block above produced them; otherwise only the
        // data partition counts.
        if (externalInfo != null) {
            availableSize = externalInfo.availableSize + internalInfo.availableSize;
            totalSize = externalInfo.totalSize + internalInfo.totalSize;
        } else {
            availableSize = internalInfo.availableSize;
            totalSize = internalInfo.totalSize;
        }
        // Shown as used/total, where used = total - available. For example, a total of 64,000 with
        // 20,000 available shows 44,000 used before formatting.
        tvPhoneCapacity.setText(AppContext.formatSize(totalSize - availableSize) + "/" + AppContext.formatSize(totalSize));

        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Written as width*height in pixels of the default display, for example "1080*2160".
        tvPhoneResolution.setText(metrics.widthPixels + "*" + metrics.heightPixels);
        tvPhoneDpi.setText(activity.getResources().getDisplayMetrics().densityDpi + "dpi");
    }

    /**
     * The binding class puts a PhoneInfoClickListener, built with the binding and this activity,
     * on the title view.
     */
    @OnClick(R.id.junk_title_txt)
    public void onViewClicked() {
        finish();
    }
}
