/*
 * Entry point for the ad-services measurement API. create returns an implementation only when the
 * platform supports it. The abstract operations each return a TopicsResult that will hold the
 * outcome.
 */
package app.events;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.InputEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adservices.AdServicesInfo;
import app.futures.TopicsResult;
import app.measurement.PlatformMeasurementManager;
import app.utils.AppUtilsKt;

public abstract class MeasurementManager {
    /** Returns an implementation when the ad services version is at least 5, otherwise null. */
    @Nullable
    public static final MeasurementManagerImpl create(@NonNull Context context) {
        // Stays null unless both the SDK and the ad-services version checks pass.
        PlatformMeasurementManager scope;
        AppUtilsKt.checkParameterNotNull(context, "context");

        // The version is read only on SDK 30 or later; older SDKs log 0.
        Log.d("MeasurementManager", "AdServicesInfo.version="
                + (Build.VERSION.SDK_INT >= 30 ? AdServicesInfo.INSTANCE.getVersion() : 0));
        // Both conditions are required: SDK 30 or later and ad-services version 5 or later; a null
        // result means unsupported.
        if (Build.VERSION.SDK_INT >= 30 && AdServicesInfo.INSTANCE.getVersion() >= 5) {
            scope = new PlatformMeasurementManager(context);
        } else {
            scope = null;
        }

        return scope != null ? new MeasurementManagerImpl(scope) : null;
    }

    public abstract TopicsResult getMeasurementApiStatus();

    public abstract TopicsResult registerSource(Uri attributionSource, InputEvent inputEvent);

    public abstract TopicsResult registerTrigger(Uri trigger);
}
