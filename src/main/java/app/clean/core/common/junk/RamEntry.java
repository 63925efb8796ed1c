/*
 * A junk entry keyed by package whose size is memory in bytes.
 */
package app.clean.core.common.junk;

/**
 * Memory held by a running background app.
 */
public class RamEntry extends AppEntry {
    public String packageName;
}
