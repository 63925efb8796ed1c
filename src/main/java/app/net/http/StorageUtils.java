/*
 * Lists extra writable storage volumes through StorageManager methods reached by reflection.
 * getWritableStoragePaths takes every volume path and drops the primary external storage plus any
 * path that is null, not writable or not mounted; isVolumeMounted does the mount check. Reflection
 * failures are printed and end in false or an empty list rather than an exception.
 */
package app.net.http;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class StorageUtils {
    public static final String TAG= "";

    public static boolean isVolumeMounted(Context context, String volumnPath) {
        String volumnState = "";

        // A null path returns false before any system call.
        if (volumnPath == null)
            return false;
        try {
            int currentapiVersion = Build.VERSION.SDK_INT;
            StorageManager mStorageManager = (StorageManager) context
                    .getSystemService(Context.STORAGE_SERVICE);
            Method getVolumestate = null;
            if (mStorageManager != null) {
                try {
                    // If the method cannot be found or invoked, volumnState keeps its initial
                    // value and the result is false.
                    getVolumestate = mStorageManager.getClass().getMethod("getVolumeState", String.class);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (getVolumestate != null)
                    volumnState = (String) getVolumestate.invoke(mStorageManager, volumnPath);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        Log.d(TAG, "VolumnState:" + volumnState);
        // Only the exact MEDIA_MOUNTED state counts; read-only or any other state returns false.
        if (Environment.MEDIA_MOUNTED.equals(volumnState))
            return true;
        else
            return false;
    }





    public static ArrayList<String> getWritableStoragePaths(Context context) {
        ArrayList<String> paths = new ArrayList<String>();
        String defaultSDPath = null;

        int currentapiVersion = Build.VERSION.SDK_INT;

        // defaultSDPath stays null when primary storage is not mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            defaultSDPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        StorageManager mStorageManager = (StorageManager) context
                .getSystemService(Context.STORAGE_SERVICE);
        try {
            Method getPaths = mStorageManager.getClass().getMethod("getVolumePaths");
            String[] volumePaths = (String[]) getPaths.invoke(mStorageManager);
            if (volumePaths == null)
                return paths;
            // Replacing null lets the equals call below run on every entry without a null check.
            if (defaultSDPath == null)
                defaultSDPath = "";
            for (int i = 0; i < volumePaths.length; i++) {
                // For volumes A and B where A is the primary storage, only B can be added, and
                // only if it is writable and mounted. && short-circuits, so isVolumeMounted runs
                // only for writable candidates.
                if (volumePaths[i] != null && !defaultSDPath.equals(volumePaths[i]) && new File(volumePaths[i]).canWrite() && StorageUtils.isVolumeMounted(context, volumePaths[i]))
                    paths.add(volumePaths[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return paths;
    }
}
