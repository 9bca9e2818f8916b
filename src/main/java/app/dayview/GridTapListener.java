/*
 * Turns a single tap on a day grid column into a highlighted one-hour cell. The previous active
 * cell is stopped and hidden, a new cell is placed at the tapped hour row, and a delayed task is
 * scheduled for it. The fragment's activeView holds the one current cell between taps.
 */
package app.dayview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.dispatch.TaggedRunnable;

import calendar.planner.meetingschedule.R;

import androidx.core.content.ContextCompat;

import app.core.AppContext;

public final class GridTapListener extends GestureDetector.SimpleOnGestureListener {
    public final DayGridFragment dayPage;
    public final DayGridFragment parentPage;
    public final ViewGroup container;
    public final int columnIndex;

    public GridTapListener(DayGridFragment dayPage, DayGridFragment parentPage, RelativeLayout container, int columnIndex) {
        this.dayPage = dayPage;
        this.parentPage = parentPage;
        this.container = container;
        this.columnIndex = columnIndex;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        // Reset the currently active cell
        if (this.dayPage.activeView != null) {
            Animation anim = this.dayPage.activeView.getAnimation();
            if (anim != null) {
                anim.cancel();
            }
        }
        if (this.dayPage.activeView != null) {
            AppContext.hideView(this.dayPage.activeView);
        }

        // The row is the tap height divided by the hour height, truncated. With hourHeight 60, a
        // tap at y 150 gives row 2, and the cell is placed at y 120.
        int rowIndex = (int) (event.getY() / this.dayPage.hourHeight);
        View c = this.dayPage.inflater.inflate(R.layout.week_grid_item, null, false);
        // The cell is added before its layout params are read, because a view inflated without a
        // parent has none until addView supplies them.
        this.container.addView(c);
        c.setBackground(ContextCompat.getDrawable(this.dayPage.getContext(), R.drawable.btn_drawable));
        ViewGroup.LayoutParams lp = c.getLayoutParams();
        lp.width = this.container.getWidth();
        lp.height = (int) this.dayPage.hourHeight;
        c.setY(rowIndex * this.dayPage.hourHeight);
        ((LinearLayout) c).setOnClickListener(new HourClickListener(this, rowIndex));

        // Clearing every pending callback first leaves only the newest cell's 5000 ms task queued.
        dayPage.handler.removeCallbacksAndMessages(null);
        dayPage.handler.postDelayed(new TaggedRunnable(14, this, c), 5000L);

        dayPage.activeView = c;

        return super.onSingleTapUp(event);
    }
}
