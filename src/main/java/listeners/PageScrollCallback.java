package listeners;

/**
 * The week view holder as its day-grid pages see it.
 */
public interface PageScrollCallback {
    /** The page header's height: the hour column starts below it. */
    void updateTopHeight(int height);

    /** The pages' new hour row height after a pinch zoom. */
    void applyZoom(int hourHeight);
}
