/*
 * Loads a cursor for one content Uri, with the shared AsyncTaskBase pool as its executor.
 * Projection, selection, its arguments and sort order are all null, so the query is unfiltered and
 * in default order. loadInBackground creates a fresh cancel signal under the object's lock and
 * runs the query with that signal's platform object. It then forces the row count, registers the
 * LoaderObserver for content changes, and clears the signal in finally whatever the outcome.
 */
package app.async2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

import java.util.concurrent.Executor;

import app.content.ResolverQueryHelper;
import app.loader.LoaderObserver;
import app.os.CancelSignal;

public final class UriCursorLoader extends ContextLoaderBase {
    public CancelSignal cancellationSignal;
    public Executor taskExecutor;
    public final LoaderObserver observer;
    public final String[] projection;
    public final String selection;
    public final String[] selectionArgs;
    public final String sortOrder;
    public final Uri uri;

    public UriCursorLoader(Context context, Uri uri) {
        super();

        this.taskExecutor = AsyncTaskBase.THREAD_POOL_EXECUTOR;
        // Holding the application context keeps the loader from retaining an Activity.
        this.context = context.getApplicationContext();
        this.observer = new LoaderObserver(this);
        this.uri = uri;
        this.projection = null;
        this.selection = null;
        this.selectionArgs = null;
        this.sortOrder = null;
    }

    public final Cursor loadInBackground() {
        Cursor cursor = null;
        synchronized (this) {
            // Set under the lock so code synchronizing on this loader sees the signal of the query
            // in progress.
            this.cancellationSignal = new CancelSignal();
        }
        try {
            Context context = this.context;
            Uri uri = this.uri;
            String[] projection = this.projection;
            String selection = this.selection;
            String[] selectionArgs = this.selectionArgs;
            String sortOrder = this.sortOrder;
            CancelSignal cancelSignal = this.cancellationSignal;
            Cursor queried;
            try {
                // The platform CancellationSignal is passed down so a cancel request can stop the
                // query midway.
                queried = ResolverQueryHelper.query(context.getContentResolver(), uri, projection,
                        selection, selectionArgs, sortOrder,
                        (CancellationSignal) (cancelSignal != null ? cancelSignal.getSignalObject() : null));
            } catch (Exception e) {
                // Platform cancellation is reported with the support library's exception type.
                if (e instanceof OperationCanceledException) {
                    throw new androidx.core.os.OperationCanceledException();
                }
                throw e;
            }
            if (queried != null) {
                try {
                    // On the usual SQLite cursors, getCount makes the query run here on the
                    // background thread instead of on first access later.
                    queried.getCount();
                    LoaderObserver loaderObserver = this.observer;
                    // The observer is registered only after the count succeeds, so change
                    // notifications are tied to a usable cursor.
                    queried.registerContentObserver(loaderObserver);
                    cursor = queried;
                } catch (RuntimeException e) {
                    // The cursor is closed before rethrowing, so a failed setup does not leak it.
                    queried.close();
                    throw e;
                }
            } else {
                // A null query result is returned as null, with no observer registered.
                cursor = queried;
            }
        } finally {
            synchronized (this) {
                // Cleared in finally so a later cancel request never targets a finished query.
                this.cancellationSignal = null;
            }
        }

        return cursor;
    }

}
