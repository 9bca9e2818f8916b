package listeners;

/**
 * A row picked in a list (drawer menu, language, time zone, choice lists): its position and label.
 */
public interface OnItemSelectListener {
    void onItemSelect(int position, String value);
}
