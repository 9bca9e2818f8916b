/*
 * Holds the arguments of an event-range query so it can run later as a Function0. invoke passes
 * from, to, calendarId, useSystem and the callback to the loader's getEvents unchanged and returns
 * Unit.
 */
package app.calendar.loader;

import events.EventLoader;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class EventQueryTask implements Function0 {
    public final EventLoader repository;

    public final long calendarId;

    public final Function1 callback;

    public final long from;

    public final long to;

    public final boolean useSystem;

    public EventQueryTask(EventLoader repository, long from, long to, long calendarId, boolean useSystem, Function1 callback2) {
        this.repository = repository;
        this.from = from;
        this.to = to;
        this.calendarId = calendarId;
        this.useSystem = useSystem;
        this.callback = callback2;
    }

    @Override
    public Object invoke() {
        // The results go to the callback through getEvents; this task never sees or changes them.
        this.repository.getEvents(this.from, this.to, this.calendarId, this.useSystem, this.callback);
        return Unit.INSTANCE;
    }
}
