/*
 * Runnable that removes a single file, or empties a directory through FileUtils.delete while
 * keeping the directory itself.
 */
package app.net.http;

import java.io.File;

/**
 * 文件删除任务:删除文件,或删除目录下的所有内容
 */
public final class FileDeleteTask implements Runnable {

	public final File file;

	public FileDeleteTask(File file) {
		this.file = file;
	}

	@Override
	public void run() {
		// A null file or one that no longer exists makes the task do nothing.
		if(file != null && file.exists()) {
			if(file.isFile()) {
				file.delete();
			} else {
				File[] files = file.listFiles();
				if(files != null) {
					for(final File innerFile : files) {
						FileUtils.delete(innerFile);
					}
				}
			}
		}
	}
}
