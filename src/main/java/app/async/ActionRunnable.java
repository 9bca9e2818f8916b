/*
 * Runs one deferred step picked by an integer type against a target and a payload, and does
 * nothing for a type with no case. Type 0 is the wrapper that SerialExecutor queues: it runs the
 * task, then hands control back to the executor so the next queued task starts. The other cases
 * act on screens: the event view is filled from an event, the premium screen gets a price string,
 * an event-type dialog is closed and its choice reported, and a calendar picker is filled with
 * entries and then enabled.
 */
package app.async;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.ActivityEventView;
import calendar.planner.meetingschedule.activities.ActivityPremium;
import calendar.planner.meetingschedule.model.CaldavCalendar;

import com.android.billingclient.api.ProductDetails;

import app.accounts.EventTypeDialog;
import app.accounts.EventTypePickerDialog;
import ui.ActionDialog;
import app.ui.bindings.EventViewBinding;
import app.utils.AppUtilsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Runs one deferred call picked by type. Target and payload are cast to the types each case
 * expects, so a mismatched pair fails with ClassCastException when run, not when built. Types 0
 * and 6 to 9 are the app's; the library lambdas merged into this class are left out (README).
 */
public final class ActionRunnable implements Runnable {

    /**
     * Selects the case in run; a value with no matching case makes run return without doing
     * anything.
     */
    public final int type;
    /**
     * Cast in run to the class the chosen case expects; payload is cast the same way.
     */
    public final Object target;
    public final Object payload;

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
                try {
                    // The return still passes through the finally block, so scheduleNext runs
                    // after every task, whether it returns or throws; without it, a throwing task
                    // would leave active set and execute would never start the queue again.
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            }
            case 6: { // ActivityEventView
                ActivityEventView activityEventView = (ActivityEventView) this.target;
                calendar.planner.meetingschedule.model.CalendarEvent calendarEvent = (calendar.planner.meetingschedule.model.CalendarEvent) this.payload;
                // Skips all view work once the activity is finishing or destroyed, so a late call
                // does not touch a screen that is going away.
                if (!activityEventView.isDestroyed() && !activityEventView.isFinishing()) {
                    activityEventView.event = calendarEvent;
                    // Imported events hide edit, duplicate and delete, and show the imported label
                    // instead.
                    if (Objects.equals(calendarEvent.getSource(), "imported-ics")) {
                        activityEventView.getBinding().editButton.setVisibility(View.GONE);
                        activityEventView.getBinding().duplicateButton.setVisibility(View.GONE);
                        activityEventView.getBinding().deleteButton.setVisibility(View.GONE);
                        activityEventView.getBinding().importedLabel.setVisibility(View.VISIBLE);
                    } else {
                        // This is the same object stored on the line above; Birthday and
                        // Anniversary entries, matched by exact description text, hide all three
                        // actions and the label too.
                        calendar.planner.meetingschedule.model.CalendarEvent calendarEvent2 = activityEventView.event;
                        if (Objects.equals(calendarEvent2.getDescription(), "Birthday")) {
                            activityEventView.getBinding().editButton.setVisibility(View.GONE);
                            activityEventView.getBinding().duplicateButton.setVisibility(View.GONE);
                            activityEventView.getBinding().deleteButton.setVisibility(View.GONE);
                            activityEventView.getBinding().importedLabel.setVisibility(View.GONE);
                        } else {
                            calendar.planner.meetingschedule.model.CalendarEvent calendarEvent3 = activityEventView.event;
                            if (Objects.equals(calendarEvent3.getDescription(), "Anniversary")) {
                                activityEventView.getBinding().editButton.setVisibility(View.GONE);
                                activityEventView.getBinding().duplicateButton.setVisibility(View.GONE);
                                activityEventView.getBinding().deleteButton.setVisibility(View.GONE);
                                activityEventView.getBinding().importedLabel.setVisibility(View.GONE);
                            } else {
                                // Start time is stored in seconds and converted to milliseconds
                                // here, for example 90 becomes 90000.
                                DateTime dateTime = new DateTime(calendarEvent.getStartTS() * 1000);
                                activityEventView.getBinding().sourceText.setText(calendarEvent.getSource());
                                // Events that start after the current time keep edit, duplicate
                                // and delete; events that have already started keep only delete.
                                if (dateTime.isAfterNow()) {
                                    activityEventView.getBinding().editButton.setVisibility(View.VISIBLE);
                                    activityEventView.getBinding().duplicateButton.setVisibility(View.VISIBLE);
                                    activityEventView.getBinding().deleteButton.setVisibility(View.VISIBLE);
                                    activityEventView.getBinding().importedLabel.setVisibility(View.GONE);
                                } else {
                                    activityEventView.getBinding().editButton.setVisibility(View.GONE);
                                    activityEventView.getBinding().duplicateButton.setVisibility(View.GONE);
                                    activityEventView.getBinding().deleteButton.setVisibility(View.VISIBLE);
                                    activityEventView.getBinding().importedLabel.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    calendar.planner.meetingschedule.model.CalendarEvent calendarEvent2 = activityEventView.event;
                    // A color of 0 falls back to a fixed default, which is also written back into
                    // the event, so later reads of its color see the default rather than 0.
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
                    // Start and end dates both use the device locale with abbreviated weekday,
                    // two-digit day and short month name; no time of day is shown.
                    String formattedDate = DateTimeFormat.forPattern("EEE, dd MMM").withLocale(Locale.getDefault()).print(new DateTime(((long) calendarEvent.getStartTS()) * 1000));
                    activityEventView.getBinding().startDateText.setText(formattedDate);

                    String formattedEndDate = DateTimeFormat.forPattern("EEE, dd MMM").withLocale(Locale.getDefault()).print(new DateTime(((long) calendarEvent.getEndTS()) * 1000));
                    activityEventView.getBinding().endDateText.setText(formattedEndDate);

                    activityEventView.getBinding().timeZoneText.setText(calendarEvent.getTimeZoneString());
                    // A null or empty location hides the whole location row instead of showing a
                    // blank entry.
                    if (calendarEvent.getLocation() != null && calendarEvent.getLocation().length() != 0) {
                        activityEventView.getBinding().locationLayout.setVisibility(View.VISIBLE);
                        activityEventView.getBinding().locationText.setText(calendarEvent.getLocation());
                    } else {
                        activityEventView.getBinding().locationLayout.setVisibility(View.GONE);
                    }

                    calendarEvent2 = activityEventView.event;
                    String description = calendarEvent2.getDescription();
                    // An empty description hides its section; otherwise the text is read again
                    // from the stored event.
                    if (description.length() == 0) {
                        activityEventView.getBinding().descriptionLayout.setVisibility(View.GONE);
                    } else {
                        activityEventView.getBinding().descriptionLayout.setVisibility(View.VISIBLE);
                        activityEventView.getBinding().descriptionText.setText(activityEventView.event.getDescription());
                    }
                }
                break;
            }
            case 7: { // ActivityPremium
                ActivityPremium activityPremium = (ActivityPremium) this.target;
                List productDetailsList = (List) this.payload;
                String price = null;
                // firstOrNull gives null for an empty list, so no products, or a first product
                // without a one-time offer, leaves an empty price string rather than null.
                ProductDetails productDetails2 = (ProductDetails) CollectionsKt.firstOrNull(productDetailsList);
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
                AlertDialog alertDialog = (AlertDialog) this.payload;
                // The dialog is dismissed before the callback receives the chosen event type.
                alertDialog.dismiss();
                eventTypeDialog.callback.invoke(eventTypeDialog.eventType);
                break;
            }
            case 9: { // EventTypePickerDialog
                EventTypePickerDialog calendarSelector = (EventTypePickerDialog) this.target;
                ActionDialog dialog = (ActionDialog) this.payload;
                Context context = calendarSelector.activity;
                // Entry order is fixed: an optional last-used entry built with -1 as first
                // constructor argument, then the filtered calendars, then an optional add-type
                // entry built with -2.
                if (calendarSelector.showLastUsed) {
                    String string = context.getString(R.string.last_used_one);
                    CaldavCalendar caldavCalendar = new CaldavCalendar(-1L, string, 0, 0, "", "");
                    calendarSelector.addCalendar(caldavCalendar);
                }

                ArrayList calendars = new ArrayList<>();
                for (CaldavCalendar caldavCalendar2 : (ArrayList<CaldavCalendar>) calendarSelector.calendars) {
                    // With includeCaldav off, only calendars whose caldav calendar id is 0 pass;
                    // with it on, every calendar passes. For ids 0, 5 and 0, two entries are kept
                    // when it is off.
                    if (!calendarSelector.includeCaldav) {
                        if (caldavCalendar2.getCaldavCalendarId() != 0) {
                            continue;
                        }
                    }
                    calendars.add(caldavCalendar2);
                }

                // Filtering finishes into a separate list before any addCalendar call, so nothing
                // is added while the source list is still being scanned.
                for (CaldavCalendar caldavCalendar3 : (ArrayList<CaldavCalendar>) calendars) {
                    calendarSelector.addCalendar(caldavCalendar3);
                }

                if (calendarSelector.showAddType) {
                    CaldavCalendar caldavCalendar = new CaldavCalendar(-2L, context.getString(R.string.add_cal_type), 0, 0, "", "");
                    calendarSelector.addCalendar(caldavCalendar);
                }

                // The enabled flag is set only after every entry has been added. Colors are then
                // applied to the dialog content.
                calendarSelector.enabled = true;
                // Requires the dialog's content view to be a ScrollView; any other view class
                // fails this cast with ClassCastException.
                AppUtilsKt.applyColors(context, (ScrollView) dialog.contentView, 0, 0);
                break;
            }
        }

    }
}
