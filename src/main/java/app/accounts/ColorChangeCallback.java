/*
 * Two-argument callback for a color chooser: when the first argument is true, it sets the second
 * argument as the dialog's calendar color and repaints the color card; otherwise it changes
 * nothing.
 */
package app.accounts;

import androidx.cardview.widget.CardView;

import app.dispatch.ContactBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorChangeCallback implements Function2 {
    public final EventTypeDialog owner;
    public final ContactBinding binding;

    public ColorChangeCallback(EventTypeDialog eventTypeDialog, ContactBinding contactBinding) { this.owner = eventTypeDialog; this.binding = contactBinding;
    }

    @Override
    public final Object invoke(Object wasPositive, Object newColor) {
        // The arguments arrive untyped: a Boolean for confirmation, then an Integer color.
        Boolean confirmed = (Boolean)wasPositive;
        Integer color = (Integer)newColor;
        EventTypeDialog eventTypeDialog = this.owner;
        eventTypeDialog.getClass();
        // Unboxing a null confirmation throws NullPointerException.
        if (confirmed) {
            int colorValue = color;
            eventTypeDialog.eventType.setColor(colorValue);
            ((CardView)this.binding.colorCard).setCardBackgroundColor(eventTypeDialog.eventType.getColor());
        }
        return Unit.INSTANCE;
    }
}
