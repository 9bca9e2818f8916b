package search;

import java.util.ArrayList;

import kotlin.Function;
import kotlin.jvm.functions.Function2;

/** Hands the search text and the events found for it to callback (query, events). */
public final class SearchResultsRunnable implements Runnable {
    public final Function2 callback;
    public final String query;
    public final ArrayList results;

    public SearchResultsRunnable(Function callback, String query, ArrayList results, int kind) {
        this.callback = (Function2) callback;
        this.query = query;
        this.results = results;
    }

    @Override
    public void run() {
        callback.invoke(query, results);
    }
}
