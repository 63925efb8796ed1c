/*
 * A process-wide holder, created once with the application context, for cleaning state that
 * several SilverActivity instances share. Callers read and write its fields directly; only
 * cacheValid goes through accessors.
 */
package app.clean.core.common.state;

import android.content.Context;

import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;

import java.util.List;

import app.clean.core.common.junk.CacheItem;

/**
 * What outlives a SilverActivity: the selection handed to the clean service, the items of a clean
 * the activity left, when that happened, and whether the next resume must scan again.
 */
public class CleanStateManager {
    private static CleanStateManager instance;

    public final Context context;
    /**
     * Built by PendingCleanTask from the items that were left, together with their selected size.
     */
    public SilverActivity.JunkSelection pendingSelection;
    /**
     * Emptied by PendingCleanTask as soon as it takes them.
     */
    public List<CacheItem> pendingItems;
    public long lastCleanTime;
    /**
     * Set by PendingCleanTask when it starts the background service.
     */
    public boolean cleanPending;
    private boolean cacheValid;

    private CleanStateManager(Context context) {
        this.context = context;
    }

    public static synchronized CleanStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new CleanStateManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isCacheValid() {
        return cacheValid;
    }

    public void setCacheValid(boolean cacheValid) {
        this.cacheValid = cacheValid;
    }
}
