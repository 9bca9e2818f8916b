/*
 * Room DAO over the event_types table, with each row mapped to CaldavCalendar. Rows are found by
 * local id, title or device calendar id, and are deleted in bulk by either kind of id list.
 */
package w2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import calendar.planner.meetingschedule.model.CaldavCalendar;

import java.util.List;

/**
 * The event_types table.
 */
@Dao
public interface ActionDialog {

    /**
     * With REPLACE, inserting a row whose key already exists overwrites that row. The returned
     * long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrUpdate(CaldavCalendar eventType);

    @Query("SELECT * FROM event_types")
    List<CaldavCalendar> getEventTypes();

    @Query("SELECT * FROM event_types WHERE caldav_calendar_id = :calendarId")
    CaldavCalendar getEventTypeByCalendarId(int calendarId);

    @Query("DELETE FROM event_types WHERE caldav_calendar_id IN (:calendarIds)")
    void deleteByCalendarIds(List<Integer> calendarIds);

    // The events repository
    @Query("SELECT * FROM event_types WHERE id = :id")
    CaldavCalendar getEventTypeWithId(long id);

    /**
     * The title match ignores case. The boxed Long is null when no row matches.
     */
    @Query("SELECT id FROM event_types WHERE title = :title COLLATE NOCASE")
    Long getEventTypeIdWithTitle(String title);

    @Query("DELETE FROM event_types WHERE id IN (:ids)")
    void deleteEventTypes(List<Long> ids);
}
