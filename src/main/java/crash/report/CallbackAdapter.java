/*
 * Implements several Firebase callback interfaces in one class, each method forwarding to a static
 * helper in the Crashlytics, messaging or Remote Config classes. The type value fixed at
 * construction picks the helper. In parse, 0 and 1 have their own cases; in apply, 3; in
 * then(Task), 4; in then(Object), 7 and 8. Each method sends all other types to its default case,
 * so an instance answers through every interface whatever its type.
 */
package crash.report;

import android.util.JsonReader;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import mapping.ValueConverter;
import mapping.ValueMapper;

import transport.PayloadEncoder;

public final class CallbackAdapter implements JsonParser, ValueMapper, ValueConverter, PayloadEncoder, Continuation, SuccessContinuation {
    /**
     * Read by every method's switch. Values not named in a method fall to that method's default.
     */
    public final int type;

    public CallbackAdapter(int i) {
        this.type = i;
    }

    /**
     * JsonParser entry: reads one value from the reader through the Crashlytics JSON transform
     * chosen by type.
     */
    @Override
    public final Object parse(JsonReader jsonReader) {
        switch (this.type) {
            case 0: return CrashlyticsReportJsonTransform.i(jsonReader);
            case 1: return CrashlyticsReportJsonTransform.e(jsonReader);
            default: return CrashlyticsReportJsonTransform.c(jsonReader);
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 3: return DataTransportCrashlyticsReportSender.a((CrashlyticsReport)obj);
            // Every type other than 3 casts to MessagingClientEventExtension, so any other object
            // throws ClassCastException here.
            default: return ((MessagingClientEventExtension)obj).toByteArray();
        }
    }

    /**
     * Continuation entry: receives the finished Task and returns a plain result.
     */
    @Override
    public final Object then(Task task) {
        switch (this.type) {
            case 4: return FcmBroadcastProcessor.d(task);
            default: return FcmBroadcastProcessor.c(task);
        }
    }

    /**
     * SuccessContinuation entry: receives the previous task's result and returns the next Task.
     */
    @Override
    public final Task then(Object obj) {
        switch (this.type) {
            case 7:
                ConfigContainer configContainer = (ConfigContainer)obj;
                return FirebaseRemoteConfig.e(configContainer);
            case 8: {
                ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse)obj;
                return FirebaseRemoteConfig.a(fetchResponse);
            }
            default: {
                // Types other than 7 and 8 also expect a FetchResponse.
                ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse)obj;
                return FirebaseRemoteConfig.c(fetchResponse);
            }
        }
    }
}
