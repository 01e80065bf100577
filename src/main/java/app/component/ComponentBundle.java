/*
 * Immutable holder that groups a Context, AppSettings and AlarmScheduler so the three travel as
 * one value; each field is final and set once by the constructor.
 */
package app.component;

import android.content.Context;

import settings.AppSettings;

import scheduling.AlarmScheduler;

public final class ComponentBundle {
    public final Context context;
    public final AppSettings settings;
    public final AlarmScheduler scheduler;

    public ComponentBundle(Context context, AppSettings settings, AlarmScheduler scheduler) {
        this.context = context;
        this.settings = settings;
        this.scheduler = scheduler;
    }
}
