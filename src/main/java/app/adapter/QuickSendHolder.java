package app.adapter;

import android.view.View;

import app.ui.bindings.IconLabelBinding;
import y1.f1_2;

/**
 * Holder for one quick send row; ChoiceAdapter sets binding after inflating.
 */
public final class QuickSendHolder extends f1_2 {
    public IconLabelBinding binding;

    public QuickSendHolder(View view) {
        super(view);
    }
}
