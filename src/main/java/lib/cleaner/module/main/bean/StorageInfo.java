/*
 * A plain data holder with no checks, in which both counts start at 0.
 */
package lib.cleaner.module.main.bean;

/**
 * Total and available bytes of one storage volume.
 */
public class StorageInfo {
    public long totalSize;
    public long availableSize;
}
