/*
 * Applies one scanner step to SilverActivity and must run on the main thread, since it changes
 * views and commits a fragment. It reads the shared scanner's currentName and items when it runs,
 * not when it was posted, so the text shown is always the latest name.
 */
package app.clean.core.common.ui.view.action;

import android.widget.Button;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;

import app.clean.core.common.scan.JunkScanner;
import app.clean.finish.anim.ScanFinishFragment;
import app.clean.finish.anim.ScanningFragment;

/**
 * Shows one scan step on the scanning page. Step 5 hands the scanner's items to the activity and
 * replaces the scanning page with the result list, whose button then cleans.
 */
public class ProgressTask implements Runnable {

    public final SilverActivity activity;

    public final int step;

    public ProgressTask(SilverActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void run() {
        JunkScanner scanner = SilverActivity.getJunkScanner(activity);
        // Once the activity is finishing or has no scanner, a late task does nothing.
        if (scanner == null || activity.isFinishing()) {
            return;
        }
        ScanningFragment scanningFragment = SilverActivity.findScanningFragment(activity);
        // The page's views exist only once its view is created.
        if (scanningFragment != null && scanningFragment.getView() != null) {
            scanningFragment.setProgressText(scanner.currentName);
            SilverActivity.updateTransitionColor(activity);
            scanningFragment.showCategory(step);
        }
        // Steps 1 to 4 only refresh the scanning page; only step 5 swaps pages.
        if (step == 5) {
            SilverActivity.setJunkItems(activity, scanner.items);
            ScanFinishFragment fragment = new ScanFinishFragment();
            fragment.setItems(scanner.items);
            // The result page gets the total found, not the selected size.
            fragment.setTotalSize(scanner.getScannedSize());
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, fragment, fragment.getFragmentTag())
                    .commitAllowingStateLoss();
            Button stopButton = SilverActivity.getStopButton(activity);
            stopButton.setTag("scanFinish");
            SilverActivity.refreshJunkSizeText(activity);
        }
    }

}
