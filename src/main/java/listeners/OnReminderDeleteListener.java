package listeners;

/**
 * Told when reminders or recycle bin items change: in bulk (the selection flags), or one by its id
 * or position.
 */
public interface OnReminderDeleteListener {
    void onRemindersChanged();

    void onReminderDelete(int id);
}
