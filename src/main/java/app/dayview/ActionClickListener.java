/*
 * Routes a click to the owning DayFragment's navigator: actionId 0 shows the previous page, and
 * any other value shows the next page.
 */
package app.dayview;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int actionId;
    public final DayFragment owner;

    public ActionClickListener(DayFragment owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int action = this.actionId;
        DayFragment fragmentOwner = this.owner;
        // navigator is read when the click happens, not when the listener is built, and a null
        // navigator makes the click do nothing.
        switch (action) {
            case 0:

                listeners.DayPage page = fragmentOwner.navigator;
                if (page != null) {
                    page.showPreviousPage();
                }
                return;
            default:

                listeners.DayPage page2 = fragmentOwner.navigator;
                if (page2 != null) {
                    page2.showNextPage();
                }
        }
    }
}
