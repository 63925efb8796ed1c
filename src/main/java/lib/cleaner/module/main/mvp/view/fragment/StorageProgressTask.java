/*
 * Only the two hooks differ, so the threading and the stop rule come from ProcessProgressTask
 * unchanged, and the storage arc and storage timer are read from the fragment again on every tick.
 */
package lib.cleaner.module.main.mvp.view.fragment;

import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;
import com.weltenex.sd.jy.widget.customview.ArcProgress;

import java.util.Timer;

/**
 * Tick of the storage gauge: steps the storage arc as ProcessProgressTask steps the RAM arc, and
 * cancels the fragment's storage timer.
 */
public class StorageProgressTask extends ProcessProgressTask {

    public StorageProgressTask(CleanFragment fragment, double aim) {
        super(fragment, aim);
    }

    @Override
    public ArcProgress arc() {
        return fragment.arcStore;
    }

    @Override
    public Timer timer() {
        return CleanFragment.getStorageTimer(fragment);
    }
}
