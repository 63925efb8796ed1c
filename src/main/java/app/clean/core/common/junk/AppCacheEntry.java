/*
 * Adds a package and the folders or files the entry covers, whose sizes add up to size.
 */
package app.clean.core.common.junk;

import java.util.ArrayList;
import java.util.List;

/**
 * An app's cache, made of the folders found for it.
 */
public class AppCacheEntry extends AppEntry {
    public String packageName;
    public List<CacheSubItem> subItems = new ArrayList<>();
}
