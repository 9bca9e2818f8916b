package calendar.planner.meetingschedule.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.utils.AppUtilsKt;

import events.EventLoader;

import org.joda.time.DateTime;

import app.calendar.loader.DateUtils;

import app.events2.EventNotificationAction;

public final class AlarmReceiverNotification extends BroadcastReceiver {
    public static final int zeroValue = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Nothing is loaded when the system passes a null context.
        if (context != null) {
            try {
                String todayDate = DateUtils.getTodayCode();
                // Range starts one week back and spans six weeks
                DateTime dateTime = DateUtils.getDateTimeFromCode(todayDate).minusWeeks(1);
                // Both bounds are in epoch seconds. For example, 1,700,000,000,000 ms divided by
                // 1000 gives 1,700,000,000 s.
                long oldestTS = dateTime.getMillis() / 1000;
                long newestTS = AppUtilsKt.toEpochSeconds(dateTime.plusWeeks(6));

                // Any failure while loading is only printed, so the broadcast always returns
                // normally.
                EventLoader.getEvents(new EventLoader(context), oldestTS, newestTS, new EventNotificationAction(this,context,todayDate,1));
            }catch (Exception e)
            {
                try {
                    e.printStackTrace();
                }catch (Exception ex){ex.printStackTrace();}
            }
        }
    }
}
