package app.adapter;

import android.view.View;

import app.dispatch.ContactBinding;
import y1.f1_2;

/**
 * Holder for one account row; CalendarToggleListener flips its checkbox.
 */
public final class CalendarToggleHolder extends f1_2 {
    public ContactBinding binding;

    public CalendarToggleHolder(View view) {
        super(view);
    }
}
