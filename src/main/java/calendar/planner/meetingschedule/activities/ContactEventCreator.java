package calendar.planner.meetingschedule.activities;

import android.graphics.Color;
import android.os.AsyncTask;

import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Consumer;

import org.joda.time.DateTime;

import events.EventLoader;
import app.text.StringHelper;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.model.ContactEvent;

/**
 * Turns a contact into a saved calendar event. Mode 0 is Birthday and mode 1 Anniversary, both run
 * from an EventAddTask. Mode 2 is Birthday and any other mode Anniversary, both run from a
 * ContactEventsTask with the date moved into the current year. Each mode passes its own code to
 * ExportCallback (2, 3, 20, 21).
 */
public final class ContactEventCreator implements Consumer {
   public final int mode;
   public final AsyncTask task;

   public ContactEventCreator(AsyncTask task, int mode) {
      this.mode = mode;
      this.task = task;
   }

   /**
    * Builds, fills and saves one event. Which task cast is valid depends on mode, and a mismatch
    * throws ClassCastException.
    */
   public final void createContactEvent(ContactEvent contact) {
      int mode = this.mode;
      AsyncTask task = this.task;
      switch(mode) {
      case 0: {
         CalendarEvent event = new CalendarEvent(null, 0L, 0L, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0L, null, null, null, null, 0, 0L, 0L, 0L, null, 16777214);
         event.getSource();
         // If the event has an id, its import id is kept. Otherwise a new one is built from a
         // random UUID with "-" handled by StringHelper.replace and the current time in
         // milliseconds appended, so repeated imports get distinct ids.
         String importId = event.getId() != null ? event.getImportId() : StringHelper.replace(UUID.randomUUID().toString(), "-", "", false) + String.valueOf(System.currentTimeMillis());
         DateTime.now().getYear();
         String birthday = contact.getBirthday();
         String date;
         // A null or empty birthday falls back to today's date, so an event is still created.
         if(birthday != null && !birthday.isEmpty()) {
            date = ActSetting.toIsoDate(birthday);
         } else {
            date = DateTime.now().toString("yyyy-MM-dd");
         }

         // Start is midnight and end is noon of the same day, both in epoch seconds. Parsing uses
         // the default zone, so on a day with no clock change end minus start is 43200.
         long startTs = AppUtilsKt.toEpochSeconds(DateTime.parse(date).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0));
         long endTs = AppUtilsKt.toEpochSeconds(DateTime.parse(date).withHourOfDay(12).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0));
         event.setStartTS(startTs);
         event.setEndTS(endTs);
         event.setTitle(contact.getName());
         event.setDescription("Birthday");
         event.setReminder1Minutes(0);
         event.setReminder2Minutes(0);
         event.setReminder3Minutes(0);
         event.setReminder1Type(0);
         event.setReminder2Type(0);
         event.setReminder3Type(0);
         event.setRepeatInterval(0);
         event.setImportId(importId);
         event.setColor(Color.parseColor("#7A85CD"));
         String timeZoneId;
         // An empty time zone is filled with the device's default zone id.
         if(event.getTimeZone().length() == 0) {
            TimeZone zone = TimeZone.getDefault();
            AppUtilsKt.checkValueNotNull(zone, "TimeZone.getDefault()");
            timeZoneId = zone.getID();
            AppUtilsKt.checkValueNotNull(timeZoneId, "TimeZone.getDefault().id");
         } else {
            timeZoneId = event.getTimeZone();
         }

         event.setTimeZone(timeZoneId);
         event.setTimeZone(timeZoneId);
         event.setFlags(0);
         event.setRepeatLimit(0L);
         event.setRepeatRule(0);
         event.setAttendees("");
         event.setEventType(0L);
         event.setLastUpdated(System.currentTimeMillis());
         event.setSource("Caldav-1");
         event.setLocation("");
         // The old record is deleted while the id is still set. The id is cleared afterwards, so
         // save() stores the event as a new one.
         if(event.getId() != null) {
            ActSetting activity = ((EventAddTask)task).activity;
            new EventLoader(activity).deleteEvent(event.getId());
            event.setId(null);
         }

         ActSetting activity = ((EventAddTask)task).activity;
         // The 2 tells ExportCallback this save came from mode 0.
         new EventLoader(activity).insertEvent(event, true, true, new ExportCallback(this, 2));
         return;
      }
      case 1: {
         CalendarEvent event = new CalendarEvent(null, 0L, 0L, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0L, null, null, null, null, 0, 0L, 0L, 0L, null, 16777214);
         event.getSource();
         String importId = event.getId() != null ? event.getImportId() : StringHelper.replace(UUID.randomUUID().toString(), "-", "", false) + String.valueOf(System.currentTimeMillis());
         DateTime.now().getYear();
         String birthday = contact.getBirthday();
         String date;
         if(birthday != null && !birthday.isEmpty()) {
            date = ActSetting.toIsoDate(birthday);
         } else {
            date = DateTime.now().toString("yyyy-MM-dd");
         }

         long startTs = AppUtilsKt.toEpochSeconds(DateTime.parse(date).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0));
         long endTs = AppUtilsKt.toEpochSeconds(DateTime.parse(date).withHourOfDay(12).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0));
         event.setStartTS(startTs);
         event.setEndTS(endTs);
         event.setTitle(contact.getName());
         event.setDescription("Anniversary");
         event.setReminder1Minutes(0);
         event.setReminder2Minutes(0);
         event.setReminder3Minutes(0);
         event.setReminder1Type(0);
         event.setReminder2Type(0);
         event.setReminder3Type(0);
         event.setRepeatInterval(0);
         event.setImportId(importId);
         event.setColor(Color.parseColor("#7A85CD"));
         String timeZoneId;
         if(event.getTimeZone().length() == 0) {
            TimeZone zone = TimeZone.getDefault();
            AppUtilsKt.checkValueNotNull(zone, "TimeZone.getDefault()");
            timeZoneId = zone.getID();
            AppUtilsKt.checkValueNotNull(timeZoneId, "TimeZone.getDefault().id");
         } else {
            timeZoneId = event.getTimeZone();
         }

         event.setTimeZone(timeZoneId);
         event.setTimeZone(timeZoneId);
         event.setFlags(0);
         event.setRepeatLimit(0L);
         event.setRepeatRule(0);
         event.setAttendees("");
         event.setEventType(0L);
         event.setLastUpdated(System.currentTimeMillis());
         event.setSource("Caldav-1");
         event.setLocation("");
         if(event.getId() != null) {
            ActSetting activity = ((EventAddTask)task).activity;
            new EventLoader(activity).deleteEvent(event.getId());
            event.setId(null);
         }

         ActSetting activity = ((EventAddTask)task).activity;
         // The 3 tells ExportCallback this save came from mode 1.
         new EventLoader(activity).insertEvent(event, true, true, new ExportCallback(this, 3));
         return;
      }
      case 2: {
         CalendarEvent event = new CalendarEvent(null, 0L, 0L, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0L, null, null, null, null, 0, 0L, 0L, 0L, null, 16777214);
         event.getSource();
         String importId = event.getId() != null ? event.getImportId() : StringHelper.replace(UUID.randomUUID().toString(), "-", "", false) + String.valueOf(System.currentTimeMillis());
         int year = DateTime.now().getYear();
         String birthday = contact.getBirthday();
         String date;
         if(birthday != null && !birthday.isEmpty()) {
            date = ActSetting.toIsoDate(birthday);
         } else {
            date = DateTime.now().toString("yyyy-MM-dd");
         }

         // The date is moved into the current year.
         long startTs = AppUtilsKt.toEpochSeconds(DateTime.parse(date).withYear(year).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0));
         long endTs = AppUtilsKt.toEpochSeconds(DateTime.parse(date).withYear(year).withHourOfDay(12).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0));
         event.setStartTS(startTs);
         event.setEndTS(endTs);
         event.setTitle(contact.getName());
         event.setDescription("Birthday");
         event.setReminder1Minutes(0);
         event.setReminder2Minutes(0);
         event.setReminder3Minutes(0);
         event.setReminder1Type(0);
         event.setReminder2Type(0);
         event.setReminder3Type(0);
         event.setRepeatInterval(0);
         event.setImportId(importId);
         event.setColor(Color.parseColor("#7A85CD"));
         String timeZoneId;
         if(event.getTimeZone().length() == 0) {
            TimeZone zone = TimeZone.getDefault();
            AppUtilsKt.checkValueNotNull(zone, "TimeZone.getDefault()");
            timeZoneId = zone.getID();
            AppUtilsKt.checkValueNotNull(timeZoneId, "TimeZone.getDefault().id");
         } else {
            timeZoneId = event.getTimeZone();
         }

         event.setTimeZone(timeZoneId);
         event.setTimeZone(timeZoneId);
         event.setFlags(0);
         event.setRepeatLimit(0L);
         event.setRepeatRule(0);
         event.setAttendees("");
         event.setEventType(0L);
         event.setLastUpdated(System.currentTimeMillis());
         event.setSource("Caldav-1");
         event.setLocation("");
         if(event.getId() != null) {
            // For modes 2 and above, task must be a ContactEventsTask whose listener is a
            // SettingClickListener.
            ActSetting activity = ((SettingClickListener)((ContactEventsTask)task).listener).activity;
            new EventLoader(activity).deleteEvent(event.getId());
            event.setId(null);
         }

         ActSetting activity = ((SettingClickListener)((ContactEventsTask)task).listener).activity;
         // The 20 tells ExportCallback this save came from mode 2; the default branch uses 21.
         new EventLoader(activity).insertEvent(event, true, true, new ExportCallback(this, 20));
         return;
      }
      default: {
         CalendarEvent event = new CalendarEvent(null, 0L, 0L, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0L, null, null, null, null, 0, 0L, 0L, 0L, null, 16777214);
         event.getSource();
         String importId = event.getId() != null ? event.getImportId() : StringHelper.replace(UUID.randomUUID().toString(), "-", "", false) + String.valueOf(System.currentTimeMillis());
         int year = DateTime.now().getYear();
         String birthday = contact.getBirthday();
         String date;
         if(birthday != null && !birthday.isEmpty()) {
            date = ActSetting.toIsoDate(birthday);
         } else {
            date = DateTime.now().toString("yyyy-MM-dd");
         }

         // The date is moved into the current year.
         long startTs = AppUtilsKt.toEpochSeconds(DateTime.parse(date).withYear(year).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0));
         long endTs = AppUtilsKt.toEpochSeconds(DateTime.parse(date).withYear(year).withHourOfDay(12).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0));
         event.setStartTS(startTs);
         event.setEndTS(endTs);
         event.setTitle(contact.getName());
         event.setDescription("Anniversary");
         event.setReminder1Minutes(0);
         event.setReminder2Minutes(0);
         event.setReminder3Minutes(0);
         event.setReminder1Type(0);
         event.setReminder2Type(0);
         event.setReminder3Type(0);
         event.setRepeatInterval(0);
         event.setImportId(importId);
         event.setColor(Color.parseColor("#7A85CD"));
         String timeZoneId;
         if(event.getTimeZone().length() == 0) {
            TimeZone zone = TimeZone.getDefault();
            AppUtilsKt.checkValueNotNull(zone, "TimeZone.getDefault()");
            timeZoneId = zone.getID();
            AppUtilsKt.checkValueNotNull(timeZoneId, "TimeZone.getDefault().id");
         } else {
            timeZoneId = event.getTimeZone();
         }

         event.setTimeZone(timeZoneId);
         event.setTimeZone(timeZoneId);
         event.setFlags(0);
         event.setRepeatLimit(0L);
         event.setRepeatRule(0);
         event.setAttendees("");
         event.setEventType(0L);
         event.setLastUpdated(System.currentTimeMillis());
         event.setSource("Caldav-1");
         event.setLocation("");
         if(event.getId() != null) {
            ActSetting activity = ((SettingClickListener)((ContactEventsTask)task).listener).activity;
            new EventLoader(activity).deleteEvent(event.getId());
            event.setId(null);
         }

         ActSetting activity = ((SettingClickListener)((ContactEventsTask)task).listener).activity;
         new EventLoader(activity).insertEvent(event, true, true, new ExportCallback(this, 21));
         return;
      }
      }
   }

   @Override
   public final void accept(Object var1) {
      // Every mode goes through the same method, which does its own branching on mode. var1 must
      // be a ContactEvent.
      switch(this.mode) {
      case 0:
         this.createContactEvent((ContactEvent)var1);
         return;
      case 1:
         this.createContactEvent((ContactEvent)var1);
         return;
      case 2:
         this.createContactEvent((ContactEvent)var1);
         return;
      default:
         this.createContactEvent((ContactEvent)var1);
         return;
      }
   }
}
