/*
 * Room DAO over the events table. It covers single and bulk lookups, range queries for the
 * calendar views, bulk deletes, and narrow updates of a repeating event's exceptions and repeat
 * limit. getRepeatableEventsUntil returns the repeating rows that the range queries leave out.
 */
package w2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import calendar.planner.meetingschedule.model.CalendarEvent;

import java.util.List;

/**
 * The events table. The range queries return the stored rows of non-repeating events that
 * overlap fromTS..toTS; repeating events are expanded by the callers.
 */
@Dao
public interface EventDao {

    @Query("SELECT * FROM events WHERE id = :id")
    CalendarEvent getEventById(long id);

    @Query("SELECT * FROM events")
    List<CalendarEvent> getAll();

    /**
     * A row overlaps when it starts no later than toTS and ends no earlier than fromTS. With
     * fromTS 100 and toTS 200, an event from 50 to 120 is included, and so is one ending exactly
     * at 100. toTS comes before fromTS in the parameters.
     */
    @Query("SELECT * FROM events WHERE start_ts <= :toTS AND end_ts >= :fromTS AND repeat_interval = 0")
    List<CalendarEvent> getAllInRange(long toTS, long fromTS);

    @Query("SELECT * FROM events WHERE start_ts <= :toTS AND end_ts >= :fromTS AND repeat_interval = 0 AND event_type = :eventTypeId")
    List<CalendarEvent> getForCalendar(long eventTypeId, long toTS, long fromTS);

    @Query("SELECT * FROM events WHERE start_ts <= :toTS AND end_ts >= :fromTS AND repeat_interval = 0 AND source = :source")
    List<CalendarEvent> queryRange(String source, long toTS, long fromTS);

    @Update
    void updateEvent(CalendarEvent event);

    // The events repository
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrUpdate(CalendarEvent event);

    /**
     * There is no lower bound, so every repeating event starting by toTS is returned however early
     * it began, because an old start can still repeat into the range.
     */
    @Query("SELECT * FROM events WHERE start_ts <= :toTS AND repeat_interval != 0")
    List<CalendarEvent> getRepeatableEventsUntil(long toTS);

    @Query("SELECT * FROM events WHERE event_type IN (:eventTypeIds)")
    List<CalendarEvent> getEventsOfTypes(List<Long> eventTypeIds);

    @Query("SELECT id FROM events WHERE parent_id IN (:parentIds)")
    List<Long> getChildIds(List<Long> parentIds);

    @Query("DELETE FROM events WHERE id IN (:ids)")
    void deleteEvents(List<Long> ids);

    @Query("UPDATE events SET repetition_exceptions = :exceptions WHERE id = :id")
    void updateRepetitionExceptions(String exceptions, long id);

    @Query("UPDATE events SET repeat_limit = :repeatLimit WHERE id = :id")
    void updateRepeatLimit(long repeatLimit, long id);

    // The events EventLoader deletes from the device calendars
    @Query("SELECT * FROM events WHERE id IN (:ids)")
    List<CalendarEvent> getEventsWithIds(List<Long> ids);
}
