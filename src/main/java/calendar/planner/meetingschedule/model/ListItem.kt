package calendar.planner.meetingschedule.model

/**
 * A row of the event lists and the list widget: a SectionItem day header or an EventItem.
 */
abstract class ListItem
