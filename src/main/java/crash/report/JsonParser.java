/*
 * Callback that reads one value from an Android JsonReader.
 */
package crash.report;

import android.util.JsonReader;

public interface JsonParser {
    Object parse(JsonReader r);
}
