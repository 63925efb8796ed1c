/*
 * A path and its byte size, which getSelectedSize counts when its entry is unselected.
 */
package app.clean.core.common.junk;

/**
 * One folder or file of an app's cache. status 1 means selected.
 */
public class CacheSubItem {
    public String name;
    public String path;
    public long size;
    public int status;
}
