package app.events;

import android.net.Uri;
import android.view.InputEvent;

import androidx.annotation.NonNull;

import app.collections.ArrayListFactory;
import app.concurrent.LocaleUpdater;
import app.coroutines.IoDispatchers;
import app.futures.TopicsResult;
import app.measurement.DeletionRequest;
import app.measurement.PlatformMeasurementManager;
import app.measurement.WebSourceRequest;
import app.measurement.WebTriggerRequest;
import app.utils.AppUtilsKt;

/**
 * Measurement operations backed by a PlatformMeasurementManager. Each supported call checks its
 * required arguments, starts a coroutine on a new scope using the IO dispatcher, and returns it at
 * once converted to a future. Errors from the coroutine therefore reach the caller through that
 * future, not as exceptions from the call. The delete and web registration calls are not
 * supported.
 */
public final class MeasurementManagerImpl extends MeasurementManager {
    @NonNull
    public final PlatformMeasurementManager scope;

    public MeasurementManagerImpl(@NonNull PlatformMeasurementManager platformMeasurementManager) {
        this.scope = platformMeasurementManager;
    }

    @Override
    public TopicsResult getMeasurementApiStatus() {
        // A new scope is created on each call, so calls are not tied to one another.
        return LocaleUpdater.toListenableFuture(ArrayListFactory.async(AppUtilsKt.createScope(IoDispatchers.io), new FetchCoroutine(this, null)));
    }

    @Override
    public TopicsResult registerSource(Uri attributionSource, InputEvent inputEvent) {
        // A null source throws right away, before any coroutine starts; inputEvent is not checked
        // and may be null.
        AppUtilsKt.checkParameterNotNull(attributionSource, "attributionSource");
        return LocaleUpdater.toListenableFuture(ArrayListFactory.async(AppUtilsKt.createScope(IoDispatchers.io), new HandleInputEventCoroutine(this, attributionSource, inputEvent, null)));
    }

    @Override
    public TopicsResult registerTrigger(Uri trigger) {
        // A null trigger throws here instead of inside the future.
        AppUtilsKt.checkParameterNotNull(trigger, "trigger");
        return LocaleUpdater.toListenableFuture(ArrayListFactory.async(AppUtilsKt.createScope(IoDispatchers.io), new HandleUriCoroutine(this, trigger, null)));
    }

    /** Not supported; always throws. */
    public TopicsResult deleteRegistrations(DeletionRequest deletionRequest) {
        AppUtilsKt.checkParameterNotNull(deletionRequest, "deletionRequest");
        throw null;
    }

    /** Not supported; always throws. */
    public TopicsResult registerWebSource(WebSourceRequest webSourceRequest) {
        AppUtilsKt.checkParameterNotNull(webSourceRequest, "request");
        throw null;
    }

    /** Not supported; always throws. */
    public TopicsResult registerWebTrigger(WebTriggerRequest webTriggerRequest) {
        AppUtilsKt.checkParameterNotNull(webTriggerRequest, "request");
        throw null;
    }
}
