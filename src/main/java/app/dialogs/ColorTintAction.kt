package app.dialogs

import android.graphics.PorterDuff
import android.widget.ImageView
import app.ui.bindings.ColorPickerBinding
import dialogs.ColorDialog

// Tints both picker arrows and the dialog's arrow view with the given color.
fun tintColorPickerArrows(binding: ColorPickerBinding, color: Int, dialog: ColorDialog): () -> Unit = {
    val arrow: ImageView = binding.colorPickerArrow
    val mode = PorterDuff.Mode.SRC_IN
    arrow.setColorFilter(color, mode)
    (binding.colorPickerHexArrow as ImageView).setColorFilter(color, mode)
    dialog.getArrowView().setColorFilter(color, mode)
}
