package app.adapter;

import android.view.View;

import app.ui.bindings.TwoLabelBinding;
import y1.f1_2;

/**
 * Holder for one ChoiceAdapter time zone row; binding is set after inflating.
 */
public final class TimeZoneHolder extends f1_2 {
    public TwoLabelBinding binding;

    public TimeZoneHolder(View view) {
        super(view);
    }
}
