/*
 * Inflates dialog_color_picker without a parent and stores its arrows, the new-color swatch, the
 * three SeekBars and the hex text as public fields for the dialog code to wire up. No listener,
 * range or color is set here.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import calendar.planner.meetingschedule.R;

/** Views of dialog_color_picker: the hue, saturation and brightness bars, the swatches and the hex text. */
public final class ColorPickerBinding {
    public View root;
    public ImageView colorPickerArrow;
    public ImageView colorPickerHexArrow;
    public ImageView colorPickerNewColor;
    public SeekBar colorPickerHue;
    public SeekBar colorPickerSaturation;
    public SeekBar colorPickerValue;
    public TextView colorPickerHex;

    public static ColorPickerBinding inflate(LayoutInflater inflater) {
        ColorPickerBinding binding = new ColorPickerBinding();
        View root = inflater.inflate(R.layout.dialog_color_picker, null, false);
        binding.root = root;
        binding.colorPickerArrow = root.findViewById(R.id.color_picker_arrow);
        binding.colorPickerHexArrow = root.findViewById(R.id.color_picker_hex_arrow);
        binding.colorPickerNewColor = root.findViewById(R.id.color_picker_new_color);
        // The bars keep whatever max and progress the layout gives them. Any mapping of hue,
        // saturation or value onto those ranges belongs to the caller.
        binding.colorPickerHue = root.findViewById(R.id.color_picker_hue);
        binding.colorPickerSaturation = root.findViewById(R.id.color_picker_saturation);
        binding.colorPickerValue = root.findViewById(R.id.color_picker_value);
        binding.colorPickerHex = root.findViewById(R.id.color_picker_hex);
        return binding;
    }
}
