/*
 * Drives the app's event screens one after another under Robolectric with native graphics,
 * printing each window's view tree and saving a PNG of it. A weekly one-hour event is inserted
 * first so that the details, edit and recycle bin screens have something to show. Later screens
 * are built from the intents that earlier ones start, so the steps must run in this order.
 */
package calendar.planner.meetingschedule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.ActNewEvent;
import calendar.planner.meetingschedule.activities.ActTimeZone;
import calendar.planner.meetingschedule.activities.ActivityEventView;
import calendar.planner.meetingschedule.activities.ActivityRecyclerBin;
import calendar.planner.meetingschedule.model.CalendarEvent;
import events.EventLoader;
import helpers.CalendarHelper;
import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The event screens as PNGs: mvn -q test -Dtest=EventsTour (not matched by surefire's default
 * includes). Saves target/screenshots/events-*.png: the new-event form from home's button, an
 * event's details and edit form, the recycle bin holding that event, and both time zone pickers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventsTour {
    /**
     * Builds the activity through its whole lifecycle with setup() and lets pending work finish
     * before printing and saving the "events-" shot. The activity is returned so the caller can
     * click on it or read the intent it starts next.
     */
    private static Activity shot(Class<? extends Activity> type, Intent intent, String name) throws Exception {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Ui.settle();
        System.out.print(ViewDump.tree(activity.getWindow().getDecorView(), "  "));
        System.out.println("Screenshot: " + ViewDump.screenshot(activity, "events-" + name).getAbsolutePath());
        return activity;
    }

    @Test
    public void tour() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CalendarHelper.initPreferences(context);
        // Next week's Monday at 10:00 local time in epoch seconds: the millis are divided by 1000,
        // and adding 3600 below makes the event one hour long.
        long start = new DateTime().plusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY).withTime(10, 0, 0, 0).getMillis() / 1000;
        CalendarEvent event = new CalendarEvent(null, start, start + 3600, "Team sync");
        event.setLocation("Room 4");
        // 604800 seconds is one week; the repeat fields and the ten-minute reminder give the
        // details and edit screens values to render.
        event.setRepeatInterval(604800);
        event.setRepeatRule(1);
        event.setRepeatLimit(-4L);
        event.setReminder1Minutes(10);
        // The insert runs on its own thread and is joined before any screen is built, so the event
        // and its id exist when the details intent is made.
        Thread worker = new Thread(() -> new EventLoader(context).insertEvent(event, false, false, null));
        worker.start();
        worker.join();

        ActHome home = Robolectric.buildActivity(ActHome.class, new Intent(context, ActHome.class)).setup().get();
        Ui.settle();
        // Home's button only starts the form; the form is built from the intent the shadow
        // recorded.
        home.binding.newEventButton.performClick();
        ActNewEvent form = (ActNewEvent) shot(ActNewEvent.class, shadowOf(home).getNextStartedActivity(), "1-new");
        form.binding.colorButton.performClick();
        Ui.settle();
        ((android.widget.ScrollView) form.binding.titleInput.getParent().getParent().getParent().getParent()).scrollTo(0, 600);
        // A second shot of the same form after its enclosing ScrollView was moved down 600 pixels,
        // to capture the lower fields.
        System.out.println("Screenshot: " + ViewDump.screenshot(form, "events-1b-new-lower").getAbsolutePath());
        Intent view = new Intent(context, ActivityEventView.class).putExtra("event_id", event.getId());
        ActivityEventView details = (ActivityEventView) shot(ActivityEventView.class, view, "2-details");
        details.binding.editButton.performClick();
        shot(ActNewEvent.class, shadowOf(details).getNextStartedActivity(), "3-edit");
        details.binding.deleteButton.performClick();
        // The delete dialog's recycle-bin button moves the event into the bin that the next screen
        // lists.
        Ui.dialogView().findViewById(R.id.btnRecyclebin).performClick();
        Ui.settle();
        ActivityRecyclerBin bin = (ActivityRecyclerBin) shot(ActivityRecyclerBin.class, new Intent(context, ActivityRecyclerBin.class), "4-recycle-bin");
        // Edit mode followed by select-all marks the binned event for the second bin shot.
        bin.binding.txtEdit.performClick();
        bin.binding.imgSelectAll.performClick();
        Ui.settle();
        System.out.println("Screenshot: " + ViewDump.screenshot(bin, "events-4b-recycle-bin-selected").getAbsolutePath());
        shot(calendar.planner.meetingschedule.activities.ActivityTimeZone.class, new Intent(context, calendar.planner.meetingschedule.activities.ActivityTimeZone.class), "5-time-zone");
        shot(ActTimeZone.class, new Intent(context, ActTimeZone.class), "6-time-zone-setting");
    }
}
