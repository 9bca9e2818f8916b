package calendar.planner.meetingschedule.monthview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import calendar.planner.meetingschedule.R;

/**
 * One small month of the year view: the day numbers in seven columns after firstDay empty cells,
 * today circled and a dot under each day that has events. The month length comes from the
 * layout's app:days (31 by default) or setDays.
 */
public class MonthlyViewSmall extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int days;
    public int firstDay;
    public int todaysId;
    public SparseIntArray eventDays = new SparseIntArray();

    public MonthlyViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MonthlyViewSmall);
        days = a.getInt(R.styleable.MonthlyViewSmall_days, 31);
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDays(int days) {
        this.days = days;
        invalidate();
    }

    /** Leading empty cells before day 1 (7 counts as none). */
    public void setFirstDay(int firstDay) {
        this.firstDay = firstDay % 7;
        invalidate();
    }

    public void setTodaysId(int todaysId) {
        this.todaysId = todaysId;
        invalidate();
    }

    /** Days of month with events, each with its colour. */
    public void setEvents(SparseIntArray eventDays) {
        this.eventDays = eventDays;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * 6 / 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 7f;
        paint.setTextSize(cell * 0.5f);
        for (int day = 1; day <= days; day++) {
            int index = firstDay + day - 1;
            float x = (index % 7 + 0.5f) * cell;
            float y = (index / 7 + 0.5f) * cell;
            if (day == todaysId) {
                paint.setColor(Color.parseColor("#378677"));
                canvas.drawCircle(x, y, cell * 0.45f, paint);
            }
            paint.setColor(day == todaysId ? Color.WHITE : Color.BLACK);
            canvas.drawText(String.valueOf(day), x, y + cell * 0.18f, paint);
            if (eventDays.indexOfKey(day) >= 0) {
                paint.setColor(eventDays.get(day) != 0 ? eventDays.get(day) : Color.parseColor("#378677"));
                canvas.drawCircle(x, y + cell * 0.36f, cell * 0.07f, paint);
            }
        }
    }
}
