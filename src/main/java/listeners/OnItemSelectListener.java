package listeners;

/**
 * Told which row of a choice list (drawer entries, countries, languages, time zones, quick replies)
 * was picked: its position and its text.
 */
public interface OnItemSelectListener {
    void onItemSelect(int position, String value);
}
