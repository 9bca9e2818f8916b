package support;

import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * Views of the month picker dialog (layout datedialog, kind 16): its root and its DatePicker.
 */
public final class BindingHolder {
    public final int kind;
    public final Object root;
    public final Object child;

    public BindingHolder(int kind, LinearLayout root, DatePicker child) {
        this.kind = kind;
        this.root = root;
        this.child = child;
    }
}
