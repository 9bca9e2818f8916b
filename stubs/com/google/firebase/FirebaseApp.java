// Stand-in for Firebase core (not served by the registry): holds the application context given to initializeApp.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) { this.context = context; }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) throw new IllegalStateException("FirebaseApp.initializeApp(Context) was not called");
        return instance;
    }

    public Context getApplicationContext() { return context; }
}
