package androidx.work;

/**
 * Stand-in for AndroidX WorkManager's WorkerParameters; the app's worker reads none of them.
 */
public final class WorkerParameters {
}
