/*
 * Supplies a chip's outline from its background drawable.
 */
package app.chip.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        ChipBackgroundDrawable chipDrawable = this.chip.k;
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else {
            // Without a drawable the outline has zero alpha, so the chip casts no shadow.
            outline.setAlpha(0.0f);
        }
    }
}
