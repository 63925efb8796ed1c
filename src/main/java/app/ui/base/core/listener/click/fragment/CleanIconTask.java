/*
 * Second stage of the clean result, posted by CleanResultTask with the icon view count, the
 * resolved launcher activities and the package manager. It fills icon views with app icons and
 * animates them with staggered delays. It then shows the clean percentage as a message and sends
 * handler message 0 after 300 ms.
 */
package app.ui.base.core.listener.click.fragment;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.ImageView;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

import java.util.List;

/**
 * 清理图标任务
 */
public class CleanIconTask implements Runnable {

    public final CleanResultTask owner;

    public final int count;

    public final List<ResolveInfo> activities;

    public final PackageManager pm;

    public CleanIconTask(CleanResultTask owner, int count, List<ResolveInfo> activities, PackageManager pm) {
        this.owner = owner;
        this.count = count;
        this.activities = activities;
        this.pm = pm;
    }

    @Override
    public void run() {
        // Index 0 is skipped. If count is 1 or less, no icon is animated.
        for (int i = 1; i < count; ++i) {
            ImageView iv = CleanActivity.getIconViews(owner.activity).get(i);
            // Icons are taken from the end of the list: i = 1 uses index size-2 and i = 2 uses
            // size-3, so with 10 entries views 1 to 3 get entries 8, 7 and 6.
            iv.setImageDrawable(activities.get(activities.size() - i - 1).loadIcon(pm));
            // Only the last animated view passes true; each delay is 120 ms times the index, so
            // view 3 starts after 360 ms.
            if (i == count - 1) {
                owner.activity.animateIcon(CleanActivity.getIconViews(owner.activity).get(i), 120 * i, true);
            } else {
                owner.activity.animateIcon(CleanActivity.getIconViews(owner.activity).get(i), 120 * i, false);
            }
        }
        // The percentage filled into the result string was computed by CleanResultTask before this
        // task was posted.
        String txt = String.format(owner.activity.getResources().getString(R.string.toast_clean_result), CleanActivity.getCleanPercent(owner.activity));
        owner.activity.showMessage(txt);
        CleanActivity.getHandler(owner.activity).sendEmptyMessageDelayed(0, 300);
    }

}
