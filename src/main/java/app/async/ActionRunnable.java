package app.async;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.ActivityEventView;
import calendar.planner.meetingschedule.activities.ActivityPremium;
import calendar.planner.meetingschedule.model.CaldavCalendar;

import com.android.billingclient.api.ProductDetails;
import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.login.widget.LoginButton;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import accounts.CalendarSelector;
import app.accounts.EventTypeDialog;
import bindings.EventViewBinding;
import collections.CollectionUtils;
import concurrent.ResultFuture;
import ui.ActionDialog;
import app.utils.AppUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Runs one deferred call picked by type. Target and payload are cast to the types each case
 * expects, so a mismatched pair fails with ClassCastException when run, not when built. Any type
 * outside 0 to 28 falls to the default case.
 */
public final class ActionRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final Object payload;

    /**
     * No checks happen here; the type alone decides how target and payload are read later.
     */
    public ActionRunnable(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                SerialExecutor serialExecutor = (SerialExecutor) this.target;
                Runnable runnable = (Runnable) this.payload;
                // The finally block advances the queue even when the task throws. Without it,
                // active would stay set and later execute calls would only enqueue.
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            }
            case 1: { // FontCallback
                fonts.FontCallback fontCallback = (fonts.FontCallback) this.target;
                Typeface typeface = (Typeface) this.payload;
                fontCallback.onTypefaceLoaded(typeface);
                break;
            }
            case 2: {
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.target;
                Context context = (Context) this.payload;
                // On API 28 and later the handler is async, so the delayed post is not held behind
                // synchronous barriers on the main looper.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? compat.HandlerHelper.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                long JOIN_DELAY_MS = 5000L;
                long FIRST_JOIN_DELAY_MS = 1000L;
                // The delay is 5000 ms plus a random 0 to 999 ms. For example, a draw of 250 gives
                // 5250 ms. Math.max keeps the bound at least 1, because Random.nextInt rejects 0.
                long nextInt = JOIN_DELAY_MS + new Random().nextInt(Math.max((int) FIRST_JOIN_DELAY_MS, 1));
                ProfileInstallTask profileInstallTask = new ProfileInstallTask(context, 1);
                handler.postDelayed(profileInstallTask, nextInt);
                break;
            }
            case 3: { // WorkerWrapper
                WorkerWrapper workerWrapper = (WorkerWrapper) this.target;
                ResultFuture res = (ResultFuture) this.payload;
                WorkerWrapper.a(workerWrapper, res);
                break;
            }
            case 4: { // ConstraintTracker
                List list = (List) this.target;
                ConstraintTracker constraintTracker = (ConstraintTracker) this.payload;
                ConstraintTracker.a(list, constraintTracker);
                break;
            }
            case 5: { // WorkForegroundRunnable
                WorkForegroundRunnable workForegroundRunnable = (WorkForegroundRunnable) this.target;
                SettableFuture settableFuture = (SettableFuture) this.payload;
                WorkForegroundRunnable.a(workForegroundRunnable, settableFuture);
                break;
            }
            case 6: { // ActivityEventView
                ActivityEventView activityEventView = (ActivityEventView) this.target;
                calendar.planner.meetingschedule.model.CalendarEvent calendarEvent = (calendar.planner.meetingschedule.model.CalendarEvent) this.payload;
                // The result can arrive after the screen has closed, so the views are only touched
                // while the activity is still alive.
                if (!activityEventView.isDestroyed() && !activityEventView.isFinishing()) {
                    activityEventView.event = calendarEvent;
                    // Imported events are read-only. All three action buttons are hidden and the
                    // imported label is shown.
                    if (Objects.equals(calendarEvent.getSource(), "imported-ics")) {
                        activityEventView.getBinding().editButton.setVisibility(8);
                        activityEventView.getBinding().duplicateButton.setVisibility(8);
                        activityEventView.getBinding().deleteButton.setVisibility(8);
                        activityEventView.getBinding().importedLabel.setVisibility(0);
                    } else {
                        calendar.planner.meetingschedule.model.CalendarEvent calendarEvent2 = activityEventView.event;
                        // Events with the description Birthday or Anniversary get no actions and
                        // no imported label.
                        if (Objects.equals(calendarEvent2.getDescription(), "Birthday")) {
                            activityEventView.getBinding().editButton.setVisibility(8);
                            activityEventView.getBinding().duplicateButton.setVisibility(8);
                            activityEventView.getBinding().deleteButton.setVisibility(8);
                            activityEventView.getBinding().importedLabel.setVisibility(8);
                        } else {
                            calendar.planner.meetingschedule.model.CalendarEvent calendarEvent3 = activityEventView.event;
                            if (Objects.equals(calendarEvent3.getDescription(), "Anniversary")) {
                                activityEventView.getBinding().editButton.setVisibility(8);
                                activityEventView.getBinding().duplicateButton.setVisibility(8);
                                activityEventView.getBinding().deleteButton.setVisibility(8);
                                activityEventView.getBinding().importedLabel.setVisibility(8);
                            } else {
                                // The start timestamp is in seconds and is multiplied by 1000 for
                                // milliseconds. For example, 60 becomes 60000 ms.
                                DateTime dateTime = new DateTime(calendarEvent.getStartTS() * 1000);
                                activityEventView.getBinding().sourceText.setText(calendarEvent.getSource());
                                // Future events can be edited, duplicated or deleted. Past events
                                // can only be deleted.
                                if (dateTime.isAfterNow()) {
                                    activityEventView.getBinding().editButton.setVisibility(0);
                                    activityEventView.getBinding().duplicateButton.setVisibility(0);
                                    activityEventView.getBinding().deleteButton.setVisibility(0);
                                    activityEventView.getBinding().importedLabel.setVisibility(8);
                                } else {
                                    activityEventView.getBinding().editButton.setVisibility(8);
                                    activityEventView.getBinding().duplicateButton.setVisibility(8);
                                    activityEventView.getBinding().deleteButton.setVisibility(0);
                                    activityEventView.getBinding().importedLabel.setVisibility(8);
                                }
                            }
                        }
                    }

                    calendar.planner.meetingschedule.model.CalendarEvent calendarEvent2 = activityEventView.event;
                    // A color of 0 counts as unset. The default is written back into the event so
                    // later reads see the color that is shown.
                    if (calendarEvent2.getColor() == 0) {
                        activityEventView.getBinding().colorCard.setCardBackgroundColor(Color.parseColor("#7A85CD"));
                        calendarEvent2 = activityEventView.event;
                        calendarEvent2.setColor(Color.parseColor("#7A85CD"));
                    } else {
                        EventViewBinding binding = activityEventView.getBinding();
                        calendar.planner.meetingschedule.model.CalendarEvent calendarEvent3 = activityEventView.event;
                        binding.colorCard.setCardBackgroundColor(calendarEvent3.getColor());
                    }

                    activityEventView.getBinding().titleText.setText(calendarEvent.getTitle());
                    // The timestamp is widened to long before multiplying, so large second values
                    // do not wrap in int arithmetic.
                    String formattedDate = DateTimeFormat.forPattern("EEE, dd MMM").withLocale(Locale.getDefault()).print(new DateTime(((long) calendarEvent.getStartTS()) * 1000));
                    activityEventView.getBinding().startDateText.setText(formattedDate);

                    String formattedEndDate = DateTimeFormat.forPattern("EEE, dd MMM").withLocale(Locale.getDefault()).print(new DateTime(((long) calendarEvent.getEndTS()) * 1000));
                    activityEventView.getBinding().endDateText.setText(formattedEndDate);

                    activityEventView.getBinding().timeZoneText.setText(calendarEvent.getTimeZoneString());
                    // Both null and empty locations hide the location row.
                    if (calendarEvent.getLocation() != null && calendarEvent.getLocation().length() != 0) {
                        activityEventView.getBinding().locationLayout.setVisibility(0);
                        activityEventView.getBinding().locationText.setText(calendarEvent.getLocation());
                    } else {
                        activityEventView.getBinding().locationLayout.setVisibility(8);
                    }

                    calendarEvent2 = activityEventView.event;
                    String description = calendarEvent2.getDescription();
                    // An empty description hides the whole description section.
                    if (description.length() == 0) {
                        activityEventView.getBinding().descriptionLayout.setVisibility(8);
                    } else {
                        activityEventView.getBinding().descriptionLayout.setVisibility(0);
                        activityEventView.getBinding().descriptionText.setText(activityEventView.event.getDescription());
                    }
                }
                break;
            }
            case 7: { // ActivityPremium
                ActivityPremium activityPremium = (ActivityPremium) this.target;
                List productDetailsList = (List) this.payload;
                String price = null;
                // Only the first product is used. If no product or one-time offer yields a price,
                // an empty string is stored instead of null.
                ProductDetails productDetails2 = (ProductDetails) CollectionUtils.first(productDetailsList);
                if (productDetails2 != null) {
                    ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails2.getOneTimePurchaseOfferDetails();
                    if (oneTimePurchaseOfferDetails != null) {
                        price = oneTimePurchaseOfferDetails.getFormattedPrice();
                    }
                }
                if (price == null) {
                    price = "";
                }
                activityPremium.priceText = price;
                activityPremium.updatePrice();
                break;
            }
            case 8: { // EventTypeDialog
                EventTypeDialog eventTypeDialog = (EventTypeDialog) this.target;
                android.app.Dialog alertDialog = (AlertDialog) this.payload;
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                alertDialog.dismiss();
                eventTypeDialog.callback.invoke(eventTypeDialog.selectedType);
                break;
            }
            case 9: { // CalendarSelector
                CalendarSelector calendarSelector = (CalendarSelector) this.target;
                ActionDialog dialog = (ActionDialog) this.payload;
                Context context = calendarSelector.context;
                // Entries are added in a fixed order: the last-used entry (id -1), the filtered
                // calendars, then the add-type entry (id -2). The negative ids mark these rows as
                // not being real calendars.
                if (calendarSelector.showLastUsed) {
                    String string = context.getString(R.string.last_used_one);
                    CaldavCalendar caldavCalendar = new CaldavCalendar(-1L, string, 0, 0, "", "");
                    calendarSelector.addCalendar(caldavCalendar);
                }

                ArrayList calendars = new ArrayList<>();
                for (CaldavCalendar caldavCalendar2 : (ArrayList<CaldavCalendar>) calendarSelector.calendars) {
                    // When includeCaldav is off, only calendars whose caldav calendar id is 0 are
                    // kept.
                    if (!calendarSelector.includeCaldav) {
                        if (caldavCalendar2.getCaldavCalendarId() != 0) {
                            continue;
                        }
                    }
                    calendars.add(caldavCalendar2);
                }

                for (CaldavCalendar caldavCalendar3 : (ArrayList<CaldavCalendar>) calendars) {
                    calendarSelector.addCalendar(caldavCalendar3);
                }

                if (calendarSelector.showAddType) {
                    CaldavCalendar caldavCalendar = new CaldavCalendar(-2L, context.getString(R.string.add_cal_type), 0, 0, "", "");
                    calendarSelector.addCalendar(caldavCalendar);
                }

                // The populated flag is set only after every entry has been added. Colors are then
                // applied to the dialog content.
                calendarSelector.populated = true;
                AppUtilsKt.applyColors(context, (ScrollView) dialog.contentView, 0, 0);
                break;
            }
            case 10:
                AccessTokenManager.a((AccessTokenManager) this.target, (AccessToken.AccessTokenRefreshCallback) this.payload);
                break;
            case 11: {
                Context context = (Context) this.target;
                String applicationId = (String) this.payload;
                FacebookSdk.f(context, applicationId);
                break;
            }
            case 12: {
                ArrayList attachments = (ArrayList) this.target;
                GraphRequestBatch requests = (GraphRequestBatch) this.payload;
                GraphRequest.Companion.b(attachments, requests);
                break;
            }
            case 13: {
                GraphRequestBatch.Callback callback = (GraphRequestBatch.Callback) this.target;
                ProgressOutputStream stream = (ProgressOutputStream) this.payload;
                ProgressOutputStream.b(callback, stream);
                break;
            }
            case 14:
                AppEventQueue.f((AccessTokenAppIdPair) this.target, (SessionEventsState) this.payload);
                break;
            case 15:
                AppEventQueue.c((AccessTokenAppIdPair) this.target, (AppEvent) this.payload);
                break;
            case 16: {
                Context context = (Context) this.target;
                AppEventsLoggerImpl.Companion.b(context, (AppEventsLoggerImpl) this.payload);
                break;
            }
            case 17: {
                View hostView = (View) this.target;
                MetadataViewObserver observer = (MetadataViewObserver) this.payload;
                MetadataViewObserver.a(hostView, observer);
                break;
            }
            case 18: {
                Bundle parameters = (Bundle) this.payload;
                String componentName = (String) this.target;
                CodelessLoggingEventListener.a(parameters, componentName);
                break;
            }
            case 19:
                ViewIndexer.b((ViewIndexer) this.target, (TimerTask) this.payload);
                break;
            case 20:
                ViewIndexer.a((String) this.target, (ViewIndexer) this.payload);
                break;
            case 21:
                InAppPurchaseBillingClientWrapper.a((InAppPurchaseBillingClientWrapper) this.target, (Runnable) this.payload);
                break;
            case 22: {
                String path = (String) this.target;
                AppEvent event = (AppEvent) this.payload;
                OnDeviceProcessingManager.b(path, event);
                break;
            }
            case 23: {
                ScheduledFuture scheduled = (ScheduledFuture) this.target;
                TaskCompletionSource tcs = (TaskCompletionSource) this.payload;
                Task.Companion.a(scheduled, tcs);
                break;
            }
            case 24: {
                FetchedAppSettings settings = (FetchedAppSettings) this.payload;
                LoginButton.d((LoginButton) this.target, settings);
                break;
            }
            case 25: {
                String appCallbackUrl = (String) this.target;
                LoginButton.b(appCallbackUrl, (LoginButton) this.payload);
                break;
            }
            case 26: {
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.payload;
                // Passing false tells JobScheduler the job is done and needs no reschedule.
                jobService.jobFinished(params, false);
                break;
            }
            case 27:
                ComponentRuntime.d((com.google.firebase.components.l_2) this.target, (Provider) this.payload);
                break;
            case 28:
                ComponentRuntime.c((com.google.firebase.components.k_2) this.target, (Provider) this.payload);
                break;
            // Every unlisted type lands here. The target must be a Map.Entry whose key is an
            // EventHandler, and the payload is the event passed to it.
            default: {
                Map.Entry entry = (Map.Entry) this.target;
                Event event = (Event) this.payload;
                ((EventHandler) entry.getKey()).handle(event);
                break;
            }
        }

    }
}
