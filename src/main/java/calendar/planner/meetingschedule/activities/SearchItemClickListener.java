/*
 * Handles a tap on one row of ActivitySearchView's recent-search list. In mode 0 it deletes that
 * search from the recentsearchdata table and from the activity's recentSearches list, then
 * refreshes the list. In any other mode it runs a search for the stored text. Both paths reach the
 * entry through holder.activityView, at the position captured when the listener was built.
 */
package calendar.planner.meetingschedule.activities;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

public final class SearchItemClickListener implements View.OnClickListener {
    /**
     * 0 deletes the entry; every other value searches for it.
     */
    public final int mode;
    public final SearchViewHolder holder;
    /**
     * Index into activityView.recentSearches. It is fixed at construction, so it must still point
     * at the same entry when the click arrives.
     */
    public final int position;

    public SearchItemClickListener(SearchViewHolder searchViewHolder, int position, int mode) {
        this.mode = mode;
        this.holder = searchViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                SearchViewHolder searchViewHolder = this.holder;
                int i = this.position;
                String[] whereArgs = new String[1];
                ActivitySearchView activitySearchView = searchViewHolder.activityView;
                SQLiteOpenHelper dbHelper = activitySearchView.dbHelper;
                Object obj = activitySearchView.recentSearches.get(i);
                whereArgs[0] = (String) obj;
                SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                // Deletes every row whose name equals the entry, so duplicate names are all
                // removed at once.
                writableDatabase.delete("recentsearchdata", "name=?", whereArgs);
                writableDatabase.close();
                // The entry is read before this removal because remove(i) shifts every later entry
                // down one index.
                activitySearchView.recentSearches.remove(i);
                activitySearchView.refreshRecentSearches();
                return;
            }
            default: {
                SearchViewHolder searchViewHolder = this.holder;
                int i = this.position;
                ActivitySearchView activitySearchView = searchViewHolder.activityView;
                Object obj = activitySearchView.recentSearches.get(i);
                activitySearchView.searchFor((String) obj);
                return;
            }
        }
    }
}
