package impl;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import tasks.ResolverCallback;

/**
 * Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.getFuture, on Guava's
 * SettableFuture.
 */
public final class FutureUtils {
    public static ListenableFuture create(ResolverCallback resolver) {
        SettableFuture future = SettableFuture.create();
        // Here an exception from attachCompleter escapes create; CallbackToFutureAdapter instead
        // fails the returned future with it.
        resolver.attachCompleter(future);
        return future;
    }
}
