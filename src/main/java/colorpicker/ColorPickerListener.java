package colorpicker;

/** A listener of the calendar style screen's colour choice; it holds no callbacks of its own. */
public interface ColorPickerListener {
}
