package calendar.planner.meetingschedule.activities;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectableTextAdapter;
import collections.CollectionUtils;
import ranges.NumberProgression;
import ranges.NumberRange;
import ranges.ProgressionIterator;
import recycler.RecyclerScrollListener;
import recycler.WheelPicker;
import recycler.WheelUtils;
import app.utils.AppUtilsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.k_2;
import com.google.android.material.datepicker.s_2;

import java.util.ArrayList;

/**
 * Scroll listener for three uses chosen by kind: 0 is the unit wheel and 1 the value wheel of
 * ActivityAlertEventTime, while 2 is set only by the second constructor. The fields hold different
 * types per kind, so the casts below depend on which constructor was used.
 */
public final class ValueScrollListener extends RecyclerScrollListener {
    public final int kind;
    public final Object target;
    public final Object view;
    public final Object wheelPicker;

    public ValueScrollListener(WheelPicker wheelPicker, LinearLayoutManager linearLayoutManager, ActivityAlertEventTime activityAlertEventTime, int i) {
        this.kind = i;
        this.wheelPicker = wheelPicker;
        this.view = linearLayoutManager;
        this.target = activityAlertEventTime;
    }

    public ValueScrollListener(k_2 calendar, s_2 pagerAdapter, MaterialButton materialButton) {
        this.kind = 2;
        this.target = calendar;
        this.wheelPicker = pagerAdapter;
        this.view = materialButton;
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
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. Selection changes only once the wheel
                // has settled, not while it is still moving.
                if (i == 0) {
                    View centerView = ((WheelPicker) obj3).getCenterView((LinearLayoutManager) obj);
                    AppUtilsKt.checkNotNull(centerView);
                    int centerPosition = WheelUtils.getCenterPosition(centerView);
                    ActivityAlertEventTime activityAlertEventTime = (ActivityAlertEventTime) obj2;
                    SelectableTextAdapter selectableTextAdapter = activityAlertEventTime.unitsAdapter;
                    // Highlighting is skipped while the units adapter is null, but the values list
                    // is still rebuilt.
                    if (selectableTextAdapter != null) {
                        RecyclerView recyclerView2 = activityAlertEventTime.getBinding().recyclerViewUnits;
                        AppUtilsKt.checkValueNotNull(recyclerView2, "recyclerViewUnits");
                        selectableTextAdapter.setSelectedPosition(recyclerView2, centerPosition);
                    }
                    // The value wheel is refilled with 1..N, N depending on the selected unit
                    if (centerPosition != 1) {
                        // Center position 1 gives 1 to 360, 2 gives 1 to 99, 3 gives 1 to 365, and
                        // 4 gives 1 to 52. Position 0, or any higher one, leaves the current
                        // values list untouched.
                        if (centerPosition != 2) {
                            if (centerPosition != 3) {
                                if (centerPosition == 4) {
                                    // A new list is assigned each time, so entries from the
                                    // previous unit never remain. The value wheel's lookup below
                                    // indexes into this list.
                                    ArrayList arrayList = activityAlertEventTime.values = new ArrayList();
                                    NumberProgression numberRange = new NumberRange(1, 52, 1);
                                    ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(numberRange, 10));
                                    ProgressionIterator iterator = numberRange.iterator();
                                    while (iterator.hasNext) {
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
                                NumberProgression numberRange = new NumberRange(1, 365, 1);
                                ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(numberRange, 10));
                                ProgressionIterator iterator = numberRange.iterator();
                                while (iterator.hasNext) {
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
                            NumberProgression numberRange = new NumberRange(1, 99, 1);
                            ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(numberRange, 10));
                            ProgressionIterator iterator = numberRange.iterator();
                            while (iterator.hasNext) {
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
                        NumberProgression numberRange = new NumberRange(1, 360, 1);
                        ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(numberRange, 10));
                        ProgressionIterator iterator = numberRange.iterator();
                        while (iterator.hasNext) {
                            arrayList2.add(String.valueOf(iterator.nextInt()));
                        }
                        arrayList.addAll(arrayList2);
                        SelectableTextAdapter selectableTextAdapter4 = activityAlertEventTime.valuesAdapter;
                        if (selectableTextAdapter4 != null) {
                            selectableTextAdapter4.setItems(activityAlertEventTime.values);
                        }
                    }
                    // Throws if centerPosition is beyond unitsList.
                    Object obj4 = activityAlertEventTime.unitsList.get(centerPosition);
                    AppUtilsKt.checkValueNotNull(obj4, "get(...)");
                    return;
                }
                return;
            case 1:
                AppUtilsKt.checkParameterNotNull(recyclerView, "recyclerView");
                if (i == 0) {
                    View centerView2 = ((WheelPicker) obj3).getCenterView((LinearLayoutManager) obj);
                    AppUtilsKt.checkNotNull(centerView2);
                    int centerPosition2 = WheelUtils.getCenterPosition(centerView2);
                    ActivityAlertEventTime activityAlertEventTime2 = (ActivityAlertEventTime) obj2;
                    SelectableTextAdapter selectableTextAdapter5 = activityAlertEventTime2.valuesAdapter;
                    if (selectableTextAdapter5 != null) {
                        RecyclerView recyclerView3 = (RecyclerView) activityAlertEventTime2.getBinding().recyclerViewValues;
                        AppUtilsKt.checkValueNotNull(recyclerView3, "recyclerViewValues");
                        selectableTextAdapter5.setSelectedPosition(recyclerView3, centerPosition2);
                    }
                    // Throws if the centered row is outside values, so values must match what the
                    // value wheel is showing.
                    Object obj5 = activityAlertEventTime2.values.get(centerPosition2);
                    AppUtilsKt.checkValueNotNull(obj5, "get(...)");
                    return;
                }
                return;
            default:
                if (i == 0) {
                    // Announces the button text for accessibility only when scrolling settles,
                    // while onScrolled changes the text on every scroll step.
                    recyclerView.announceForAccessibility(((MaterialButton) obj).getText());
                    return;
                }
                return;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        switch (this.kind) {
            case 2:
                Object obj = this.target;
                int position;
                // The sign of dx picks which of two layout-manager positions drives the update:
                // negative dx takes G0, and zero or positive takes H0.
                if (i < 0) {
                    position = ((LinearLayoutManager) ((k_2) obj).n.getLayoutManager()).G0();
                } else {
                    position = ((LinearLayoutManager) ((k_2) obj).n.getLayoutManager()).H0();
                }
                k_2 calendar = (k_2) obj;
                s_2 pagerAdapter = (s_2) this.wheelPicker;
                // Runs on every scroll callback, so field j and the button text follow the scroll
                // continuously.
                calendar.j = pagerAdapter.i(position);
                ((MaterialButton) this.view).setText(pagerAdapter.j(position));
                return;
            default:
                return;
        }
    }
}
