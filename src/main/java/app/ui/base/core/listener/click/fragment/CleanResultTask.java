/*
 * Runs when cleaning ends. It queries launcher activities, computes the cleaned share of total
 * memory as a whole percentage with a floor of 3, and sends handler messages. Then it posts
 * CleanIconTask 400 ms later with the icon view count, the app list and the package manager.
 */
package app.ui.base.core.listener.click.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

import java.util.List;

/**
 * 清理内存结果任务
 */
public class CleanResultTask implements Runnable {

    public final CleanActivity activity;

    public final long cleanedBytes;

    public CleanResultTask(CleanActivity activity, long cleanedBytes) {
        this.activity = activity;
        this.cleanedBytes = cleanedBytes;
    }

    @Override
    public void run() {
        // A MAIN intent in the LAUNCHER category matches the apps a home screen lists;
        // CleanIconTask loads their icons.
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        int count = CleanActivity.getIconViews(activity).size();
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(resolveIntent, 0);

        //清理百分比
        CleanActivity.setCleanPercent(activity, (int) (Math.abs(cleanedBytes * 100) / CleanActivity.getTotalSize(activity) + 0.5f));

        Log.d("CleanActivity", "onAnimationEnd: mSize: /内存总量:" + CleanActivity.getTotalSize(activity)
                + "/清理量:" + cleanedBytes + "/清理百分比:" + CleanActivity.getCleanPercent(activity));

        // The long division truncates before 0.5f is added. For example, 1 MB cleaned of 4096 MB
        // gives 100/4096 = 0, then int(0.5) = 0, which is raised to 3 here so the result never
        // shows zero.
        if (CleanActivity.getCleanPercent(activity) == 0) {
            CleanActivity.setCleanPercent(activity, 3);
        }
        Log.d("CleanActivity", new StringBuilder("run: 清理百分比 ").append(CleanActivity.getCleanPercent(activity)).toString());

        // Pending message 3 is removed before message 2 is sent, so a queued 3 cannot run after
        // this point.
        CleanActivity.getHandler(activity).removeMessages(3);
        CleanActivity.getHandler(activity).sendEmptyMessage(2);

        // The task passes itself as owner because CleanIconTask reads the activity through
        // owner.activity.
        CleanActivity.getHandler(activity).postDelayed(new CleanIconTask(this,count,activities,pm), 400);
    }

}
