/*
 * Gson type token that keeps the generic List of Attendee type at runtime, so JSON arrays
 * deserialize into attendee lists.
 */
package calendar.planner.meetingschedule.helperclass;

import calendar.planner.meetingschedule.model.Attendee;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AttendeeListToken
extends TypeToken<List<? extends Attendee>> {}
