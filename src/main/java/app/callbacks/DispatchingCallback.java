package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import app.billing.AppUtils;
import app.dispatch.AdsConsentHolder;
import app.utils.AppUtilsKt;

import scheduling.RepositoryHolder;
import scheduling.TaskBatchHolder;
import scheduling.TaskBatchSender;

import eventstore.EventStore;
import eventstore.LogEventCleanupAction;
import eventstore.LogEventCountAction;
import eventstore.LogEventDroppedReader;
import eventstore.LogEventRecord;
import eventstore.LogEventStoreHolder;
import eventstore.TransportSchedulerCallback;

import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.ActivityLocation;
import calendar.planner.meetingschedule.activities.ActivityWhether;
import calendar.planner.meetingschedule.activities.HomeClickListener;
import calendar.planner.meetingschedule.activities.WeekFragment;
import calendar.planner.meetingschedule.activities.NewEventClickListener;

import com.facebook.GraphResponse;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.ContextCreateDialog;
import com.facebook.gamingservices.ContextSwitchDialog;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.e0_2;
import com.google.firebase.messaging.f0_2;
import com.google.firebase.messaging.g0_2;
import com.google.firebase.messaging.o_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import result.ConsentCallback;
import synchronization.ShakeHandler;
import consent.ConsentInfoError;
import consent.ConsentListener;

import loader.EventLoader;

import permissions.ResultListener;
import kotlin.jvm.functions.Function1;

import handlers.CursorLogEventHandler;

import storage.CursorRowHandler;

import time.Clock;

import transport.CctBackendRequest;
import transport.CctBackendResponse;
import transport.CctTransportBackendConfig;

import helpers.CalendarHelper;
import json.JsonStreamReader;

import events.PersistedEvent;

import metrics.LogEventDroppedSummary;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves many callback interfaces. Each method switches on kind to decide how target is
 * cast and which handler runs, so a kind paired with a target of the wrong type fails with
 * ClassCastException when the callback fires.
 */
public final class DispatchingCallback implements OnCompleteListener, ConsentListener, ResultListener, OnFailureListener, FileDownloadTask.Callback, DaemonRequest.Callback, LoginClient.OnCompletedListener, ConsentCallback, ImageRequest.Callback, ShakeHandler, TransportSchedulerCallback, Deferred.DeferredHandler, Continuation, FirebaseInstanceIdInternal.NewTokenListener {
    // Selects which wrapped callback the dispatching methods run for the target.
    public final int kind;
    /**
     * The type expected here depends on kind and is only checked by the cast in the method that
     * fires.
     */
    public final Object target;

    @Override
    public void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).a((List) target, file);
    }

    @Override
    public void onCompleted(GraphResponse graphResponse) {
        // Kind 10 goes to the choose dialog and kind 11 to the create dialog. Every other kind
        // goes to the switch dialog.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 10:
                ContextChooseDialog.b((ContextChooseDialog) obj, graphResponse);
                return;
            case 11:
                ContextCreateDialog.b((ContextCreateDialog) obj, graphResponse);
                return;
            default:
                ContextSwitchDialog.b((ContextSwitchDialog) obj, graphResponse);
                return;
        }
    }

    /**
     * On a successful task, kind 0 copies remote-config values into preferences. A failed task
     * stores nothing.
     */
    @Override
    public void onComplete(Task task) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                Context context = (Context) obj;
                AppUtilsKt.checkParameterNotNull(context, "$context");
                AppUtilsKt.checkParameterNotNull(task, "task");
                if (task.isSuccessful()) {
                    CalendarHelper.initPreferences(context);
                    // DataStoreName.remoteConfig must be set before this runs, or the null check
                    // throws.
                    FirebaseRemoteConfig firebaseRemoteConfig = DataStoreName.remoteConfig;
                    AppUtilsKt.checkNotNull(firebaseRemoteConfig);
                    String string = firebaseRemoteConfig.getString("calendar_alldata2");
                    AppUtilsKt.checkValueNotNull(string, "getString(...)");
                    FirebaseRemoteConfig firebaseRemoteConfig2 = DataStoreName.remoteConfig;
                    AppUtilsKt.checkNotNull(firebaseRemoteConfig2);
                    String string2 = firebaseRemoteConfig2.getString("calendar_banner2");
                    AppUtilsKt.checkValueNotNull(string2, "getString(...)");
                    // Each array element overwrites the same preference keys, so the last element
                    // wins. A missing key throws JSONException and ends the loop, but keys already
                    // written stay stored.
                    try {
                        JSONArray jSONArray = new JSONArray(string);
                        int length = jSONArray.length();
                        for (int i2 = 0; i2 < length; i2++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(i2);
                            String string3 = jSONObject.getString("callServices");
                            String str = AppUtils.defaultValue;
                            AppUtilsKt.checkValueNotNull(string3, "callServices");
                            CalendarHelper.putStringPref("callServices", string3);
                            String string4 = jSONObject.getString("callendTime");
                            AppUtilsKt.checkValueNotNull(string4, "callendTime");
                            CalendarHelper.putStringPref("callendTime", string4);
                            String string5 = jSONObject.getString("callServicesLink");
                            AppUtilsKt.checkValueNotNull(string5, "callServicesLink");
                            CalendarHelper.putStringPref("callServicesLink", string5);
                            String string6 = jSONObject.getString("countryMessageNotShow");
                            AppUtilsKt.checkValueNotNull(string6, "getString(...)");
                            CalendarHelper.putStringPref("countryMessageNotShow", string6);
                            String string7 = jSONObject.getString("game_api");
                            AppUtilsKt.checkValueNotNull(string7, "game_api");
                            CalendarHelper.putStringPref("game_api", string7);
                            String string8 = jSONObject.getString("game_link");
                            AppUtilsKt.checkValueNotNull(string8, "game_link");
                            CalendarHelper.putStringPref("game_link", string8);
                            String string9 = jSONObject.getString("whether_api");
                            AppUtilsKt.checkValueNotNull(string9, "whether_api");
                            CalendarHelper.putStringPref("whether_api", string9);
                            String string10 = jSONObject.getString("web_url");
                            AppUtilsKt.checkValueNotNull(string10, "web_url");
                            CalendarHelper.putStringPref("web_url", string10);
                            String string11 = jSONObject.getString("emailid");
                            // AppUtils.emailId is assigned before the null check, so it is set
                            // even when that check fails.
                            AppUtils.emailId = string11;
                            AppUtilsKt.checkValueNotNull(string11, "emailid");
                            CalendarHelper.putStringPref("emailid", string11);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Parsed in its own try, so a bad first array does not stop the banner values
                    // from being stored.
                    try {
                        JSONArray jSONArray2 = new JSONArray(string2);
                        int length2 = jSONArray2.length();
                        for (int i3 = 0; i3 < length2; i3++) {
                            JSONObject jSONObject2 = jSONArray2.getJSONObject(i3);
                            String string12 = jSONObject2.getString("callend_banner_onoff");
                            AppUtilsKt.checkValueNotNull(string12, "getString(...)");
                            CalendarHelper.putStringPref("callend_banner_onoff", string12);
                            String string13 = jSONObject2.getString("callend_banner_admob");
                            AppUtilsKt.checkValueNotNull(string13, "getString(...)");
                            CalendarHelper.putStringPref("callend_banner_admob", string13);
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    return;
                }
                return;
            case 1:
                e0_2.a((Intent) obj);
                return;
            case 2:
                g0_2 taskCompletionHolder = (g0_2) obj;
                int i4 = f0_2.h;
                // trySetResult leaves an already completed task as it is instead of throwing.
                taskCompletionHolder.b.trySetResult(null);
                return;
            default:
                ((ScheduledFuture) obj).cancel(false);
                return;
        }
    }

    @Override
    public void onCompleted(ImageResponse imageResponse) {
        ProfilePictureView.a((ProfilePictureView) target, imageResponse);
    }

    @Override
    public void onCompleted(LoginClient.Result result) {
        LoginFragment.g((LoginFragment) target, result);
    }

    /**
     * Target comes first and kind second. The pair must match one of the branches of the method
     * that will be called.
     */
    public DispatchingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Runs one of two jobs chosen by kind. Kind 16 POSTs a gzip-compressed JSON request and turns
     * the outcome into a CctBackendResponse. Any other kind reads cursor rows into the Map held in
     * target, grouped by the long in column 0.
     */
    @Override
    public Object apply(Object obj) {
        try {
            int i = this.kind;
            Object obj2 = this.target;
            switch (i) {
                case 16:
                    CctTransportBackendConfig config = (CctTransportBackendConfig) obj2;
                    CctBackendRequest request = (CctBackendRequest) obj;
                    // getClass() only forces an early NullPointerException when the object is
                    // null. The same holds for the other bare getClass() calls.
                    config.getClass();
                    URL url = request.url;
                    String str = "CctTransportBackend";
                    String concat = "TRuntime.".concat(str);
                    // Level 4 is Log.INFO, and the tag is "TRuntime.CctTransportBackend".
                    if (Log.isLoggable(concat, 4)) {
                        Log.i(concat, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // Connect timeout is fixed at 30000 ms (30 s). The read timeout comes from the
                    // config.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(config.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here. A 301, 302 or 307 comes back below with its
                    // Location URL so the caller decides whether to retry there.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str2 = request.apiKey;
                    // The API key header is sent only when the request carries a key.
                    if (str2 != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str2);
                    }
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                config.dataEncoder.encode(request.requestBody, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                            } catch (Throwable th) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                            // Closing the GZIP stream writes its trailer. It must happen before
                            // the response code is read, or the server gets a truncated body.
                            gZIPOutputStream.close();
                        } catch (Throwable th3) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                            }
                            throw th3;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (EncodingException e3) {
                        AppUtilsKt.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e3);
                        return new CctBackendResponse(400, null, 0);
                    } catch (ConnectException | UnknownHostException e4) {
                        AppUtilsKt.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e4);
                        return new CctBackendResponse(500, null, 0);
                    } catch (IOException e5) {
                        AppUtilsKt.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e5);
                        return new CctBackendResponse(400, null, 0);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    Integer valueOf = Integer.valueOf(responseCode);
                    String concat2 = "TRuntime.".concat(str);
                    if (Log.isLoggable(concat2, 4)) {
                        Log.i(concat2, String.format("Status Code: %d", valueOf));
                    }
                    AppUtilsKt.logDebugFormat(str, "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    AppUtilsKt.logDebugFormat(str, "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // A redirect without a Location header makes new URL(null) throw
                    // MalformedURLException. That leaves through sneakyThrow rather than as a
                    // response.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String headerField = httpURLConnection.getHeaderField("Location");
                        return new CctBackendResponse(responseCode, new URL(headerField), 0);
                    } else if (responseCode != 200) {
                        return new CctBackendResponse(responseCode, null, 0);
                    } else {
                        try (InputStream inputStream = httpURLConnection.getInputStream()) {
                            // Decompresses only when the server labels the body gzip. Otherwise
                            // the raw stream is parsed.
                            InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            CctBackendResponse cctBackendResponse;
                            try {
                                // The wait until the next request is read from the JSON body. It
                                // is the only value of a 200 response besides the code.
                                long j2 = JsonStreamReader.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).nextRequestWaitMillis;
                                cctBackendResponse = new CctBackendResponse(responseCode, null, j2);
                            } catch (Throwable th5) {
                                if (gZIPInputStream != null) {
                                    try {
                                        gZIPInputStream.close();
                                    } catch (Throwable th6) {
                                        th5.addSuppressed(th6);
                                    }
                                }
                                throw th5;
                            }
                            if (gZIPInputStream != null) {
                                gZIPInputStream.close();
                            }
                            return cctBackendResponse;
                        }
                    }
                default:
                    Map map = (Map) obj2;
                    Cursor cursor = (Cursor) obj;
                    CursorRowHandler cursorRowHandler = EventStore.rowHandler;
                    // A set is created the first time a key is seen, and later rows with that key
                    // add to it. map.get(j) boxes j to Long, so the map's keys must be Long. The
                    // cursor is left open.
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        Set set = (Set) map.get(j);
                        if (set == null) {
                            set = new HashSet();
                            map.put(j, set);
                        }
                        set.add(new LogEventRecord(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions from the network and parsing steps reach the caller
            // unchanged instead of wrapped, though apply declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kinds 4 and 5 open ActivityWhether when the permission is granted and report a denial
     * otherwise. Any other kind hands the result to the NewEventClickListener.
     */
    @Override
    public void onConsentResult(boolean z, ArrayList arrayList, ArrayList arrayList2) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 4:
                ActHome actHome2 = ((WeekFragment) obj).activity;
                if (!z) {
                    TextView textView2 = ActHome.titleView;
                    actHome2.onPermissionDenied();
                    return;
                }
                Intent intent2 = new Intent(actHome2.getApplicationContext(), ActivityWhether.class);
                intent2.putExtra("KYATHI", "andar");
                actHome2.startActivity(intent2);
                return;
            case 5:
                ActHome actHome = ((HomeClickListener) obj).activity;
                if (!z) {
                    TextView textView = ActHome.titleView;
                    actHome.onPermissionDenied();
                    return;
                }
                Intent intent = new Intent(actHome, ActivityWhether.class);
                intent.putExtra("KYATHI", "andar");
                actHome.startActivity(intent);
                return;
            default:
                ((NewEventClickListener) obj).handlePermissionResult(z);
                return;
        }
    }

    /**
     * Kind 17 counts stored events older than the configured max age. Kind 18 runs cleanup, kind
     * 19 reads the dropped-event summary, and any other kind reschedules every persisted event.
     */
    @Override
    public Object execute() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 17:
                EventStore eventStore = (EventStore) ((LogEventStoreHolder) obj);
                // Events older than now minus maxAge count. With a time of 1,000,000 and a maxAge
                // of 600,000, the cutoff is 400,000.
                long cutoff = ((Clock) eventStore.clock).getTime() - eventStore.config.maxAge;
                return Integer.valueOf(((Integer) eventStore.inTransaction(new LogEventCountAction(eventStore, cutoff))).intValue());
            case 18:
                EventStore eventStore2 = (EventStore) ((RepositoryHolder) obj).eventStore;
                eventStore2.getClass();
                eventStore2.inTransaction(new LogEventCleanupAction(eventStore2, 0));
                return null;
            case 19:
                EventStore eventStore3 = (EventStore) ((LogEventDroppedReader) obj);
                eventStore3.getClass();
                int defaultCount = LogEventDroppedSummary.defaultCount;
                EventLoader eventLoader = new EventLoader(15);
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = eventStore3.getDatabase();
                // The summary is read inside a transaction. It is marked successful just before
                // returning, so endTransaction commits. If the query or handler throws,
                // endTransaction rolls it back.
                database.beginTransaction();
                try {
                    Cursor rawQuery = database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]);
                    LogEventDroppedSummary logEventDroppedSummary = (LogEventDroppedSummary) EventStore.tryWithCursor(rawQuery, new CursorLogEventHandler(eventStore3, hashMap, eventLoader, 5));
                    database.setTransactionSuccessful();
                    return logEventDroppedSummary;
                } finally {
                    database.endTransaction();
                }
            default:
                TaskBatchHolder taskBatchHolder = (TaskBatchHolder) obj;
                EventStore eventStore4 = (EventStore) taskBatchHolder.eventStore;
                eventStore4.getClass();
                // Every returned event is scheduled with the same arguments, 1 and false.
                for (PersistedEvent persistedEvent : (Iterable<PersistedEvent>) eventStore4.inTransaction(new com.facebook.appevents.internal.c_2(7))) {
                    ((TaskBatchSender) taskBatchHolder.sender).schedule(persistedEvent, 1, false);
                }
                return null;
        }
    }

    /**
     * Kind 24 goes to the native component proxy. Every other kind goes to the remote config
     * proxy.
     */
    @Override
    public void handle(Provider provider) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 24:
                CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) obj, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) obj, provider);
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        LoginFragment.h((Function1) target, (ActivityResult) obj);
    }

    /**
     * target is another DispatchingCallback whose own target is the AdsConsentHolder. A null
     * target returns at once.
     */
    @Override
    public void onConsentInfoUpdateFailure(ConsentInfoError consentInfoError) {
        DispatchingCallback dispatchingCallback = (DispatchingCallback) target;
        if (dispatchingCallback == null) {
            return;
        }
        AdsConsentHolder adsConsentHolder = (AdsConsentHolder) dispatchingCallback.target;
        TextView textView = ActHome.titleView;
        // Only a null error gets as far as asking whether ads can be requested.
        if (consentInfoError != null) {
            return;
        }
        ((zzj) adsConsentHolder.consentInformation).canRequestAds();
    }

    /**
     * The exception must be an ApiException or the cast throws ClassCastException. Status 6 is
     * CommonStatusCodes.RESOLUTION_REQUIRED, which opens the system dialog. Its outcome reaches
     * the activity's onActivityResult with request code 100.
     */
    @Override
    public void onFailure(Exception exception) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 7:
                ActivityLocation activityLocation = (ActivityLocation) obj;
                int i2 = ActivityLocation.DEFAULT_CONST;
                AppUtilsKt.checkParameterNotNull(activityLocation, "this$0");
                AppUtilsKt.checkParameterNotNull(exception, "exc");
                int statusCode = ((ApiException) exception).getStatusCode();
                if (statusCode == 6) {
                    try {
                        ((ResolvableApiException) exception).startResolutionForResult(activityLocation, 100);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else if (statusCode == 8502) {
                    Toast.makeText(activityLocation, 2131886642, 0).show();
                }
                return;
            default:
                ActivityWhether activityWhether = (ActivityWhether) obj;
                int i3 = ActivityWhether.DEFAULT_CONST;
                AppUtilsKt.checkParameterNotNull(activityWhether, "this$0");
                AppUtilsKt.checkParameterNotNull(exception, "exc");
                int statusCode2 = ((ApiException) exception).getStatusCode();
                if (statusCode2 == 6) {
                    try {
                        ((ResolvableApiException) exception).startResolutionForResult(activityWhether, 100);
                    } catch (IntentSender.SendIntentException e2) {
                        e2.printStackTrace();
                    }
                } else if (statusCode2 == 8502) {
                    Toast.makeText(activityWhether, 2131886642, 0).show();
                }
                return;
        }
    }

    @Override
    public void onNewToken(String str) {
        FirebaseMessaging.a((FirebaseMessaging) target, str);
    }

    /**
     * Kind 26 and 27 delegate. Any other kind turns a registration Bundle into a token or an
     * IOException.
     */
    @Override
    public Object then(Task task) throws Exception {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 26:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) obj, task);
            case 27:
                return Utils.c((CountDownLatch) obj, task);
            default:
                o_2 messagingRegistrationClient = (o_2) obj;
                messagingRegistrationClient.getClass();
                // getResult rethrows an IOException failure of the task directly.
                Bundle result = (Bundle) task.getResult(IOException.class);
                // A missing Bundle is treated as the service being unavailable.
                if (result == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                String string = result.getString("registration_id");
                // Without registration_id, an "unregistered" value is returned as the result.
                // "RST" becomes INSTANCE_ID_RESET and any other error string becomes the exception
                // message. A Bundle with none of these is logged with a stack trace and reported
                // as SERVICE_NOT_AVAILABLE.
                if (string == null) {
                    String string2 = result.getString("unregistered");
                    if (string2 != null) {
                        return string2;
                    }
                    String string3 = result.getString("error");
                    if ("RST".equals(string3)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    } else if (string3 != null) {
                        throw new IOException(string3);
                    } else {
                        Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return string;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so nothing is checked at runtime and the throwable
        // leaves as is. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)" so the compiler sees the branch end.
        throw (T) thrown;
    }
}
