package listeners;

/**
 * A pager of day or month pages that the page's arrows move back or forward.
 */
public interface DayPage {
    void showPreviousPage();

    void showNextPage();
}
