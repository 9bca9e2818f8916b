// Stand-in for the Facebook SDK's app-event logger (analytics, not rebuilt): activation is taken and
// dropped; nothing is sent anywhere (no network).
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {
    private AppEventsLogger() {}

    public static void activateApp(Application application) {}
}
