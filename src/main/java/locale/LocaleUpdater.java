package locale;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import prefs.AppContext;

/** Applies a language code (the pref langkeyvalue) to the default locale and the context's resources. */
public final class LocaleUpdater {
    public static void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // The language screen's choice, saved as langkeyvalue (read by BaseActivity and BaseApplication) and applied
    public static void updateLocale(Activity activity, String language) {
        AppContext.preferences.edit().putString("langkeyvalue", language).apply();
        setLocale(activity, language);
    }
}
