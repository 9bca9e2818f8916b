package search;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/** Hands the events found for query to callback. */
public final class SearchResultsRunnable implements Runnable {
    public final Function1 callback;
    public final String query;
    public final ArrayList results;

    public SearchResultsRunnable(Function1 callback, String query, ArrayList results, int kind) {
        this.callback = callback;
        this.query = query;
        this.results = results;
    }

    @Override
    public void run() {
        callback.invoke(results);
    }
}
