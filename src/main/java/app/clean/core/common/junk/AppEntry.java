/*
 * Base of every junk entry: display name, icon, byte size and selection status.
 */
package app.clean.core.common.junk;

import android.graphics.drawable.Drawable;

/**
 * One junk entry. status 1 means selected.
 */
public class AppEntry {
    public String name;
    public long size;
    public int status;
    public Drawable icon;
}
