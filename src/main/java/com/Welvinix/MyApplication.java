package com.Welvinix;

import android.app.Application;

/**
 * Application subclass with no added behavior; the default Application lifecycle applies.
 */
public class MyApplication extends Application {
}
