// Stand-in for Firebase Remote Config (not served by the registry): no server; values are the in-app defaults.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {}

    /**
     * This stub hands out one fixed instance without consulting FirebaseApp, unlike Firebase,
     * whose getInstance fails if the default app is not initialized.
     */
    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    /** Reads a defaults resource: defaultsMap of entry elements holding key and value. */
    public Task<Void> setDefaultsAsync(int xmlResId) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser p = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(xmlResId)) {
            String tag = null, key = null, value = null;
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e == XmlPullParser.START_TAG) {
                    tag = p.getName();
                } else if (e == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = p.getText();
                    else if ("value".equals(tag)) value = p.getText();
                } else if (e == XmlPullParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(p.getName())) {
                        if (key != null && value != null) read.put(key, value);
                        key = value = null;
                    }
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }

    /** Nothing can be fetched, so nothing new is activated. */
    public Task<Boolean> fetchAndActivate() { return Tasks.forResult(false); }

    public String getString(String key) {
        synchronized (defaults) {
            // Only the in-app defaults are read in this stub, whereas Firebase returns activated
            // server values ahead of them; a key missing everywhere gives "" in both.
            String v = defaults.get(key);
            return v == null ? "" : v;
        }
    }
}
