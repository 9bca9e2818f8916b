/*
 * A single click handler shared by rows of several adapters and one picker dialog. action picks a
 * branch and target is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException. position indexes the target's items or list. Most branches record the
 * selection on the target, report it to a listener and call notifyDataSetChanged to redraw the
 * rows. Branch 1 instead filters the search activity's events by the picked colour and shows the
 * result in a new SimpleEventAdapter.
 */
package calendar.planner.meetingschedule.activities;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import app.adapter.ChoiceAdapter;
import app.adapter.MenuAdapter;
import app.adapter.ScheduleAdapter;
import app.adapter.SimpleEventAdapter;
import app.dialogs.PickerDialogState;
import app.dispatch.AdsConsentHolder;
import listeners.OnItemSelectListener;
import listeners.OnReminderDeleteListener;
import calendar.planner.meetingschedule.model.RadioItem;
import helpers.CalendarHelper;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.model.AccountCalendarModel;
import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.model.EventItem;
import calendar.planner.meetingschedule.model.CountryItem;
import calendar.planner.meetingschedule.model.ListItem;
import calendar.planner.meetingschedule.model.SectionItem;
import calendar.planner.meetingschedule.model.Reminder2;
import calendar.planner.meetingschedule.model.TimeZoneItem;

public final class RowActionListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick; any value not handled by cases 0 to 6 is treated as a
    * PickerDialogState.
    */
   public final int action;
   public final Object target;
   /**
    * Row index, read at click time; it is fixed when the listener is made, so the listener must be
    * rebuilt if rows move.
    */
   public final int position;

   /**
    * The parameters come in the order position, action, target, which differs from the field
    * order; callers must follow this signature.
    */
   public RowActionListener(int position, int action, Object target) {
      this.action = action;
      this.target = target;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      int order = this.action;
      int pos = this.position;
      Object viewHolder = this.target;

      // The action value tells which kind of adapter or dialog the target is.
      switch(order) {
      case 0: {
         OptionListAdapter adapter = (OptionListAdapter)viewHolder;
         AppUtilsKt.checkParameterNotNull(adapter, "this$0");
         // Recording the position before notifyDataSetChanged lets the rebind mark the tapped row.
         adapter.selectedPosition = pos;
         ((OnItemSelectListener)adapter.listener).onItemSelect(pos, ((CountryItem)adapter.items.get(pos)).getName());
         adapter.notifyDataSetChanged();
         return;
      }

      case 1: {
         OptionListAdapter colorAdapter = (OptionListAdapter)viewHolder;
         AppUtilsKt.checkParameterNotNull(colorAdapter, "this$0");
         colorAdapter.selectedPosition = pos;
         SearchViewHolder searchviewholder = (SearchViewHolder)colorAdapter.listener;
         Object selectedValue = colorAdapter.items.get(pos);
         AppUtilsKt.checkValueNotNull(selectedValue, "get(...)");
         // The tapped colour item is a boxed Number; its int value is compared against each
         // EventItem's colour below.
         int color = ((Number)selectedValue).intValue();
         ActivitySearchView activititysearchview = searchviewholder.activityView;
         // Shows the colour card and results area and hides the placeholder, loading and progress
         // views before filtering, so only emptyView still depends on the outcome.
         activititysearchview.getBinding().colorCard.setCardBackgroundColor(color);
         activititysearchview.getBinding().colorCard.setVisibility(View.VISIBLE);
         activititysearchview.getBinding().resultsLayout.setVisibility(View.VISIBLE);
         activititysearchview.getBinding().placeholderView.setVisibility(View.GONE);
         activititysearchview.getBinding().loadingView.setVisibility(View.GONE);
         activititysearchview.getBinding().progressView.setVisibility(View.GONE);
         if(activititysearchview.events.isEmpty()) {
            activititysearchview.getBinding().emptyView.setVisibility(View.VISIBLE);
         } else {
            Iterable events = activititysearchview.events;
            // The first two passes only test whether any event has the colour; the
            // header-preserving list is built in a third pass over the full events.
            ArrayList coloredItems = new ArrayList<>();
            for(Object item : events) {
               if(item instanceof EventItem) {
                  coloredItems.add(item);
               }
            }

            ArrayList matchingItems = new ArrayList<>();
            for(Object item : coloredItems) {
               if(((EventItem)item).getColor() == color) {
                  matchingItems.add(item);
               }
            }

            if(!matchingItems.isEmpty()) {
               // Each matching item is listed after the date header it belongs to, the header only once.
               ArrayList results = new ArrayList<>();
               Iterator iterator = activititysearchview.events.iterator();
               ListItem lastHeader = null;
               while(iterator.hasNext()) {
                  // Every element of events must be a ListItem, or this cast throws.
                  ListItem listitem = (ListItem)iterator.next();
                  if(listitem instanceof SectionItem) {
                     lastHeader = listitem;
                     continue;
                  }

                  // Worked case with red picked: [S1, red, blue, S2, red, red] yields [S1, red,
                  // S2, red, red]. A section with no red event is dropped, because the next
                  // SectionItem replaces lastHeader before anything is added.
                  if(listitem instanceof EventItem && ((EventItem)listitem).getColor() == color) {
                     // lastHeader is only ever assigned SectionItem instances, so this cast cannot
                     // fail.
                     SectionItem header = (SectionItem)lastHeader;
                     if(header != null) {
                        results.add(header);
                        // Clearing lastHeader stops the same header being added again before each
                        // later match in its section.
                        lastHeader = null;
                     }

                     results.add(listitem);
                  }
               }

               if(!results.isEmpty()) {
                  activititysearchview.getBinding().emptyView.setVisibility(View.GONE);
                  SimpleEventAdapter adapterx = new SimpleEventAdapter(activititysearchview, results, true, activititysearchview.getBinding().resultsList, new SearchResultClickHandler(activititysearchview, 2));
                  // The adapter is handed to SearchAdapterRunnable on the UI thread.
                  activititysearchview.runOnUiThread(new SearchAdapterRunnable(activititysearchview, adapterx, 1));
               } else {
                  activititysearchview.getBinding().emptyView.setVisibility(View.VISIBLE);
               }
            } else {
               activititysearchview.getBinding().emptyView.setVisibility(View.VISIBLE);
            }
         }
         return;
      }

      case 2: {
         MenuAdapter menuadapter = (MenuAdapter)viewHolder;
         AppUtilsKt.checkParameterNotNull(menuadapter, "this$0");
         // Toggles the source flag: "no" becomes "yes", and any other value becomes "no".
         if(AppUtilsKt.areEqual(((CalendarEvent)menuadapter.items.get(pos)).getSource(), "no")) {
            ((CalendarEvent)menuadapter.items.get(pos)).setSource("yes");
         } else {
            ((CalendarEvent)menuadapter.items.get(pos)).setSource("no");
         }

         ((OnReminderDeleteListener)menuadapter.owner).onReminderDelete(pos);
         // The owner is told of the change before the rows are redrawn.
         menuadapter.notifyDataSetChanged();
         return;
      }

      case 3: {
         ChoiceAdapter choiceadapter = (ChoiceAdapter)viewHolder;
         AppUtilsKt.checkParameterNotNull(choiceadapter, "this$0");
         choiceadapter.selectedPosition = pos;
         // items must hold Strings here; the listener receives the index and that text.
         choiceadapter.listener.onItemSelect(pos, (String)choiceadapter.items.get(pos));
         choiceadapter.notifyDataSetChanged();
         return;
      }

      case 4: {
         ChoiceAdapter choiceadapter = (ChoiceAdapter)viewHolder;
         AppUtilsKt.checkParameterNotNull(choiceadapter, "this$0");
         choiceadapter.selectedPosition = pos;
         // Builds the label as "(" + title + ")" + zone name; a title of GMT+05:30 and zone
         // Asia/Kolkata gives (GMT+05:30)Asia/Kolkata.
         choiceadapter.listener.onItemSelect(pos, "(" + ((TimeZoneItem)choiceadapter.items.get(pos)).getTitle() + ")" + ((TimeZoneItem)choiceadapter.items.get(pos)).getZoneName());
         choiceadapter.notifyDataSetChanged();
         return;
      }

      case 5: {
         ScheduleAdapter scheduleadapter = (ScheduleAdapter)viewHolder;
         AppUtilsKt.checkParameterNotNull(scheduleadapter, "this$0");
         // The account name is saved under the preference key organizernameid before the organizer
         // text is updated and the dialog is dismissed.
         CalendarHelper.putStringPref("organizernameid", ((AccountCalendarModel)scheduleadapter.list.get(pos)).getAccountName());
         AdsConsentHolder daTitleholder = (AdsConsentHolder)scheduleadapter.listener;
         ((AccountCalendarModel)scheduleadapter.list.get(pos)).getAcType();
         String s = ((AccountCalendarModel)scheduleadapter.list.get(pos)).getAccountName();
         ((NewEventClickListener)daTitleholder.listener).activity.binding.organizerText.setText(s);
         ((Dialog)daTitleholder.dialog).dismiss();
         return;
      }

      case 6: {
         ScheduleAdapter scheduleadapter = (ScheduleAdapter)viewHolder;
         AppUtilsKt.checkParameterNotNull(scheduleadapter, "this$0");
         ((OnReminderDeleteListener)scheduleadapter.listener).onReminderDelete(Integer.parseInt(((Reminder2)scheduleadapter.list.get(pos)).getUniqId()));
         scheduleadapter.notifyDataSetChanged();
         return;
      }

      default: {
         PickerDialogState pickerdialogstate = (PickerDialogState)viewHolder;
         AppUtilsKt.checkParameterNotNull(pickerdialogstate, "this$0");
         // When selected is false the click is ignored: no value goes to the callback and the
         // dialog stays open.
         if(pickerdialogstate.selected) {
            Object value = ((RadioItem)pickerdialogstate.items.get(pos)).getValue();
            pickerdialogstate.callback.invoke(value);
            pickerdialogstate.dialog.dismiss();
         }
         return;
      }
      }
   }
}
