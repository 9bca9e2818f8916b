package app.dayview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * kind sets the roles of target and detector. 0 is a DayGridFragment with a ScaleGestureDetector,
 * 1 a GestureDetector. (Kind 2, Material's dropdown menu touch handler in the recovered build, is
 * the library's own and is not kept here.)
 */
public final class TouchDispatchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;
    public final Object detector;

    public TouchDispatchListener(int kind, Object target, Object detector) {
        this.kind = kind;
        this.target = target;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0: {
                DayGridFragment grid = (DayGridFragment) target;
                ((ScaleGestureDetector) detector).onTouchEvent(event);
                // Action 1 is ACTION_UP. Nested scrolling that was turned off during the gesture
                // is restored once, and that event is consumed.
                if (event.getAction() == 1 && grid.nestedScrollDisabled) {
                    grid.scrollView.setNestedScrollingEnabled(true);
                    grid.nestedScrollDisabled = false;
                    return true;
                }
                return false;
            }
            default: {
                ((GestureDetector) detector).onTouchEvent(event);
                // Always consumes, so the view gets no events of its own.
                return true;
            }
        }
    }
}
