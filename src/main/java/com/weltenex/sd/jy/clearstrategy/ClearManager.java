/*
 * Opens the bundled clean-rule database read-only, copying it from the assets into the app's
 * database path the first time. Callers open it, query it and then hand it back to closeDatabase.
 */
package com.weltenex.sd.jy.clearstrategy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import app.net.http.FileUtils;

/**
 * The clean rules: table clean_rule (package_name, app_name, path, kind) says which folders under a
 * storage root are an installed app's cache (kind "cache") or what an app leaves behind once it is
 * no longer installed (kind "residual"). They ship as the asset clean_rules.db (built from
 * src/main/sql/clean_rules.sql), copied to the app's databases folder on first use.
 */
public class ClearManager {
    public static final String DB_NAME = "clean_rules.db";

    public final Context context;

    public ClearManager(Context context) {
        this.context = context;
    }

    public SQLiteDatabase openDatabase() {
        File dbFile = context.getDatabasePath(DB_NAME);
        // Only the first open copies; later opens reuse whatever file is already at the database
        // path.
        if (!dbFile.exists()) {
            // The databases folder may not exist yet on a fresh install, so it is created before
            // the copy.
            dbFile.getParentFile().mkdirs();
            FileUtils.copyAssetFile(context, DB_NAME, dbFile.getParent());
        }
        // Opened read-only, so the rules can be queried but the copied file is never written
        // through this handle.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public void closeDatabase(SQLiteDatabase database) {
        database.close();
    }
}
