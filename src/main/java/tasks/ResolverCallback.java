package tasks;

import com.google.common.util.concurrent.SettableFuture;

/**
 * The work that FutureUtils hands a completer; mode 3 is AzanWorker's refresh, which has no
 * further work and succeeds at once.
 */
public final class ResolverCallback {
    public final int mode;
    public final Object target;

    public ResolverCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public final void attachCompleter(SettableFuture completer) {
        // Completes the future before it is returned, so later listeners run at once and log
        // "success".
        completer.set("success");
    }
}
