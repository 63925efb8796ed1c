/*
 * The flag is volatile, so a worker thread sees a dispose made on another thread; nothing here
 * ever resets it.
 */
package async.core.disposable;

/**
 * Marks a presenter's pending work as dropped once its view goes away.
 */
public class DisposableHolder {
    public volatile boolean disposed;

    public void dispose() {
        disposed = true;
    }
}
