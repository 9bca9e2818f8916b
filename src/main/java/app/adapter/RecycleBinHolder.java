package app.adapter;

import android.view.View;

import app.dispatch.RadioDialogBinding;
import y1.f1_2;

/**
 * Holder for one recycle bin row; MenuAdapter sets binding right after inflating.
 */
public final class RecycleBinHolder extends f1_2 {
    public RadioDialogBinding binding;

    public RecycleBinHolder(View view) {
        super(view);
    }
}
