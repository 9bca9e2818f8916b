/*
 * Handles the end of Mobile Ads SDK initialization: the handler copies the static
 * BaseApplication.skipForeground flag into a local and makes no other call.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        boolean skipForeground = BaseApplication.skipForeground;
    }
}
