package listeners;

import android.content.Context;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * Receives the day cells of one month, with their events, from MonthPresenter.
 */
public interface EventsListener {
    void updateMonthlyEvents(Context context, String viewType, ArrayList days, boolean checkedEvents, DateTime currentMonth);
}
