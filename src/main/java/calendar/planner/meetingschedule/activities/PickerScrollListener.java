package calendar.planner.meetingschedule.activities;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectableTextAdapter;

import c7.l_2;

import java.util.ArrayList;

import r7.d_2;
import r7.e_2;
import r7.f_2;

import y1.a0_2;
import y1.q0_2;
import y1.u0_2;

public final class PickerScrollListener extends u0_2 {
   /**
    * Selects the wheel this listener serves: 0 units, 1 values, 2 hours, 3 minutes, and any other
    * value the time-type wheel.
    */
   public final int kind;
   public final a0_2 snapHelper;
   public final LinearLayoutManager layoutManager;
   public final ActivityContactDates activity;

   public PickerScrollListener(a0_2 snapHelper, LinearLayoutManager layoutManager, ActivityContactDates activity, int kind) {
      this.kind = kind;
      this.snapHelper = snapHelper;

      this.layoutManager = layoutManager;
      this.activity = activity;
   }

   // When a wheel comes to rest, highlight the snapped item; "kind" selects which wheel this listener serves.
   @Override
   public final void a(RecyclerView recyclerView, int newState) {
      switch(kind) {
      case 0:
         b7.e_2.p(recyclerView, "recyclerView");
         // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the selection changes only once scrolling
         // stops, not during a fling.
         if(newState == 0) {
            View snapView = snapHelper.c(layoutManager);
            b7.e_2.m(snapView);
            int position = q0_2.E(snapView);
            SelectableTextAdapter adapter = activity.unitsAdapter;
            if(adapter != null) {
               RecyclerView unitsView = activity.getBinding().recyclerViewUnits;
               b7.e_2.o(unitsView, "recyclerViewUnits");
               adapter.setSelectedPosition(unitsView, position);
            }

            // Set even when no units adapter exists, so a unit change counts as an edit whether or
            // not the highlight moved.
            activity.hasChanges = true;
            // Rebuild the value wheel for the newly selected unit.
            switch(position) {
            // Position 0 and positions past 4 keep the previous value list; only positions 1 to 4
            // rebuild it.
            case 1:
               activity.selectedUnit = "minutes";
               ArrayList minuteValues = activity.valueList = new ArrayList<>();
               d_2 minuteRange = new f_2(1, 360, 1);
               ArrayList minuteLabels = new ArrayList<>(l_2.U(minuteRange, 10));
               e_2 minuteIterator = minuteRange.iterator();

               while(minuteIterator.i) {
                  // Labels are strings because the value wheel later casts valueList entries to
                  // String.
                  minuteLabels.add(String.valueOf(minuteIterator.b()));
               }

               minuteValues.addAll(minuteLabels);
               adapter = activity.valuesAdapter;
               if(adapter != null) {
                  // valueList now refers to a new list, so the adapter has to be handed it or it
                  // keeps showing the old values.
                  adapter.setItems(activity.valueList);
               }
               break;
            case 2:
               activity.selectedUnit = "hours";
               ArrayList hourValues = activity.valueList = new ArrayList<>();
               d_2 hourRange = new f_2(1, 99, 1);
               ArrayList hourLabels = new ArrayList<>(l_2.U(hourRange, 10));
               e_2 hourIterator = hourRange.iterator();

               while(hourIterator.i) {
                  hourLabels.add(String.valueOf(hourIterator.b()));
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
               d_2 dayRange = new f_2(1, 365, 1);
               ArrayList dayLabels = new ArrayList<>(l_2.U(dayRange, 10));
               e_2 dayIterator = dayRange.iterator();
               while(dayIterator.i) {
                  dayLabels.add(String.valueOf(dayIterator.b()));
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
               d_2 weekRange = new f_2(1, 52, 1);
               ArrayList weekLabels = new ArrayList<>(l_2.U(weekRange, 10));
               e_2 weekIterator = weekRange.iterator();
               while(weekIterator.i) {
                  weekLabels.add(String.valueOf(weekIterator.b()));
               }
               weekValues.addAll(weekLabels);
               adapter = activity.valuesAdapter;
               if(adapter != null) {
                  adapter.setItems(activity.valueList);
               }
                break;
            }

            // This overwrites the name set in the switch above, so unitList must have an entry for
            // every position the wheel can snap to, or get throws.
            Object unit = activity.unitList.get(position);
            b7.e_2.o(unit, "get(...)");
            activity.selectedUnit = (String) unit;
         }

         return;
      case 1:
         b7.e_2.p(recyclerView, "recyclerView");
         if(newState == 0) {
            View snapView = snapHelper.c(layoutManager);
            b7.e_2.m(snapView);
            int position = q0_2.E(snapView);
            SelectableTextAdapter adapter = activity.valuesAdapter;
            if(adapter != null) {
               RecyclerView valuesView = activity.getBinding().recyclerViewValues;
               b7.e_2.o(valuesView, "recyclerViewValues");
               adapter.setSelectedPosition(valuesView, position);
            }

            // After a unit switch shrinks the list, for example from 360 minute entries to 52 week
            // entries, the snapped position must still fall inside valueList.
            Object value = activity.valueList.get(position);
            b7.e_2.o(value, "get(...)");
            activity.selectedValue = (String) value;
            activity.hasChanges = true;
         }

         return;
      case 2:

         b7.e_2.p(recyclerView, "recyclerView");
         if(newState == 0) {
            View snapView = snapHelper.c(layoutManager);
            b7.e_2.m(snapView);
            int position = q0_2.E(snapView);
            // The hour, minute and time-type wheels only move the highlight; they set neither
            // hasChanges nor a selected field.
            SelectableTextAdapter adapter = activity.hourAdapter;
            if(adapter != null) {
               RecyclerView hourView = activity.getBinding().rvTimeHour;
               b7.e_2.o(hourView, "rvTimeHour");
               adapter.setSelectedPosition(hourView, position);
            }
         }

         return;
      case 3:
         b7.e_2.p(recyclerView, "recyclerView");
         if(newState == 0) {
            View snapView = snapHelper.c(layoutManager);
            b7.e_2.m(snapView);
            int position = q0_2.E(snapView);
            SelectableTextAdapter adapter = activity.minuteAdapter;
            if(adapter != null) {
               RecyclerView minuteView = activity.getBinding().rvTimemin;
               b7.e_2.o(minuteView, "rvTimemin");
               adapter.setSelectedPosition(minuteView, position);
            }
         }

         return;
      default:
         b7.e_2.p(recyclerView, "recyclerView");
         if(newState == 0) {
            View snapView = snapHelper.c(layoutManager);
            b7.e_2.m(snapView);
            int position = q0_2.E(snapView);
            SelectableTextAdapter adapter = activity.timeTypeAdapter;
            if(adapter != null) {
               RecyclerView timeTypeView = activity.getBinding().rvTimeType;
               b7.e_2.o(timeTypeView, "rvTimeType");
               adapter.setSelectedPosition(timeTypeView, position);
            }
         }

         return;
      }
   }
}
