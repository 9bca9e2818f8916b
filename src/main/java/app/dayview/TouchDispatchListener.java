package app.dayview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.AutoCompleteTextView;

import dropdown.AutoCompleteHandler;

/**
 * kind sets the roles of target and detector. 0 is a DayGridFragment with a ScaleGestureDetector,
 * 1 is a GestureDetector, and any other value is an AutoCompleteHandler with its
 * AutoCompleteTextView.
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
                    grid.gridScroll.setNestedScrollingEnabled(true);
                    grid.nestedScrollDisabled = false;
                    return true;
                }
                return false;
            }
            case 1: {
                ((GestureDetector) detector).onTouchEvent(event);
                // Always consumes, so the view gets no events of its own.
                return true;
            }
            default: {
                if (event.getAction() == 1) {
                    AutoCompleteHandler handler = (AutoCompleteHandler) target;
                    handler.getClass();
                    long elapsed = System.currentTimeMillis() - handler.lastTouchMillis;
                    // A negative value covers a clock set backwards. A lift 250 ms after the last
                    // touch keeps the dropdown flag; a lift after 400 ms clears it.
                    if (elapsed < 0 || elapsed > 300) {
                        handler.dropdownShown = false;
                    }
                    AutoCompleteHandler.dismissIfStale(handler, (AutoCompleteTextView) detector);
                }
                // Returning false lets the text view still handle the event.
                return false;
            }
        }
    }
}
