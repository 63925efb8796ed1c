package lib.cleaner.module.main.mvp.view.fragment;

import android.os.Looper;

import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;
import com.weltenex.sd.jy.widget.customview.ArcProgress;

import java.util.TimerTask;

/**
 * Tick of the storage gauge. Each tick is handed to the main thread, where the arc goes up by 1
 * while it stays within the aim; once it can't, the fragment's storage timer is cancelled.
 */
public class StorageProgressTask extends TimerTask {

    public final CleanFragment fragment;

    public final double aim;

    public StorageProgressTask(CleanFragment fragment, double aim) {
        this.fragment = fragment;
        this.aim = aim;
    }

    @Override
    public void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            fragment.activity.runOnUiThread(this);
            return;
        }
        ArcProgress arc = fragment.arcStore;
        // The view is gone once the fragment is unbound. An aim that is not a number also stops.
        if (arc != null && arc.getProgress() + 1 <= aim) {
            arc.setProgress(arc.getProgress() + 1);
        } else {
            CleanFragment.getStorageTimer(fragment).cancel();
        }
    }

}
