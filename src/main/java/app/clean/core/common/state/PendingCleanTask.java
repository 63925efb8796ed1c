/*
 * A one-shot runnable that turns the items held in CleanStateManager into a selection and starts
 * the background service for them.
 */
package app.clean.core.common.state;

import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;
import com.weltenex.sd.jy.service.BackgroundDoSomethingService;

import java.util.List;

import app.clean.core.common.junk.CacheItem;
import app.clean.core.common.scan.JunkScanner;

/**
 * Finishes a clean that SilverActivity left when it was destroyed: the items it left are cleaned
 * as selected, and the next resumed SilverActivity scans again.
 */
public class PendingCleanTask implements Runnable {

    public final CleanStateManager manager;

    public PendingCleanTask(CleanStateManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List<CacheItem> items = manager.pendingItems;
        // With no items waiting it does nothing, so a second run starts nothing.
        if (items == null) {
            return;
        }
        // Cleared before the service starts, so the same items are never handed over twice.
        manager.pendingItems = null;
        // The size comes from the items' statuses at this moment, through getSelectedSize.
        manager.pendingSelection = new SilverActivity.JunkSelection(items, JunkScanner.getSelectedSize(items));
        manager.cleanPending = true;
        BackgroundDoSomethingService.start(manager.context, "", "");
    }

}
