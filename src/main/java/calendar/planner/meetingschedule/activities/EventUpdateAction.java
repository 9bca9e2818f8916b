/*
 * Applies an edited occurrence of a repeating event from ActNewEvent in one of three ways, chosen
 * by mode and run when invoked as a Kotlin Function0. Mode 0 changes only the occurrence: it
 * records a repetition exception and inserts the edited event as a non-repeating child. Mode 1
 * caps the old series at the occurrence and inserts the edited event as a new series. Any other
 * mode updates the whole series in place, shifting the form's times back to the series start, then
 * refreshes widgets and reminders and may sync over CalDAV. Every branch reads activity.event and
 * activity.occurrenceTs, so both must be set before invoke.
 */
package calendar.planner.meetingschedule.activities;

import calendar.planner.meetingschedule.model.CalendarEvent;
import concurrent.AppExecutor;
import w2.EventDao;
import events.EventLoader;
import app.share.SettingsHelper;
import kotlin.jvm.functions.Function0;
import app.calendar.loader.AddRepetitionExceptionTask;
import helpers.PrefsHelper;
import app.utils.AppUtilsKt;
import kotlin.Unit;

public final class EventUpdateAction implements Function0 {
    /**
     * Branch selector for perform: 0 is the single occurrence, 1 splits from the occurrence on,
     * and any other value is the whole series.
     */
    public final int mode;
    public final ActNewEvent activity;

    public EventUpdateAction(ActNewEvent activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private Object perform() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                int i = ActNewEvent.REQUEST_CODE;
                activity.getClass();
                EventLoader eventLoader = new EventLoader(activity);
                long id = activity.event.getId();
                long occurrenceTS = activity.occurrenceTs;
                // The exception is queued on AppExecutor, so it may be written after the insert
                // below has started.
                AppExecutor.execute(new AddRepetitionExceptionTask(eventLoader, id, occurrenceTS));
                CalendarEvent event = activity.event;
                // Linking the child by parentId and clearing its id makes insertEvent create a new
                // row; zeroing the repeat fields keeps the child from repeating.
                event.setParentId(event.getId());
                event.setId(null);
                event.setRepeatRule(0);
                event.setRepeatInterval(0);
                event.setRepeatLimit(0L);
                EventLoader eventLoader2 = new EventLoader(activity);
                EventActionHandler eventActionHandler = new EventActionHandler(this.activity, 9);
                eventLoader2.insertEvent(this.activity.event, true, true, eventActionHandler);
                return unit;
            case 1:
                int i2 = ActNewEvent.REQUEST_CODE;
                activity.getClass();
                EventLoader eventLoader3 = new EventLoader(activity);
                Long id2 = activity.event.getId();
                // This branch needs a saved event; checkNotNull throws when the event has no id
                // yet.
                AppUtilsKt.checkNotNull(id2);
                // A series of a number of times leaves the new one the times from the occurrence on
                // (deleted occurrences count too).
                CalendarEvent stored = eventLoader3.dao.getEventById(id2);
                stored.getRepetitionExceptions().clear();
                // A negative limit is a count of occurrences. Occurrences strictly before the
                // occurrence (up to occurrenceTs - 1) are added back, so a limit of -10 with 3
                // earlier occurrences becomes -7 for the new series.
                if (activity.event.getRepeatLimit() < 0) activity.event.setRepeatLimit(activity.event.getRepeatLimit() + EventLoader.getOccurrences(stored, 0, activity.occurrenceTs - 1).size());
                // Ends the stored series at the occurrence, while the edited event keeps its own
                // repeat settings as the new series.
                eventLoader3.addRepeatLimit(id2, activity.occurrenceTs);
                // Clearing the id makes the insert below add a new event instead of overwriting
                // the capped one.
                activity.event.setId(null);
                EventLoader eventLoader4 = new EventLoader(activity);
                EventActionHandler eventActionHandler2 = new EventActionHandler(this.activity, 10);
                eventLoader4.insertEvent(this.activity.event, true, true, eventActionHandler2);
                return unit;
            default:
                int i3 = ActNewEvent.REQUEST_CODE;
                activity.getClass();
                EventLoader eventLoader5 = new EventLoader(activity);
                Long id3 = activity.event.getId();
                AppUtilsKt.checkNotNull(id3);
                eventLoader5.addRepeatLimit(id3, activity.occurrenceTs);
                PrefsHelper config = SettingsHelper.getConfig(activity);
                EventDao eventDao = SettingsHelper.getEventDao(activity);
                SettingsHelper.getEventsHelper(activity);
                CalendarEvent event2 = activity.event;
                // The form shows the occurrence; the series keeps its first start, moved by the edit.
                long shift = activity.occurrenceTs - eventDao.getEventById(id3).getStartTS();
                event2.setStartTS(event2.getStartTS() - shift);
                event2.setEndTS(event2.getEndTS() - shift);
                // Created here but invoked only after the update, widget refresh, reminders and
                // optional sync have run.
                Function0 newEventAction = new NewEventAction(this.activity, 4);
                AppUtilsKt.checkParameterNotNull(event2, "event");
                eventDao.updateEvent(event2);
                SettingsHelper.refreshWidgets(activity);
                SettingsHelper.scheduleReminders(activity, event2, true);
                boolean shouldSync = false;
                // Syncs only when the event's source is not "simple-calendar" and CalDAV sync is
                // enabled in the config.
                if (!AppUtilsKt.areEqual(event2.getSource(), "simple-calendar") && config.isCaldavSyncEnabled()) {
                    shouldSync = true;
                }
                if (shouldSync) {
                    SettingsHelper.getCalDAVHelper(activity).syncEvent(event2);
                }
                newEventAction.invoke();
                return unit;
        }
    }

    @Override
    public final Object invoke() {
        return perform();
    }
}
