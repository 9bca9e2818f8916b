/*
 * Builds and shows an AlertDialog with three seek bars. The hsv array is the only colour state:
 * the constructor seeds it from the starting colour, each bar change rereads all three bars into
 * it, and getColor converts it back. The OK button therefore returns whatever colour the bars last
 * showed.
 */
package dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.ColorTintActionKt;
import app.ui.bindings.ColorPickerBinding;
import calendar.planner.meetingschedule.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Picks a colour by hue, saturation and brightness, starting at color. callback gets whether OK
 * was pressed and the colour; currentColorCallback, when set, each colour while it changes.
 */
public final class ColorDialog implements SeekBar.OnSeekBarChangeListener {
    public final Activity activity;
    public final Function1 currentColorCallback;
    public final Function2 callback;
    public final ColorPickerBinding binding;
    public final AlertDialog dialog;
    /**
     * Hue in degrees, with saturation and value between 0 and 1, as Color.colorToHSV and
     * HSVToColor use them.
     */
    private final float[] hsv = new float[3];

    public ColorDialog(Activity activity, int color, boolean removeDimmedBackground, boolean addDefaultColorButton,
                       Function1 currentColorCallback, Function2 callback) {
        this.activity = activity;
        this.currentColorCallback = currentColorCallback;
        this.callback = callback;
        binding = ColorPickerBinding.inflate(activity.getLayoutInflater());
        Color.colorToHSV(color, hsv);
        binding.colorPickerHue.setProgress(Math.round(hsv[0]));
        // Saturation and value are scaled by 100 to fit whole-number progress; for example, a
        // value of 0.456 becomes progress 46.
        binding.colorPickerSaturation.setProgress(Math.round(hsv[1] * 100));
        binding.colorPickerValue.setProgress(Math.round(hsv[2] * 100));
        // The listeners are attached only after the bars are set, so setting progress triggers no
        // onProgressChanged; showColor paints the starting colour once here.
        showColor();
        binding.colorPickerHue.setOnSeekBarChangeListener(this);
        binding.colorPickerSaturation.setOnSeekBarChangeListener(this);
        binding.colorPickerValue.setOnSeekBarChangeListener(this);
        // Cancel passes 0 along with false, so callers should read the colour only when the flag
        // is true.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(binding.root)
                .setPositiveButton(R.string.ok, (dialogInterface, which) -> callback.invoke(true, getColor()))
                .setNegativeButton(R.string.cancel, (dialogInterface, which) -> callback.invoke(false, 0));
        if (addDefaultColorButton) {
            // 0 stands for the default colour
            builder.setNeutralButton(R.string.set_default_color, (dialogInterface, which) -> callback.invoke(true, 0));
        }
        dialog = builder.create();
        if (removeDimmedBackground) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    /** The swatch of the picked colour. */
    public ImageView getArrowView() {
        return binding.colorPickerNewColor;
    }

    private void showColor() {
        int color = getColor();
        ColorTintActionKt.tintColorPickerArrows(binding, color, this).invoke();
        // Masking drops the alpha byte so the hex shows six digits: opaque red 0xFFFF0000 prints
        // as #FF0000.
        binding.colorPickerHex.setText(String.format("#%06X", 0xFFFFFF & color));
        if (currentColorCallback != null) {
            currentColorCallback.invoke(color);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // All three bars are reread whichever one moved, so hsv always matches them; saturation
        // progress 50 becomes 0.5.
        hsv[0] = binding.colorPickerHue.getProgress();
        hsv[1] = binding.colorPickerSaturation.getProgress() / 100f;
        hsv[2] = binding.colorPickerValue.getProgress() / 100f;
        showColor();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
