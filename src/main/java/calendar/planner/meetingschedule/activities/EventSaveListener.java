/*
 * Handles a button click on an ActivityEventView dialog, with kind choosing the action. Kind 0
 * first writes a copy of the shown event into the recyclerdbdb table through the view's
 * SQLiteOpenHelper, with the start time replaced by midnight today, and then runs SaveEventTask.
 * Any other kind runs SaveEventTask directly. Each branch passes SaveEventTask a
 * DismissAndBackLambda built from the dialog and view, tagged 0 or 1 to match the branch.
 */
package calendar.planner.meetingschedule.activities;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import app.utils.AppUtilsKt;

import org.joda.time.DateTime;

public final class EventSaveListener implements View.OnClickListener {
    public final int kind;
    public final ActivityEventView eventView;
    public final Dialog dialog;

    public EventSaveListener(int kind, Dialog dialog, ActivityEventView eventView) {
        this.kind = kind;
        this.eventView = eventView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int flag = ActivityEventView.sharedFlag;
                AppUtilsKt.checkParameterNotNull(eventView, "this$0");
                AppUtilsKt.checkParameterNotNull(dialog, "$dialog");
                // Takes the current time, keeps the year and zeroes hour, minute, second and
                // millisecond, then converts to epoch seconds. For example, 14:35 today becomes
                // 00:00:00.000 today.
                long epochSeconds = AppUtilsKt.toEpochSeconds(DateTime.now().withYear(new DateTime().getYear()).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0));
                SQLiteOpenHelper dbHelper = eventView.dbHelper;
                String eventId = String.valueOf(eventView.event.getId());
                // The copy's start is today's midnight while its end stays the event's own end
                // time, so the two can span different days.
                String startTs = String.valueOf(epochSeconds);
                String endTs = String.valueOf(eventView.event.getEndTS());
                String title = eventView.event.getTitle();
                String location = eventView.event.getLocation();
                String description = eventView.event.getDescription();
                String reminder1Minutes = String.valueOf(eventView.event.getReminder1Minutes());
                String reminder2Minutes = String.valueOf(eventView.event.getReminder2Minutes());
                String reminder3Minutes = String.valueOf(eventView.event.getReminder3Minutes());
                String reminder1Type = String.valueOf(eventView.event.getReminder1Type());
                String reminder2Type = String.valueOf(eventView.event.getReminder2Type());
                String reminder3Type = String.valueOf(eventView.event.getReminder3Type());
                String repeatInterval = String.valueOf(eventView.event.getRepeatInterval());
                String repeatRule = String.valueOf(eventView.event.getRepeatRule());
                String repeatLimit = String.valueOf(eventView.event.getRepeatLimit());
                String attendees = eventView.event.getAttendees();
                String importId = eventView.event.getImportId();
                String timeZoneString = eventView.event.getTimeZoneString();
                String flags = String.valueOf(eventView.event.getFlags());
                String eventType = String.valueOf(eventView.event.getEventType());
                String parentId = String.valueOf(eventView.event.getParentId());
                String lastUpdated = String.valueOf(eventView.event.getLastUpdated());
                // keeps a copy of the event in the recycler table
                SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("eventid", eventId);
                contentValues.put("startts", startTs);
                contentValues.put("endts", endTs);
                contentValues.put("title", title);
                contentValues.put("location", location);
                contentValues.put("description", description);
                contentValues.put("reminderoneminutes", reminder1Minutes);
                contentValues.put("remindertwominutes", reminder2Minutes);
                contentValues.put("reminderthreeminutes", reminder3Minutes);
                contentValues.put("reminderoneType", reminder1Type);
                contentValues.put("remindertwoType", reminder2Type);
                contentValues.put("reminderthreeType", reminder3Type);
                contentValues.put("repeatinterval", repeatInterval);
                contentValues.put("repeatrule", repeatRule);
                contentValues.put("repeatlimit", repeatLimit);
                // Repetition exceptions are not copied, and the column always gets a fixed value.
                contentValues.put("repeationexpectation", "");
                contentValues.put("attendees", attendees);
                contentValues.put("importid", importId);
                contentValues.put("timezone", timeZoneString);
                contentValues.put("flags", flags);
                contentValues.put("eventtype", eventType);
                contentValues.put("parentid", parentId);
                contentValues.put("lastupdate", lastUpdated);
                // The copy's source is the constant no, not the event's own source.
                contentValues.put("source", "no");
                // The row id that insert returns, which is -1 on failure, is not checked, so the
                // save below runs whether or not the copy was stored.
                writableDatabase.insert("recyclerdbdb", (String) null, contentValues);
                // The database is closed before SaveEventTask starts, so the task does not share
                // this handle.
                writableDatabase.close();
                new SaveEventTask(eventView, eventView.event, new DismissAndBackLambda(0, dialog, eventView)).execute(new Void[0]);
                return;
            default:
                int otherFlag = ActivityEventView.sharedFlag;
                AppUtilsKt.checkParameterNotNull(eventView, "this$0");
                AppUtilsKt.checkParameterNotNull(dialog, "$dialog");
                // This branch skips the recycler copy and only runs the save, passing tag 1 to the
                // dismiss lambda.
                new SaveEventTask(eventView, eventView.event, new DismissAndBackLambda(1, dialog, eventView)).execute(new Void[0]);
                return;
        }
    }
}
