/*
 * Static file and system helpers: find the external storage root, read the top activity's name,
 * copy an asset to disk, and delete a file or a directory tree. Expected failures end in null, an
 * empty string, false or a silent stop.
 */
package app.net.http;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 获取SD卡的根目录
     */
    public static String getExternalStoragePath() {
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory().toString();
        }
        // Returns null when external storage is not mounted, so callers must check the result
        // before building paths from it.
        return null;
    }

    /**
     * 获取栈顶的Activity名称
     */
    public static String getTopActivityName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Any failure, such as an empty task list or a missing service, is caught below and
            // returns "".
            ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
            ComponentName componentInfo = info.topActivity;
            // getShortClassName drops the package prefix but keeps its leading dot, so package
            // "a.b" and class "a.b.Main" join to "a.b.Main".
            return componentInfo.getPackageName() + componentInfo.getShortClassName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 复制asset里面的文件到指定文件夹中
     */
    public static boolean copyAssetFile(Context context, String assetFileName, String savePath) {
        try (InputStream is = context.getAssets().open(assetFileName);
             OutputStream os = new FileOutputStream(savePath + File.separator + assetFileName)) {
            byte[] buffer = new byte[10 * 1024];
            int count = 0;
            // read returns -1 at end of stream, which ends the loop. Each pass copies up to 10 KB.
            while ((count = is.read(buffer)) > 0) {
                os.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    public static void delete(File file) {
        try {
            if (!file.exists())
                return;
            // Children are deleted before their parent because File.delete fails on a non-empty
            // directory. Any exception ends the walk silently.
            if (!file.isFile()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0)
                    for (File child : files)
                        delete(child);
            }
            file.delete();
        } catch (Exception e) {
            // ignore
        }
    }
}
