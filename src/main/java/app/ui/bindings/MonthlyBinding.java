/*
 * Pairs a ConstraintLayout root with the MonthlyViewSmall passed by the caller, storing both as
 * given without lookups or checks.
 */
package app.ui.bindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import calendar.planner.meetingschedule.monthview.MonthlyViewSmall;

public final class MonthlyBinding {
    public final ConstraintLayout monthlyRoot;
    public final MonthlyViewSmall monthlyView;

    public MonthlyBinding(ConstraintLayout monthlyRoot, MonthlyViewSmall monthlyView) {
        this.monthlyRoot = monthlyRoot;
        this.monthlyView = monthlyView;
    }
}
