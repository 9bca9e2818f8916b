package calendar.planner.meetingschedule.monthview;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import calendar.planner.meetingschedule.model.DayCell;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Holds the month grid (CustomMonthView) and turns a tap on a day into a call of the dayClick
 * callback with that DayCell; the tapped day is marked.
 */
public class CustomMonthWrapperView extends FrameLayout {
    public final CustomMonthView monthView;
    public ArrayList<DayCell> days = new ArrayList<>();
    public Function1 dayClick;

    public CustomMonthWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthView = new CustomMonthView(context, attrs);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Draws days (42 cells): with event dots when showEvents, else with event bars. */
    public void updateDays(ArrayList days, boolean showEvents, Function1 dayClick) {
        this.days = days;
        this.dayClick = dayClick;
        monthView.setDays(days, showEvents);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP || monthView.cellWidth <= 0) return false;
        int column = (int) ((event.getX() - monthView.leftOffset) / monthView.cellWidth);
        int row = (int) ((event.getY() - monthView.headerHeight) / monthView.cellHeight);
        int index = row * 7 + column;
        if (event.getY() < monthView.headerHeight || column < 0 || column > 6 || index >= days.size()) return false;
        monthView.selectedCell = new Point(column, row);
        monthView.invalidate();
        if (dayClick != null) dayClick.invoke(days.get(index));
        return true;
    }
}
