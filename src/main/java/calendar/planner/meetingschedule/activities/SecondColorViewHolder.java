/*
 * Holds one colour row for the adapter's kind 0 list, looking up the card view once at
 * construction so binding only has to set its colour.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import app.dispatch.AdsConsentHolder;
import calendar.planner.meetingschedule.R;
import androidx.recyclerview.widget.RecyclerView;
import app.utils.AppUtilsKt;

public final class SecondColorViewHolder extends RecyclerView.ViewHolder {
    public final AdsConsentHolder binding;

    public SecondColorViewHolder(View rowView) {
        super(rowView);
        // A missing card view throws NullPointerException naming the resource, so a wrong layout
        // fails when the holder is created rather than when it is bound.
        CardView cardView = (CardView) AppUtilsKt.findViewByIdRecursive(rowView, R.id.card);
        if (cardView != null) {
            // The row's root view is cast to RelativeLayout, so the layout's root must be one.
            this.binding = new AdsConsentHolder(18, (RelativeLayout) rowView, cardView);
            return;
        }
        String resName = rowView.getResources().getResourceName(R.id.card);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
