/*
 * Scroll listener for the wheels on the all-day alert screen, with the type picking the wheel: 0
 * units, 1 values, 2 hours, 3 minutes, anything else the time type. Work happens only when
 * scrolling settles; the snap helper's centred view then gives the position, and the matching
 * adapter highlights it. The unit wheel also refills valueList with a range that fits the new
 * unit, and the value wheel reads its string from that same list, so the two must agree on its
 * contents. Both of those wheels set valueChanged, while the three time wheels only move the
 * highlight.
 */
package calendar.planner.meetingschedule.activities;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.SelectableTextAdapter;
import app.utils.AppUtilsKt;
import androidx.recyclerview.widget.LinearSnapHelper;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class WheelScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Screen whose adapters, lists and selection fields are read and written.
     */
    public final ActivityAlertAllDay activity;
    /**
     * Layout manager of the wheel this listener is attached to; it turns the snap view into an
     * adapter position.
     */
    public final LinearLayoutManager layoutManager;
    /**
     * Snap helper of the same wheel; findSnapView gives the view nearest the centre.
     */
    public final LinearSnapHelper picker;
    public final int type;

    /**
     * All three collaborators should belong to the same RecyclerView, or the position found will
     * not match the adapter being highlighted.
     */
    public WheelScrollListener(LinearSnapHelper wheelPicker, LinearLayoutManager linearLayoutManager, ActivityAlertAllDay activityAlertAllDay, int i) {
        this.type = i;
        this.picker = wheelPicker;
        this.layoutManager = linearLayoutManager;
        this.activity = activityAlertAllDay;
    }

    @Override // RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        int i2 = this.type;
        ActivityAlertAllDay activityAlertAllDay = this.activity;
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        LinearSnapHelper wheelPicker = this.picker;
        switch (i2) {
            case 0:
                AppUtilsKt.checkNotNullParameter(recyclerView, "recyclerView");
                // 0 is the idle state, so drag and fling callbacks are ignored and the choice is
                // taken only once the wheel stops.
                if (i == 0) {
                    // The position indexes unitList. Positions 1 to 4 pick a range below, while
                    // position 0 and any other position keep the current valueList.
                    int position = linearLayoutManager.getPosition(wheelPicker.findSnapView(linearLayoutManager));
                    SelectableTextAdapter selectableTextAdapter = activityAlertAllDay.unitAdapter;
                    if (selectableTextAdapter != null) {
                        RecyclerView recyclerView2 = activityAlertAllDay.getBinding().recyclerViewUnits;
                        AppUtilsKt.checkValueNotNull(recyclerView2, "recyclerViewUnits");
                        selectableTextAdapter.setSelectedPosition(recyclerView2, position);
                    }
                    // Set before the list swap, so any settled scroll counts as a change, even one
                    // that lands back on the same unit.
                    activityAlertAllDay.valueChanged = true;
                    if (position != 1) {
                        if (position != 2) {
                            if (position != 3) {
                                // Weeks: values 1 to 52.
                                if (position == 4) {
                                    activityAlertAllDay.selectedUnit = "weeks";
                                    // A new list replaces the old one, so nothing from the
                                    // previous unit remains, and setItems hands that same list to
                                    // valueAdapter.
                                    activityAlertAllDay.valueList = new ArrayList();
                                    IntProgression intProgressionImpl = new IntRange(1, 52);
                                    // collectionSizeOrDefault only presizes the list; the loop
                                    // adds each number as text.
                                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(intProgressionImpl, 10));
                                    IntIterator it = intProgressionImpl.iterator();
                                    while (it.hasNext()) {
                                        arrayList.add(String.valueOf(it.nextInt()));
                                    }
                                    activityAlertAllDay.valueList.addAll(arrayList);
                                    SelectableTextAdapter selectableTextAdapter2 = activityAlertAllDay.valueAdapter;
                                    if (selectableTextAdapter2 != null) {
                                        selectableTextAdapter2.setItems(activityAlertAllDay.valueList);
                                    }
                                }
                            } else {
                                // Days: values 1 to 365.
                                activityAlertAllDay.selectedUnit = "days";
                                activityAlertAllDay.valueList = new ArrayList();
                                IntProgression intProgressionImpl2 = new IntRange(1, 365);
                                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(intProgressionImpl2, 10));
                                IntIterator it2 = intProgressionImpl2.iterator();
                                while (it2.hasNext()) {
                                    arrayList2.add(String.valueOf(it2.nextInt()));
                                }
                                activityAlertAllDay.valueList.addAll(arrayList2);
                                SelectableTextAdapter selectableTextAdapter3 = activityAlertAllDay.valueAdapter;
                                if (selectableTextAdapter3 != null) {
                                    selectableTextAdapter3.setItems(activityAlertAllDay.valueList);
                                }
                            }
                        } else {
                            // Hours: values 1 to 99.
                            activityAlertAllDay.selectedUnit = "hours";
                            activityAlertAllDay.valueList = new ArrayList();
                            IntProgression intProgressionImpl3 = new IntRange(1, 99);
                            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(intProgressionImpl3, 10));
                            IntIterator it3 = intProgressionImpl3.iterator();
                            while (it3.hasNext()) {
                                arrayList3.add(String.valueOf(it3.nextInt()));
                            }
                            activityAlertAllDay.valueList.addAll(arrayList3);
                            SelectableTextAdapter selectableTextAdapter4 = activityAlertAllDay.valueAdapter;
                            if (selectableTextAdapter4 != null) {
                                selectableTextAdapter4.setItems(activityAlertAllDay.valueList);
                            }
                        }
                    } else {
                        // Minutes: values 1 to 360, so the entry at index 9 is "10".
                        activityAlertAllDay.selectedUnit = "minutes";
                        activityAlertAllDay.valueList = new ArrayList();
                        IntProgression intProgressionImpl4 = new IntRange(1, 360);
                        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(intProgressionImpl4, 10));
                        IntIterator it4 = intProgressionImpl4.iterator();
                        while (it4.hasNext()) {
                            arrayList4.add(String.valueOf(it4.nextInt()));
                        }
                        activityAlertAllDay.valueList.addAll(arrayList4);
                        SelectableTextAdapter selectableTextAdapter5 = activityAlertAllDay.valueAdapter;
                        if (selectableTextAdapter5 != null) {
                            selectableTextAdapter5.setItems(activityAlertAllDay.valueList);
                        }
                    }
                    // The final selectedUnit is the unitList entry at the snapped position,
                    // replacing the literal set above; for example, position 2 leaves valueList at
                    // 1–99 and selectedUnit equal to unitList's third entry.
                    Object obj = activityAlertAllDay.unitList.get(position);
                    AppUtilsKt.checkValueNotNull(obj, "get(...)");
                    activityAlertAllDay.selectedUnit = (String) obj;
                    return;
                }
                return;
            case 1:
                AppUtilsKt.checkNotNullParameter(recyclerView, "recyclerView");
                if (i == 0) {
                    int position2 = linearLayoutManager.getPosition(wheelPicker.findSnapView(linearLayoutManager));
                    SelectableTextAdapter selectableTextAdapter6 = activityAlertAllDay.valueAdapter;
                    if (selectableTextAdapter6 != null) {
                        RecyclerView recyclerView3 = activityAlertAllDay.getBinding().recyclerViewValues;
                        AppUtilsKt.checkValueNotNull(recyclerView3, "recyclerViewValues");
                        selectableTextAdapter6.setSelectedPosition(recyclerView3, position2);
                    }
                    // Reads from the current valueList, so after a unit change the index maps into
                    // the new range; selectedValue keeps its old string until this wheel settles
                    // again.
                    Object obj2 = activityAlertAllDay.valueList.get(position2);
                    AppUtilsKt.checkValueNotNull(obj2, "get(...)");
                    activityAlertAllDay.selectedValue = (String) obj2;
                    activityAlertAllDay.valueChanged = true;
                    return;
                }
                return;
            case 2:
                AppUtilsKt.checkNotNullParameter(recyclerView, "recyclerView");
                if (i == 0) {
                    int position3 = linearLayoutManager.getPosition(wheelPicker.findSnapView(linearLayoutManager));
                    // The hour, minute and time-type wheels only update their own highlight; no
                    // other activity field is set here.
                    SelectableTextAdapter selectableTextAdapter7 = activityAlertAllDay.hourAdapter;
                    if (selectableTextAdapter7 != null) {
                        RecyclerView recyclerView4 = activityAlertAllDay.getBinding().rvTimeHour;
                        AppUtilsKt.checkValueNotNull(recyclerView4, "rvTimeHour");
                        selectableTextAdapter7.setSelectedPosition(recyclerView4, position3);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                AppUtilsKt.checkNotNullParameter(recyclerView, "recyclerView");
                if (i == 0) {
                    int position4 = linearLayoutManager.getPosition(wheelPicker.findSnapView(linearLayoutManager));
                    SelectableTextAdapter selectableTextAdapter8 = activityAlertAllDay.minuteAdapter;
                    if (selectableTextAdapter8 != null) {
                        RecyclerView recyclerView5 = activityAlertAllDay.getBinding().rvTimemin;
                        AppUtilsKt.checkValueNotNull(recyclerView5, "rvTimemin");
                        selectableTextAdapter8.setSelectedPosition(recyclerView5, position4);
                        return;
                    }
                    return;
                }
                return;
            default:
                AppUtilsKt.checkNotNullParameter(recyclerView, "recyclerView");
                if (i == 0) {
                    int position5 = linearLayoutManager.getPosition(wheelPicker.findSnapView(linearLayoutManager));
                    // Same pattern for the time-type wheel, which also covers any type above 3.
                    SelectableTextAdapter selectableTextAdapter9 = activityAlertAllDay.timeTypeAdapter;
                    if (selectableTextAdapter9 != null) {
                        RecyclerView recyclerView6 = activityAlertAllDay.getBinding().rvTimeType;
                        AppUtilsKt.checkValueNotNull(recyclerView6, "rvTimeType");
                        selectableTextAdapter9.setSelectedPosition(recyclerView6, position5);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
