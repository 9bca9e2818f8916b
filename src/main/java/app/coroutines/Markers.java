/*
 * Holds NULL, one shared g_2 constant built from "NULL" and 2.
 */
package app.coroutines;

public abstract class Markers {

    public static final com.google.gson.internal.g_2 NULL = new com.google.gson.internal.g_2("NULL", 2);

}
