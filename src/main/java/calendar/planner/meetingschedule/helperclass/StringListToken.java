/*
 * Gson type token that keeps List of String at runtime, so JSON arrays deserialize into string
 * lists.
 */
package calendar.planner.meetingschedule.helperclass;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListToken extends TypeToken<List<? extends String>> {}
