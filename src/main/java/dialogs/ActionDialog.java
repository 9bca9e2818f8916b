/*
 * Holds the views of one inflated layout. The constructor that was called decides which view
 * fields are set, and the rest stay null.
 */
package dialogs;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import calendar.planner.meetingschedule.monthview.CustomMonthWrapperView;

/**
 * Views of three small layouts, told apart by kind: 10 the intro ad page (mainADLay, rlNative),
 * 11 the month page (monthView), 12 a colour row (cardView, backLayout).
 */
public final class ActionDialog {
    /**
     * Tells callers which of the view fields this instance has set.
     */
    public final int kind;
    /**
     * Stored as Object so that each constructor can take a different root layout class; getRoot
     * casts it back to View.
     */
    public final Object rootView;
    public Object mainADLay;
    public Object rlNative;
    public Object monthView;
    public Object cardView;
    public Object backLayout;

    public ActionDialog(ConstraintLayout rootView, RelativeLayout mainADLay, RelativeLayout rlNative, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.mainADLay = mainADLay;
        this.rlNative = rlNative;
    }

    public ActionDialog(RelativeLayout rootView, RelativeLayout content, CustomMonthWrapperView monthView, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.monthView = monthView;
    }

    public ActionDialog(RelativeLayout rootView, CardView cardView, RelativeLayout backLayout, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.cardView = cardView;
        this.backLayout = backLayout;
    }

    /**
     * The cast holds because every constructor's root is a View subclass.
     */
    public View getRoot() {
        return (View) rootView;
    }
}
