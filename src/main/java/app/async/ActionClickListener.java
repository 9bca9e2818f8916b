package app.async;

import android.view.View;

import app.accounts.ColorPickerDialog;
import app.adapter.EventViewBinder;

import dialogs.ColorDialog;

/**
 * Kind 2: the "other color" row of ColorPickerDialog opens the free color picker at the type's
 * current color; its result goes back through EventViewBinder kind 1.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ColorPickerDialog dialog = (ColorPickerDialog) target;
        new ColorDialog(dialog.activity, dialog.eventType.getColor(), false, false, null, new EventViewBinder(dialog, 1));
    }
}
