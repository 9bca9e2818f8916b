package app.callbacks;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Receives a year's events from the yearly loader (MultiHolder): per month 1..12, the days of
 * month that have events, each with the colour of its first event.
 */
public interface YearCallback {
    void updateYearlyCalendar(SparseArray<SparseIntArray> eventDays);
}
