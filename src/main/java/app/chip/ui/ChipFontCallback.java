/*
 * Reacts to font loading for two kinds of target: kind 0 holds a Chip, and any other kind holds a
 * TextDrawableHelper. For the helper, both failure and asynchronous success mark the cached text
 * width dirty and tell the delegate so it can remeasure. For the chip, only success matters: it
 * re-applies the text and requests layout and a redraw.
 */
package app.chip.ui;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import fonts.FontLoadCallback;

import text.TextDrawableDelegate;
import text.TextDrawableHelper;

public final class ChipFontCallback extends FontLoadCallback {
    public final int kind;
    public final Object target;

    public ChipFontCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        switch (kind) {
            case 0:
                break;
            default:
                TextDrawableHelper theTransformation = (TextDrawableHelper) target;
                theTransformation.textWidthDirty = true;
                TextDrawableDelegate callback =
                        (TextDrawableDelegate) theTransformation.delegateRef.get();
                // If the reference yields no delegate, only the dirty flag is set.
                if (callback != null) {
                    callback.onTextSizeChange();
                }
                break;
        }
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        switch (kind) {
            case 0:
                Chip chip = (Chip) target;
                ChipBackgroundDrawable chipDrawable = chip.k;
                // Setting the text again makes the chip show the drawable's text when the drawable
                // draws text, so the newly loaded typeface gets measured.
                chip.setText(chipDrawable.shouldDrawText ? chipDrawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // A font resolved synchronously is skipped, leaving the width flag and delegate
                // untouched.
                if (!fontResolvedSynchronously) {
                    TextDrawableHelper theTransformation = (TextDrawableHelper) target;
                    theTransformation.textWidthDirty = true;
                    TextDrawableDelegate callback =
                            (TextDrawableDelegate) theTransformation.delegateRef.get();
                    if (callback != null) {
                        callback.onTextSizeChange();
                    }
                }
        }
    }
}
