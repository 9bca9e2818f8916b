/*
 * Holds the two TextViews passed to its constructor as firstLabel and secondLabel, assigned as
 * given without lookups or checks.
 */
package app.ui.bindings;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TwoLabelBinding {
    public final TextView firstLabel;
    public final TextView secondLabel;

    public TwoLabelBinding(RelativeLayout rootLayout, TextView firstLabel, TextView secondLabel, int requestedLayoutId) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
}
