package listeners;

/** Told which row of a list was picked: its position and its label or value. */
public interface OnItemSelectListener {
    void onItemSelect(int position, String value);
}
