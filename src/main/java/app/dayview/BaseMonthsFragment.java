package app.dayview;

import androidx.fragment.app.Fragment;

import app.calendar.loader.DateUtils;
import app.billing.AppUtils;

/**
 * Base of the home screen's calendar tabs; ActHome drives the current tab through these calls.
 */
public abstract class BaseMonthsFragment extends Fragment {
    /** Reloads the events of the visible pages. */
    public abstract void refresh();

    /** Moves the tab back to today. */
    public void goToToday() {}

    /** Whether the tab shows a page other than today's, so the "today" button is offered. */
    public boolean isNotToday() {
        return false;
    }

    /** The day code (yyyyMMdd) new events start on. */
    public String getSelectedDate() {
        return DateUtils.getTodayCode();
    }

    public String getTitle() {
        return AppUtils.currentTitle;
    }

    public void updateView() {}

    public void performExtraAction() {}

    public void onPostLoad() {}

    public void scrollToNextEvent() {}

    public boolean isLoaded() {
        return isAdded();
    }
}
