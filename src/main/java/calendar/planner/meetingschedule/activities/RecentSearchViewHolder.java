/*
 * Finds the close icon and the name text inside a recent-search row and keeps them as an
 * IconLabelBinding. It throws as soon as either view is missing.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.bindings.IconLabelBinding;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;
import androidx.recyclerview.widget.RecyclerView;

public final class RecentSearchViewHolder extends RecyclerView.ViewHolder {
  public final IconLabelBinding binding;
  public RecentSearchViewHolder(View view) { super(view);
    // id tracks the view being looked up, btnClose first and then txtName, so the exception names
    // the one that is missing.
    int id = R.id.btnClose;
    ImageView btnClose = (ImageView) AppUtilsKt.findViewByIdRecursive(view, R.id.btnClose);
    if (btnClose != null) { id = R.id.txtName;
      TextView txtName = (TextView) AppUtilsKt.findViewByIdRecursive(view, R.id.txtName);
      // The row root must be a RelativeLayout, or this cast throws.
      if (txtName != null) { RelativeLayout rootView = (RelativeLayout) view;
        this.binding = new IconLabelBinding(btnClose, txtName); }
      else { throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id))); } }
    else { throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id))); } } }
