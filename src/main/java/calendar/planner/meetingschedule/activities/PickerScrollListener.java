/*
 * Reacts when a snapping picker wheel in ActivityContactDates settles, finds the centered item
 * through the snap helper and layout manager, and marks it selected in that wheel's adapter. The
 * units wheel also rebuilds the numeric value list for the chosen unit and hands it to the values
 * adapter. The values wheel then reads its selection from that same list. Both write their choice
 * and a change flag back to the activity, while the hour, minute and time-type wheels only move
 * the highlight.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectableTextAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * One instance serves one wheel; its snap helper and layout manager must belong to that wheel's
 * RecyclerView, since the centered view is found through them.
 */
public final class PickerScrollListener extends RecyclerView.OnScrollListener {
   public final int kind;
   public final LinearSnapHelper snapHelper;
   public final LinearLayoutManager layoutManager;
   public final ActivityContactDates activity;

   public PickerScrollListener(LinearSnapHelper snapHelper, LinearLayoutManager layoutManager, ActivityContactDates activity, int kind) {
      this.kind = kind;
      this.snapHelper = snapHelper;

      this.layoutManager = layoutManager;
      this.activity = activity;
   }

   // When a wheel comes to rest, highlight the snapped item; "kind" selects which wheel this listener serves.
   @Override
   public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      switch(kind) {
      case 0:
         Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
         // 0 is RecyclerView.SCROLL_STATE_IDLE, so work runs only once scrolling and snapping have
         // stopped, not on every scroll event.
         if(newState == 0) {
            View snapView = snapHelper.findSnapView(layoutManager);
            // checkNotNull throws if the snap helper finds no centered view, for example when the
            // list is empty.
            Intrinsics.checkNotNull(snapView);
            // The adapter position of the centered view picks both the value range below and the
            // entry read from unitList at the end.
            int position = layoutManager.getPosition(snapView);
            SelectableTextAdapter adapter = activity.unitsAdapter;
            // A null adapter only skips the highlight; the unit and value updates below still run.
            if(adapter != null) {
               RecyclerView unitsView = activity.getBinding().recyclerViewUnits;
               Intrinsics.checkNotNullExpressionValue(unitsView, "recyclerViewUnits");
               adapter.setSelectedPosition(unitsView, position);
            }

            // Any settle counts as a change, even one that lands back on the item already
            // selected.
            activity.hasChanges = true;
            // Rebuild the value wheel for the newly selected unit.
            switch(position) {
            // Position 0 and any position past 4 match no case, so valueList and the values wheel
            // keep their previous contents.
            case 1:
               activity.selectedUnit = "minutes";
               // valueList is replaced by a new list rather than cleared, and the values adapter
               // is given that new list.
               ArrayList minuteValues = activity.valueList = new ArrayList<>();
               // Example: position 1 yields labels "1" through "360", 360 entries; hours give 1 to
               // 99, days 1 to 365 and weeks 1 to 52.
               IntProgression minuteRange = new IntRange(1, 360);
               // collectionSizeOrDefault only sets the starting capacity; the list grows as each
               // label is added.
               ArrayList minuteLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(minuteRange, 10));
               IntIterator minuteIterator = minuteRange.iterator();

               while(minuteIterator.hasNext()) {
                  minuteLabels.add(String.valueOf(minuteIterator.nextInt()));
               }

               minuteValues.addAll(minuteLabels);
               adapter = activity.valuesAdapter;
               if(adapter != null) {
                  adapter.setItems(activity.valueList);
               }
               break;
            case 2:
               activity.selectedUnit = "hours";
               ArrayList hourValues = activity.valueList = new ArrayList<>();
               IntProgression hourRange = new IntRange(1, 99);
               ArrayList hourLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hourRange, 10));
               IntIterator hourIterator = hourRange.iterator();

               while(hourIterator.hasNext()) {
                  hourLabels.add(String.valueOf(hourIterator.nextInt()));
               }

               hourValues.addAll(hourLabels);
               adapter = activity.valuesAdapter;
               if(adapter != null) {
                  adapter.setItems(activity.valueList);
               }
               break;
            case 3:
               activity.selectedUnit = "days";
               ArrayList dayValues = activity.valueList = new ArrayList<>();
               IntProgression dayRange = new IntRange(1, 365);
               ArrayList dayLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dayRange, 10));
               IntIterator dayIterator = dayRange.iterator();
               while(dayIterator.hasNext()) {
                  dayLabels.add(String.valueOf(dayIterator.nextInt()));
               }
               dayValues.addAll(dayLabels);
               adapter = activity.valuesAdapter;
               if(adapter != null) {
                  adapter.setItems(activity.valueList);
               }
               break;
            case 4:
               activity.selectedUnit = "weeks";
               ArrayList weekValues = activity.valueList = new ArrayList<>();
               IntProgression weekRange = new IntRange(1, 52);
               ArrayList weekLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(weekRange, 10));
               IntIterator weekIterator = weekRange.iterator();
               while(weekIterator.hasNext()) {
                  weekLabels.add(String.valueOf(weekIterator.nextInt()));
               }
               weekValues.addAll(weekLabels);
               adapter = activity.valuesAdapter;
               if(adapter != null) {
                  adapter.setItems(activity.valueList);
               }
                break;
            }

            // The label from unitList overwrites the literal set in the case above, so
            // selectedUnit always ends as unitList's entry at this position.
            Object unit = activity.unitList.get(position);
            Intrinsics.checkNotNullExpressionValue(unit, "get(...)");
            activity.selectedUnit = (String) unit;
         }

         return;
      case 1:
         Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
         if(newState == 0) {
            View snapView = snapHelper.findSnapView(layoutManager);
            Intrinsics.checkNotNull(snapView);
            int position = layoutManager.getPosition(snapView);
            SelectableTextAdapter adapter = activity.valuesAdapter;
            if(adapter != null) {
               RecyclerView valuesView = activity.getBinding().recyclerViewValues;
               Intrinsics.checkNotNullExpressionValue(valuesView, "recyclerViewValues");
               adapter.setSelectedPosition(valuesView, position);
            }

            // Reads the same valueList last given to the values adapter, so the position stays in
            // range only while list and adapter agree.
            Object value = activity.valueList.get(position);
            Intrinsics.checkNotNullExpressionValue(value, "get(...)");
            activity.selectedValue = (String) value;
            activity.hasChanges = true;
         }

         return;
      case 2:

         Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
         // The hour wheel only moves the highlight; it stores no selection on the activity and
         // leaves hasChanges untouched.
         if(newState == 0) {
            View snapView = snapHelper.findSnapView(layoutManager);
            Intrinsics.checkNotNull(snapView);
            int position = layoutManager.getPosition(snapView);
            SelectableTextAdapter adapter = activity.hourAdapter;
            if(adapter != null) {
               RecyclerView hourView = activity.getBinding().rvTimeHour;
               Intrinsics.checkNotNullExpressionValue(hourView, "rvTimeHour");
               adapter.setSelectedPosition(hourView, position);
            }
         }

         return;
      case 3:
         Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
         // Same as the hour wheel, but for the minute adapter and its rvTimemin view.
         if(newState == 0) {
            View snapView = snapHelper.findSnapView(layoutManager);
            Intrinsics.checkNotNull(snapView);
            int position = layoutManager.getPosition(snapView);
            SelectableTextAdapter adapter = activity.minuteAdapter;
            if(adapter != null) {
               RecyclerView minuteView = activity.getBinding().rvTimemin;
               Intrinsics.checkNotNullExpressionValue(minuteView, "rvTimemin");
               adapter.setSelectedPosition(minuteView, position);
            }
         }

         return;
      default:
         // Any kind other than 0 to 3 drives the time-type wheel, which likewise only highlights
         // the centered item.
         Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
         if(newState == 0) {
            View snapView = snapHelper.findSnapView(layoutManager);
            Intrinsics.checkNotNull(snapView);
            int position = layoutManager.getPosition(snapView);
            SelectableTextAdapter adapter = activity.timeTypeAdapter;
            if(adapter != null) {
               RecyclerView timeTypeView = activity.getBinding().rvTimeType;
               Intrinsics.checkNotNullExpressionValue(timeTypeView, "rvTimeType");
               adapter.setSelectedPosition(timeTypeView, position);
            }
         }

         return;
      }
   }
}
