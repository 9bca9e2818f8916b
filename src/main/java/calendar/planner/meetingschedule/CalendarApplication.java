package calendar.planner.meetingschedule;

import app.ads.BaseApplication;

/** The application named in the manifest: BaseApplication does the start-up work. */
public final class CalendarApplication extends BaseApplication {
}
