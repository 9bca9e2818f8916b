/*
 * Holds final references to one reminder row's views. The caller inflates the row and passes the
 * views in, so this class does no lookups.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of one reminder row (item_reschedule).
 */
public final class RescheduleItemBinding {
    public final CardView root;
    public final ImageView deleteButton;
    public final TextView datetimeText;
    public final TextView nameText;

    /**
     * Arguments are stored as given, with no null checks. The order is root, delete button,
     * date-time text, name text.
     */
    public RescheduleItemBinding(CardView root, ImageView deleteButton, TextView datetimeText, TextView nameText) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.datetimeText = datetimeText;
        this.nameText = nameText;
    }
}
