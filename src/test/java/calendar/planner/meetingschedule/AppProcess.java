package calendar.planner.meetingschedule;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import java.util.Arrays;
import java.util.Comparator;
import org.robolectric.RuntimeEnvironment;

/**
 * What the system does at process start and Robolectric leaves out: it creates the manifest's
 * content providers (higher initOrder first), which start Firebase (FirebaseInitProvider)
 * and ProcessLifecycleOwner (androidx.startup). Robolectric creates a provider only on first use.
 */
final class AppProcess {
    private AppProcess() {}

    static void startProviders() throws PackageManager.NameNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> -p.initOrder));
        for (ProviderInfo provider : providers) {
            try (ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(provider.authority)) {
                if (client == null) throw new IllegalStateException("no provider " + provider.name);
            }
        }
    }
}
