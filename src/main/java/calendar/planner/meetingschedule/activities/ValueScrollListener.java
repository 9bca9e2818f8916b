/*
 * Reacts when a wheel of ActivityAlertEventTime stops scrolling by finding the item snapped to the
 * center and marking it selected in that wheel's adapter. On the unit wheel (kind 0), the chosen
 * unit also rebuilds the value list as the strings 1 to N and pushes it to the value adapter. On
 * the value wheel (kind 1), only the selection changes. Both kinds share the target's values list:
 * kind 0 replaces it and kind 1 indexes into it, so the value wheel's position is read against
 * whatever list the last unit change left.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectableTextAdapter;
import androidx.recyclerview.widget.LinearSnapHelper;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import app.utils.AppUtilsKt;

import java.util.ArrayList;

/**
 * Scroll listener for three uses chosen by kind: 0 is the unit wheel and 1 the value wheel of
 * ActivityAlertEventTime; kind 2 (a copy of Material's date picker month scroller) is left out.
 */
public final class ValueScrollListener extends RecyclerView.OnScrollListener {
    /**
     * 0 drives the unit wheel and 1 the value wheel; any other value makes onScrollStateChanged
     * return at once.
     */
    public final int kind;
    public final Object target;
    /**
     * The wheel's LinearLayoutManager, used to map the snapped view to its adapter position.
     */
    public final Object view;
    /**
     * The LinearSnapHelper whose findSnapView gives the centered item.
     */
    public final Object wheelPicker;

    /**
     * The fields are typed Object and cast back in onScrollStateChanged, so they rely on the types
     * given here.
     */
    public ValueScrollListener(LinearSnapHelper wheelPicker, LinearLayoutManager linearLayoutManager, ActivityAlertEventTime activityAlertEventTime, int i) {
        this.kind = i;
        this.wheelPicker = wheelPicker;
        this.view = linearLayoutManager;
        this.target = activityAlertEventTime;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Object obj = this.view;
        int i2 = this.kind;
        Object obj2 = this.target;
        Object obj3 = this.wheelPicker;
        switch (i2) {
            case 0:
                AppUtilsKt.checkParameterNotNull(recyclerView, "recyclerView");
                // 0 is RecyclerView.SCROLL_STATE_IDLE; the dragging and settling states are
                // ignored, so the selection updates only once the wheel has come to rest.
                if (i == 0) {
                    View centerView = ((LinearSnapHelper) obj3).findSnapView((LinearLayoutManager) obj);
                    // A null snap view, for example on an empty wheel, fails here instead of
                    // yielding a position.
                    AppUtilsKt.checkNotNull(centerView);
                    int centerPosition = ((LinearLayoutManager) obj).getPosition(centerView);
                    ActivityAlertEventTime activityAlertEventTime = (ActivityAlertEventTime) obj2;
                    SelectableTextAdapter selectableTextAdapter = activityAlertEventTime.unitsAdapter;
                    if (selectableTextAdapter != null) {
                        RecyclerView recyclerView2 = activityAlertEventTime.getBinding().recyclerViewUnits;
                        AppUtilsKt.checkValueNotNull(recyclerView2, "recyclerViewUnits");
                        // Selection is skipped if the unit adapter is not set yet, but the value
                        // list below is still rebuilt.
                        selectableTextAdapter.setSelectedPosition(recyclerView2, centerPosition);
                    }
                    // The value wheel is refilled with 1..N, N depending on the selected unit
                    if (centerPosition != 1) {
                        // The nesting maps position 1 to N = 360, 2 to 99, 3 to 365 and 4 to 52;
                        // position 0 and anything above 4 leave values and the value adapter as
                        // they were.
                        if (centerPosition != 2) {
                            if (centerPosition != 3) {
                                if (centerPosition == 4) {
                                    // A fresh list replaces values before it is filled, so
                                    // anything still holding the old list keeps the old contents.
                                    ArrayList arrayList = activityAlertEventTime.values = new ArrayList();
                                    IntProgression numberRange = new IntRange(1, 52);
                                    // Whatever capacity is chosen, the list ends up holding the
                                    // strings 1 to 52 in order.
                                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(numberRange, 10));
                                    IntIterator iterator = numberRange.iterator();
                                    while (iterator.hasNext()) {
                                        arrayList2.add(String.valueOf(iterator.nextInt()));
                                    }
                                    arrayList.addAll(arrayList2);
                                    SelectableTextAdapter selectableTextAdapter1 = activityAlertEventTime.valuesAdapter;
                                    if (selectableTextAdapter1 != null) {
                                        selectableTextAdapter1.setItems(activityAlertEventTime.values);
                                    }
                                }
                            } else {
                                ArrayList arrayList = activityAlertEventTime.values = new ArrayList();
                                // Position 3 yields 365 strings, 1 to 365.
                                IntProgression numberRange = new IntRange(1, 365);
                                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(numberRange, 10));
                                IntIterator iterator = numberRange.iterator();
                                while (iterator.hasNext()) {
                                    arrayList2.add(String.valueOf(iterator.nextInt()));
                                }
                                arrayList.addAll(arrayList2);
                                SelectableTextAdapter selectableTextAdapter2 = activityAlertEventTime.valuesAdapter;
                                if (selectableTextAdapter2 != null) {
                                    selectableTextAdapter2.setItems(activityAlertEventTime.values);
                                }
                            }
                        } else {
                            ArrayList arrayList = activityAlertEventTime.values = new ArrayList();
                            // Position 2 yields 99 strings, 1 to 99.
                            IntProgression numberRange = new IntRange(1, 99);
                            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(numberRange, 10));
                            IntIterator iterator = numberRange.iterator();
                            while (iterator.hasNext()) {
                                arrayList2.add(String.valueOf(iterator.nextInt()));
                            }
                            arrayList.addAll(arrayList2);
                            SelectableTextAdapter selectableTextAdapter3 = activityAlertEventTime.valuesAdapter;
                            if (selectableTextAdapter3 != null) {
                                selectableTextAdapter3.setItems(activityAlertEventTime.values);
                            }
                        }
                    } else {
                        ArrayList arrayList = activityAlertEventTime.values = new ArrayList();
                        // Position 1 yields 360 strings; snapping the unit wheel to position 1
                        // makes the value wheel offer 1 through 360.
                        IntProgression numberRange = new IntRange(1, 360);
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(numberRange, 10));
                        IntIterator iterator = numberRange.iterator();
                        while (iterator.hasNext()) {
                            arrayList2.add(String.valueOf(iterator.nextInt()));
                        }
                        arrayList.addAll(arrayList2);
                        SelectableTextAdapter selectableTextAdapter4 = activityAlertEventTime.valuesAdapter;
                        if (selectableTextAdapter4 != null) {
                            selectableTextAdapter4.setItems(activityAlertEventTime.values);
                        }
                    }
                    // The lookup throws IndexOutOfBoundsException if centerPosition is past the
                    // end of unitsList, and a null entry fails checkValueNotNull.
                    Object obj4 = activityAlertEventTime.unitsList.get(centerPosition);
                    AppUtilsKt.checkValueNotNull(obj4, "get(...)");
                    return;
                }
                return;
            case 1:
                AppUtilsKt.checkParameterNotNull(recyclerView, "recyclerView");
                if (i == 0) {
                    View centerView2 = ((LinearSnapHelper) obj3).findSnapView((LinearLayoutManager) obj);
                    AppUtilsKt.checkNotNull(centerView2);
                    // The position on the value wheel maps directly to an index into values.
                    int centerPosition2 = ((LinearLayoutManager) obj).getPosition(centerView2);
                    ActivityAlertEventTime activityAlertEventTime2 = (ActivityAlertEventTime) obj2;
                    SelectableTextAdapter selectableTextAdapter5 = activityAlertEventTime2.valuesAdapter;
                    if (selectableTextAdapter5 != null) {
                        RecyclerView recyclerView3 = (RecyclerView) activityAlertEventTime2.getBinding().recyclerViewValues;
                        AppUtilsKt.checkValueNotNull(recyclerView3, "recyclerViewValues");
                        // Only the value adapter's selection changes; the unit wheel and the
                        // values list are left alone.
                        selectableTextAdapter5.setSelectedPosition(recyclerView3, centerPosition2);
                    }
                    // values must have at least centerPosition2 + 1 entries here or get throws,
                    // and a null entry fails the check.
                    Object obj5 = activityAlertEventTime2.values.get(centerPosition2);
                    AppUtilsKt.checkValueNotNull(obj5, "get(...)");
                    return;
                }
                return;
            default:
                // Any other kind ignores scroll state changes.
                return;
        }
    }

}
