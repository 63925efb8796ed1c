/*
 * Finds removable files and memory through one process-wide scanner that works on a background
 * thread. startScan launches scan, which builds four groups and fills them through scanRules,
 * scanApks and scanRam in that order, and only then replaces items with the new list. Before
 * startScan the caller must set listener and database and set scanning to true: startScan sets
 * none of them, and with scanning false every stage returns at once. getSelectedSize and
 * getRamSize read the lists that scan leaves in items.
 */
package app.clean.core.common.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Debug;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.clearstrategy.ClearManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.clean.core.common.junk.AppCacheEntry;
import app.clean.core.common.junk.AppEntry;
import app.clean.core.common.junk.CacheItem;
import app.clean.core.common.junk.CacheSubItem;
import app.clean.core.common.junk.RamEntry;
import app.net.http.FileUtils;
import app.net.http.StorageUtils;

/**
 * The one shared junk scanner. startScan walks the storage roots on a thread of its own and fills
 * four groups: app caches and residual folders named by the clean rules in {@link #database}, .apk
 * files, and the memory of running background apps. Every entry starts selected (status 1).
 * Progress goes to {@link #listener}: 1 after each rule, 2 for each .apk found, 3 when the files are
 * done, 4 when memory is done, 5 when {@link #items} is ready. Clearing {@link #scanning} stops the
 * scan, which then hands over what it has found without being {@link #finished}.
 */
public class JunkScanner {
    /**
     * Created once by getInstance and kept for the life of the process.
     */
    private static JunkScanner instance;

    public final Context context;
    /**
     * Only scan sets it true, and only when scanning is still true at its end; startScan clears
     * it.
     */
    public volatile boolean finished;
    /**
     * Every loop reads this as its stop signal, and scan clears it on both exits, but startScan
     * never sets it.
     */
    public volatile boolean scanning;
    /**
     * Must hold a clean_rule table with package_name, app_name, path and kind columns; scanRules
     * queries it without a null check.
     */
    public SQLiteDatabase database;
    /**
     * Called on the scan thread, so a listener that touches views has to post its work to the main
     * thread.
     */
    public ScanListener listener;
    /**
     * Replaced as a whole when a scan ends normally, so readers keep the previous result until
     * step 5; a failed scan leaves it as it was.
     */
    public List<CacheItem> items = new ArrayList<>();
    public ClearManager dbHelper;
    /**
     * The package or file being scanned, shown by the scanning page.
     */
    public volatile String currentName;

    /**
     * Bytes found by the current scan across all groups, whatever their selection.
     */
    private volatile long scannedSize;
    /**
     * Keeps a second thread from starting; true from startScan until scan returns by either path.
     */
    private volatile boolean running;

    public interface ScanListener {
        void onProgress(int step);

        void onError(String message);
    }

    private JunkScanner(Context context) {
        this.context = context;
        dbHelper = new ClearManager(context);
    }

    /**
     * Synchronized so two threads calling at once cannot build two scanners; once the scanner
     * exists, later calls ignore their context.
     */
    public static synchronized JunkScanner getInstance(Context context) {
        if (instance == null) {
            instance = new JunkScanner(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The flag is what the app passes (false); no scan mode depends on it. A scan still running
     * goes on and reports to the current listener instead of a second one starting.
     */
    public void startScan(boolean flag) {
        if (running) {
            return;
        }
        // Set before the thread starts, so a call made right after this one already sees a scan
        // running.
        running = true;
        finished = false;
        // Reset here rather than in scan, so getScannedSize reads 0 from the moment a scan is
        // requested.
        scannedSize = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                scan();
            }
        }, "JunkScanner").start();
    }

    private void scan() {
        // Built into a fresh list, so items keeps the last complete result while this scan runs.
        List<CacheItem> result = new ArrayList<>();
        // Groups are added in the order cache, apk, residual, ram, which fixes their order in
        // items.
        CacheItem cache = addGroup(result, R.string.header_cache);
        CacheItem apk = addGroup(result, R.string.header_apk);
        CacheItem residual = addGroup(result, R.string.header_residual);
        CacheItem ram = addGroup(result, R.string.header_ram);
        try {
            List<File> roots = new ArrayList<>();
            // A null external path is skipped; the writable storage paths follow it in the roots
            // list.
            String external = FileUtils.getExternalStoragePath();
            if (external != null) {
                roots.add(new File(external));
            }
            for (String path : StorageUtils.getWritableStoragePaths(context)) {
                roots.add(new File(path));
            }
            // After a stop, the current stage returns at its next check and every later stage
            // returns at its first.
            scanRules(roots, cache, residual);
            for (File root : roots) {
                scanApks(root, apk);
            }
            // Steps 3 and 4 are sent even after a stop, because the stopped stages still return
            // normally.
            listener.onProgress(3);
            scanRam(ram);
            listener.onProgress(4);
        } catch (Exception e) {
            scanning = false;
            running = false;
            listener.onError(e.toString());
            return;
        }
        items = result;
        // Only a scan that ran to its end is finished; a stopped one scans again next time.
        finished = scanning;
        scanning = false;
        // Cleared before step 5 so that the listener can start a new scan from inside its
        // callback.
        running = false;
        listener.onProgress(5);
    }

    /**
     * Creates an empty group with its title read from a string resource, appends it and returns it
     * for its stage to fill.
     */
    private CacheItem addGroup(List<CacheItem> result, int titleId) {
        CacheItem item = new CacheItem();
        item.title = context.getString(titleId);
        result.add(item);
        return item;
    }

    /**
     * A cache rule counts while its app is installed, a residual rule once it is not. Only folders
     * that hold data become entries, one entry per app with a sub-item per folder.
     */
    private void scanRules(List<File> roots, CacheItem cache, CacheItem residual) {
        PackageManager pm = context.getPackageManager();
        // Reads every rule with no filter or order; the finally block closes the cursor even when
        // a step throws.
        Cursor cursor = database.query("clean_rule", new String[]{"package_name", "app_name", "path", "kind"},
                null, null, null, null, null);
        try {
            // A stop is seen between rules; the rule in progress still walks all its roots, with
            // sizeOf cut short.
            while (scanning && cursor.moveToNext()) {
                String packageName = cursor.getString(0);
                currentName = packageName;
                // Null means the package is not installed.
                ApplicationInfo info = getApplicationInfo(pm, packageName);
                boolean cacheRule = "cache".equals(cursor.getString(3));
                // A rule is kept only when being a cache rule matches being installed. For
                // example, a cache rule for an app that was removed is skipped, and so is a rule
                // of any other kind for an app still present.
                if (cacheRule == (info != null)) {
                    CacheItem group = cacheRule ? cache : residual;
                    for (File root : roots) {
                        // The rule path is resolved under each root, so one rule can add a folder
                        // from every storage volume.
                        File folder = new File(root, cursor.getString(2));
                        long size = sizeOf(folder);
                        // Missing or empty folders size to 0 and add nothing.
                        if (size == 0) {
                            continue;
                        }
                        // Entries are merged by package within a group, so two rule rows or two
                        // roots for one package give one entry with several sub-items.
                        AppCacheEntry entry = findEntry(group, packageName);
                        if (entry == null) {
                            entry = new AppCacheEntry();
                            entry.packageName = packageName;
                            // The name comes from the rule row that first created the entry.
                            entry.name = cursor.getString(1);
                            entry.status = 1;
                            if (info != null) {
                                // Residual rules need the app to be absent, so residual entries
                                // always keep a null icon.
                                entry.icon = pm.getApplicationIcon(info);
                            }
                            group.entries.add(entry);
                        }
                        entry.subItems.add(newSubItem(folder, size));
                        entry.size += size;
                        scannedSize += size;
                    }
                }
                // Step 1 is sent for every rule, kept or skipped.
                listener.onProgress(1);
            }
        } finally {
            cursor.close();
        }
    }

    private void scanApks(File folder, CacheItem apk) {
        // listFiles returns null for an unreadable folder, which ends this branch.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Checked on every file, so a stop is noticed quickly even deep in the tree.
            if (!scanning) {
                return;
            }
            if (file.isDirectory()) {
                scanApks(file, apk);
            } else if (file.getName().toLowerCase(Locale.US).endsWith(".apk")) {
                currentName = file.getName();
                // Each .apk becomes its own entry without a package and holds itself as its only
                // sub-item; this group is never searched with findEntry.
                AppCacheEntry entry = new AppCacheEntry();
                entry.name = file.getName();
                entry.size = file.length();
                entry.status = 1;
                entry.subItems.add(newSubItem(file, entry.size));
                apk.entries.add(entry);
                scannedSize += entry.size;
                listener.onProgress(2);
            }
        }
    }

    /**
     * One entry per other app with a running background process, sized by the processes' total PSS.
     */
    private void scanRam(CacheItem ram) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (!scanning) {
                return;
            }
            // A process counts toward the first package in its package list, or toward its process
            // name when that list is missing or empty.
            String packageName = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            // Skips this app and every process with a lower importance value than a service; lower
            // values mean more important, such as foreground or visible processes.
            if (context.getPackageName().equals(packageName)
                    || process.importance < ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                continue;
            }
            currentName = packageName;
            RamEntry entry = null;
            // A package with several processes shares one entry, so their memory adds up.
            for (AppEntry found : ram.entries) {
                if (packageName.equals(((RamEntry) found).packageName)) {
                    entry = (RamEntry) found;
                }
            }
            if (entry == null) {
                entry = new RamEntry();
                entry.packageName = packageName;
                // The process name is kept as the name unless the installed app's label replaces
                // it.
                entry.name = process.processName;
                entry.status = 1;
                ApplicationInfo info = getApplicationInfo(pm, packageName);
                if (info != null) {
                    entry.name = pm.getApplicationLabel(info).toString();
                    entry.icon = pm.getApplicationIcon(info);
                }
                ram.entries.add(entry);
            }
            // No memory info comes back for a process the system does not report on.
            Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[]{process.pid});
            if (memory != null && memory.length > 0 && memory[0] != null) {
                // getTotalPss reports kilobytes, so the value is scaled to bytes: 20480 KB adds
                // 20971520.
                long size = memory[0].getTotalPss() * 1024L;
                entry.size += size;
                scannedSize += size;
            }
        }
    }

    /**
     * Returns null instead of throwing for an unknown package, which scanRules and scanRam read as
     * not installed.
     */
    private static ApplicationInfo getApplicationInfo(PackageManager pm, String packageName) {
        try {
            return pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A linear search by package; the casts hold because scanRules adds only AppCacheEntry objects
     * to the cache and residual groups.
     */
    private static AppCacheEntry findEntry(CacheItem group, String packageName) {
        for (AppEntry entry : group.entries) {
            if (packageName.equals(((AppCacheEntry) entry).packageName)) {
                return (AppCacheEntry) entry;
            }
        }
        return null;
    }

    /**
     * New sub-items start selected, like their entries.
     */
    private static CacheSubItem newSubItem(File file, long size) {
        CacheSubItem subItem = new CacheSubItem();
        subItem.name = file.getName();
        subItem.path = file.getPath();
        subItem.size = size;
        subItem.status = 1;
        return subItem;
    }

    /**
     * Sums file lengths recursively; a path that is neither a file nor listable gives 0, and a
     * stop breaks the loop early, so the result can be partial.
     */
    private long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (!scanning) {
                    break;
                }
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * The size of what is selected: a selected entry whole, else its selected sub-items.
     */
    public static long getSelectedSize(List<CacheItem> items) {
        long size = 0;
        for (CacheItem item : items) {
            for (AppEntry entry : item.entries) {
                if (entry.status == 1) {
                    size += entry.size;
                } else if (entry instanceof AppCacheEntry) {
                    for (CacheSubItem subItem : ((AppCacheEntry) entry).subItems) {
                        if (subItem.status == 1) {
                            size += subItem.size;
                        }
                    }
                }
            }
        }
        return size;
    }

    /**
     * Follows the current selection, so it falls as the user deselects, unlike getScannedSize.
     */
    public long getTotalSize() {
        return getSelectedSize(items);
    }

    /**
     * All bytes the current or last scan found, counted when found.
     */
    public long getScannedSize() {
        return scannedSize;
    }

    /**
     * The memory of the selected running apps.
     */
    public long getRamSize() {
        long size = 0;
        for (CacheItem item : items) {
            for (AppEntry entry : item.entries) {
                // Only selected RamEntry objects count; sub-item selection plays no part here.
                if (entry instanceof RamEntry && entry.status == 1) {
                    size += entry.size;
                }
            }
        }
        return size;
    }
}
