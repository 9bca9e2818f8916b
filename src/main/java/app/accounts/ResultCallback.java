package app.accounts;

import android.app.Activity;
import android.util.SparseArray;
import android.util.SparseIntArray;

import app.common.MultiHolder;
import calendar.planner.meetingschedule.model.CalendarEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.ArrayList;

/**
 * Kind 7: a year's events, loaded for a MultiHolder, grouped into the days of each month they
 * cover and handed to the holder's callback on the UI thread.
 */
public final class ResultCallback implements Function1 {
    public final MultiHolder holder;
    public final int kind;

    public ResultCallback(MultiHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        SparseArray<SparseIntArray> months = new SparseArray<>();
        for (int month = 1; month <= 12; month++) months.put(month, new SparseIntArray());
        for (CalendarEvent event : (ArrayList<CalendarEvent>) obj) {
            DateTime day = new DateTime(event.getStartTS() * 1000L, DateTimeZone.getDefault()).withTimeAtStartOfDay();
            // An event ending at midnight does not cover the day it ends on.
            DateTime end = new DateTime(Math.max(event.getStartTS(), event.getEndTS() - 1) * 1000L, DateTimeZone.getDefault());
            for (; !day.isAfter(end); day = day.plusDays(1)) {
                SparseIntArray days = day.getYear() == holder.year ? months.get(day.getMonthOfYear()) : null;
                if (days != null && days.indexOfKey(day.getDayOfMonth()) < 0) days.put(day.getDayOfMonth(), event.getColor());
            }
        }
        ((Activity) holder.arg).runOnUiThread(() -> holder.callback.updateYearlyCalendar(months));
        return Unit.INSTANCE;
    }
}
