/*
 * A titled group of junk entries; JunkScanner makes four of them on each scan.
 */
package app.clean.core.common.junk;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the scan result, titled by its header string.
 */
public class CacheItem {
    public String title;
    public List<AppEntry> entries = new ArrayList<>();
}
