package app.common;

import app.callbacks.YearCallback;

/**
 * The yearly loader's state: who gets the year's event days (callback), the context to load and
 * post with (arg), the year and the kind of load (1: one year of events).
 */
public final class MultiHolder {
    public final YearCallback callback;
    public final Object arg;
    public final int year;
    public final int kind;

    public MultiHolder(YearCallback callback, Object arg, int year, int kind) {
        this.callback = callback;
        this.arg = arg;
        this.year = year;
        this.kind = kind;
    }
}
