/*
 * Turns a string list into JSON text for a Room column and back, through one shared Gson instance.
 */
package common;

import androidx.room.TypeConverter;

import calendar.planner.meetingschedule.helperclass.StringListToken;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Room stores a string list (the repetition exceptions) as JSON text.
 */
public final class Converters {

    public final Gson gson = new Gson();

    @TypeConverter
    public final ArrayList<String> stringToList(String value) {
        // The token's type tells Gson which generic list to build, since erasure hides the element
        // type.
        return gson.fromJson(value, new StringListToken().getType());
    }

    @TypeConverter
    public final String listToString(ArrayList<String> list) {
        return gson.toJson(list);
    }
}
