/*
 * Handles EventLoader results for an EventListFragment, with position choosing the step. Step 0
 * checks whether the first load reached owner.rangeDays and otherwise reloads with step 1; step 1
 * replaces the fragment's events; step 2 appends a later batch; any other value prepends an
 * earlier batch. Every step ends in showEvents.
 */
package app.dayview;

import androidx.fragment.app.FragmentActivity;

import events.EventLoader;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.ArrayList;

public final class YearListCallback implements Function1 {
    public final int position;
    public final EventListFragment owner;

    public YearListCallback(EventListFragment owner, int position) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int position = this.position;
        EventListFragment owner = this.owner;
        switch (position) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                // With too few results, endMillis is pushed out by maxAgeSeconds only while
                // rangeLoaded is false; the reload is issued either way.
                if (arrayList.size() < owner.rangeDays) {
                    if (!owner.rangeLoaded) {
                        owner.endMillis = owner.endMillis + owner.maxAgeSeconds;
                    }
                    FragmentActivity activity = owner.requireActivity();
                    EventLoader loader = new EventLoader(activity);
                    EventLoader.getEvents(loader, owner.startMillis, owner.endMillis, new YearListCallback(owner, 1));
                } else {
                    owner.showEvents(arrayList, 0, false);
                }
                // Set on both branches, so a later step-0 result never widens the span again.
                owner.rangeLoaded = true;
                return unit;
            case 1:
                ArrayList arrayList2 = (ArrayList) obj;
                owner.events = arrayList2;
                owner.showEvents(arrayList2, 0, !owner.rangeLoaded);
                return unit;
            case 2:
                ArrayList arrayList3 = (ArrayList) obj;
                owner.events.addAll(arrayList3);
                owner.showEvents(owner.events, 2, false);
                return unit;
            default:
                ArrayList arrayList4 = (ArrayList) obj;
                // Inserted at index 0 so earlier events stay ahead of those already listed.
                owner.events.addAll(0, arrayList4);
                owner.showEvents(owner.events, 1, false);
                return unit;
        }
    }
}
