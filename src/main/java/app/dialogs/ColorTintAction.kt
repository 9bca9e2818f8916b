package app.dialogs

import android.graphics.PorterDuff
import android.widget.ImageView
import app.ui.bindings.ColorPickerBinding
import u7.h_2

// Tints both picker arrows and the dialog's arrow view with the given color.
fun tintColorPickerArrows(binding: ColorPickerBinding, color: Int, dialog: ColorPickerDialog): () -> Unit = {
    val arrow: ImageView = binding.colorPickerArrow
    val mode = PorterDuff.Mode.SRC_IN
    arrow.setColorFilter(color, mode)
    (binding.colorPickerHexArrow as ImageView).setColorFilter(color, mode)
    dialog.getArrowView().setColorFilter(color, mode)
}

/**
 * Defers c.a until the returned lambda runs; color is passed first, then text.
 */
fun colorize(c: h_2, text: String, color: Int): () -> Any? = { c.a(color, text) }
