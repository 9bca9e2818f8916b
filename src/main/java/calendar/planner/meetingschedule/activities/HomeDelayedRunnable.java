/*
 * Runs a delayed step on ActHome, chosen by type. Type 0 sets the toolbar upgrade icon and, 500 ms
 * later, starts the upgrade animation through DelayedActionRunnable type 0. Any other type
 * refreshes the last fragment in the home's fragment list.
 */
package calendar.planner.meetingschedule.activities;

import android.os.Handler;
import android.widget.ImageView;

import app.dayview.BaseMonthsFragment;
import app.ui.bindings.ToolbarViews;
import calendar.planner.meetingschedule.R;
import kotlin.collections.CollectionsKt;

public final class HomeDelayedRunnable implements Runnable {
  // selects which action run() performs on the home screen
  public final int type;
  public final ActHome home;
  public HomeDelayedRunnable(ActHome home, int i) { this.type = i;
    this.home = home; }
  @Override
  public final void run() {
    ActHome home = this.home;
    switch (this.type) { case 0:
        ((ImageView) ((ToolbarViews) home.binding.toolbar).silver).setImageResource(R.drawable.ic_upgrade);
        new Handler().postDelayed(new DelayedActionRunnable(this, 0), 500L);
        break;
      default:
        // The isDestroyed check stops a late post from touching a finished activity. An empty
        // fragment list would make last() throw.
        if (!home.isDestroyed()) { ((BaseMonthsFragment) CollectionsKt.last(home.fragments)).refresh(); }
    } } }
