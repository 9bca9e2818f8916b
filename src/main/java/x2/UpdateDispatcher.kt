package x2

/** What runs after the calendars are refreshed for a calendar-change job: nothing more to do. */
object UpdateDispatcher : () -> Unit {
    override fun invoke() {}
}
