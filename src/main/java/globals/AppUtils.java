package globals;

/**
 * Home-screen state shared by the calendar tabs.
 */
public final class AppUtils {
    /** Pager page last selected; -1 opens the page of the selected day. */
    public static int selectedIndex = -1;
    /** The "MMMM yyyy" (or year) title last shown in the toolbar. */
    public static String currentTitle = "";
}
