package app.calendar.loader;

import android.content.Context;

import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.model.DayCell;
import events.EventLoader;
import helpers.PrefsHelper;
import listeners.EventsListener;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * Builds the 42 day cells (six weeks) of the month grid around currentMonth and, when asked, fills
 * them with the events of that range; the result goes to the listener.
 */
public final class MonthPresenter {
    public final EventsListener listener;
    public final Context context;
    public DateTime currentMonth = new DateTime();

    public MonthPresenter(EventsListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /** The grid of currentMonth: at once and empty, or with its events once they are loaded. */
    public void loadMonth(boolean withEvents) {
        DateTime month = currentMonth;
        DateTime first = month.withDayOfMonth(1).withTimeAtStartOfDay();
        int offset = new PrefsHelper(context).isMondayFirst() ? first.getDayOfWeek() - 1 : first.getDayOfWeek() % 7;
        DateTime gridStart = first.minusDays(offset);
        if (!withEvents) {
            listener.updateMonthlyEvents(context, first.toString(DateUtils.DAY_CODE), buildDays(month, gridStart, new ArrayList<>()), false, month);
            return;
        }
        long from = gridStart.getMillis() / 1000L;
        long to = gridStart.plusDays(42).getMillis() / 1000L - 1;
        EventLoader.getEvents(new EventLoader(context), from, to, events -> {
            listener.updateMonthlyEvents(context, first.toString(DateUtils.DAY_CODE), buildDays(month, gridStart, (ArrayList<CalendarEvent>) events), true, month);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Shows month and reloads its events. */
    public void refreshMonth(DateTime month) {
        currentMonth = month;
        loadMonth(true);
    }

    private ArrayList<DayCell> buildDays(DateTime month, DateTime gridStart, ArrayList<CalendarEvent> events) {
        String today = DateUtils.getTodayCode();
        ArrayList<DayCell> days = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            DateTime day = gridStart.plusDays(i);
            String code = day.toString(DateUtils.DAY_CODE);
            long start = day.getMillis() / 1000L;
            long end = day.plusDays(1).getMillis() / 1000L;
            ArrayList<CalendarEvent> dayEvents = new ArrayList<>();
            for (CalendarEvent event : events) {
                // An event ending at midnight does not fall on the next day; a zero-length one falls on its start.
                if (event.getStartTS() < end && (event.getEndTS() > start || event.getStartTS() >= start)) dayEvents.add(event);
            }
            days.add(new DayCell(day.getDayOfMonth(), day.getMonthOfYear() == month.getMonthOfYear(), code.equals(today), code,
                    day.getWeekOfWeekyear(), dayEvents, i, day.getDayOfWeek() >= 6));
        }
        return days;
    }
}
