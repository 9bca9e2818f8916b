/*
 * Drives three kinds of list from one adapter, chosen by which constructor is called: account rows
 * for picking an organizer (scheduleType 0), reminder rows with a delete button (1), and
 * icon-and-label menu rows (2). scheduleType stays fixed for the adapter's life, and both
 * onCreateViewHolder and onBindViewHolder branch on it. Each bind therefore casts the holder to
 * the class its own create branch made, and casts list elements to the class that mode expects. A
 * list element of the wrong class for the mode throws ClassCastException when its row is bound.
 * Row clicks go to RowActionListener or DayClickListener, each given the position, a numeric code
 * and this adapter.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.ui.bindings.IconLabelBinding
import app.ui.bindings.RescheduleItemBinding
import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.activities.ActNewEvent
import calendar.planner.meetingschedule.activities.RowActionListener
import calendar.planner.meetingschedule.activities.WeekFragment
import calendar.planner.meetingschedule.model.AccountCalendarModel
import calendar.planner.meetingschedule.model.CountryItem
import calendar.planner.meetingschedule.model.Reminder2
import app.dayview.ReminderDeleteListener
import app.dispatch.AdsConsentHolder
import app.dispatch.ContactBinding
import helpers.CalendarHelper

class ScheduleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inflation uses this context in modes 0 and 1; mode 2 inflates from the parent's context
     * instead.
     */
    val context: Context
    /**
     * Shared by all modes as untyped elements: mode 0 expects AccountCalendarModel, mode 1
     * Reminder2 and mode 2 CountryItem.
     */
    @JvmField val list:ArrayList<Any>
    /**
     * Typed Any so each constructor can store its own kind of listener; code reading it has to
     * cast it back to the type that was passed in.
     */
    @JvmField val listener:Any
    /**
     * Set to 0, 1 or 2 by the constructors; any value other than 0 or 1 takes the else branches,
     * and that is how 2 is handled.
     */
    val scheduleType:Int

    /**
     * Reminder mode: scheduleType 1, rows bound as Reminder2 with a delete button.
     */
    constructor(
        context: Context,
        listTimes: ArrayList<Any>,
        onItemSelectListener: ReminderDeleteListener
    ) {
        this.context = context
        this.list = listTimes
        this.listener = onItemSelectListener
        this.scheduleType = 1
    }

    /**
     * Organizer mode: scheduleType 0, rows bound as AccountCalendarModel; unlike the other
     * constructors, the list comes last.
     */
    constructor(
        activity: ActNewEvent,
        onItemSelectListener: AdsConsentHolder,
        list:ArrayList<Any>
    ) {

        this.context = activity
        this.list = list
        this.listener = onItemSelectListener
        this.scheduleType = 0
    }

    /**
     * Menu mode: scheduleType 2, rows bound as CountryItem.
     */
    constructor(
        context: Activity,
        list:ArrayList<Any>,
        onItemSelectListener: WeekFragment
    ) {
        ArrayList<Any>()
        this.context = context
        this.list = list
        this.listener = onItemSelectListener
        this.scheduleType = 2
    }

    /**
     * Every branch returns list.size, so the count is the list length in all modes.
     */
    override fun getItemCount(): Int {
        return when (scheduleType) {
            0 -> {
                list.size
            }
            1 -> {
                list.size
            }
            else ->{
                list.size
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(scheduleType){
            0 ->{
                val toggle = holder as ItemViewHolder
                val accountName = (list[position] as AccountCalendarModel).accountName
                val acType = (list[position] as AccountCalendarModel).acType
                val isGoogle = acType == "com.google"

                toggle.binding.apply {
                    if (isGoogle) {
                        this.typeText.text = "Google"
                    } else {
                        this.typeText.text = acType
                    }
                    this.nameText.text = accountName
                    // Only rows whose account name equals the stored organizernameid preference
                    // show the selected icon; the preference is read on every bind, so a change
                    // appears once the list rebinds.
                    if ((list[position] as AccountCalendarModel).accountName == CalendarHelper.getStringPref("organizernameid", "")) {
                        (this.switchView as ImageView).setImageResource( R.drawable.ic_seleted)
                    } else {
                        (this.switchView as ImageView).setImageResource( R.drawable.ic_unselect)

                    }
                }
                val li = toggle.itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val linearLayout = toggle.itemView.findViewById<LinearLayout>(R.id.llholder)
                // Clears chips a recycled row still holds before adding one per display name of
                // this account.
                linearLayout.removeAllViews()
                (list[position] as AccountCalendarModel).displayNames.forEach {
                    val view = li.inflate(R.layout.account_name, linearLayout, false)
                    val textview = view.findViewById<TextView>(R.id.txtId)
                    textview.text = it.displayName
                    val card = view.findViewById<CardView>(R.id.card)
                    val clr = (list[position] as AccountCalendarModel).color
                    // A color of 0 counts as unset and falls back to a fixed color.
                    if ((list[position] as AccountCalendarModel).color == 0) {
                        card.setCardBackgroundColor(Color.parseColor("#7A85CD"))
                    } else {
                        card.setCardBackgroundColor(
                            (list[position] as AccountCalendarModel).color
                        )
                    }
                    linearLayout.addView(view)

                }

                // The listener receives the bound position, code 5 and this adapter.
                toggle.binding.clickLayout.setOnClickListener(
                    RowActionListener(
                        position,
                        5,this
                    )
                )

            }
            1 ->{
                val toggle = holder as EventViewHolder
                toggle.binding.apply {
                    this.nameText.text  = (list[position] as Reminder2).name
                    this.datetimeText.text  = (list[position] as Reminder2).datetime
                    // Delete clicks use the same listener class with code 6; the position is
                    // captured when the row is bound.
                    this.deleteButton.setOnClickListener(
                        RowActionListener(
                            position,
                            6,this@ScheduleAdapter
                        )
                    )
                }
            }
            else ->{
                // Shadows the parameter with the cast holder; this branch handles scheduleType 2
                // and any other value.
                val holder = (holder as ShiftViewHolder)
                holder.shiftItem.apply {
                    this.icon.setImageResource((list[position] as CountryItem).img)
                    this.label.text=(list[position] as CountryItem).name
                 }
                // The whole row is clickable and passes its position and code 0 to
                // DayClickListener.
                holder.itemView.setOnClickListener(
                    DayClickListener(position,0,this)
                )
            }
        }

    }


    /**
     * viewType is ignored; only scheduleType chooses the layout, which matches the branch
     * onBindViewHolder takes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(scheduleType){
            0 ->{
                // Same lookup chain as the account toggle row, but switchId is an ImageView here
                // because this mode shows a selected or unselected icon instead of a toggle.
                val view = LayoutInflater.from(context).inflate( R.layout.item_orgnaizercal, parent, false)
                val holder = ItemViewHolder(view)
                // Look up the row's views; the first one missing is reported
                var missingId = R.id.llClick
                val clickLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llClick)
                if (clickLayout != null) {
                    missingId = R.id.llholder
                    val holderLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llholder)
                    if (holderLayout != null) {
                        missingId = R.id.switchId
                        val switchView = ViewBindings.findChildViewById<ImageView>(view, R.id.switchId)
                        if (switchView != null) {
                            missingId = R.id.txtMain
                            val typeText = ViewBindings.findChildViewById<TextView>(view, R.id.txtMain)
                            if (typeText != null) {
                                missingId = R.id.txtName
                                val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.txtName)
                                if (nameText != null) {
                                    // The root must be a LinearLayout or this cast throws.
                                    holder.binding = ContactBinding(view as LinearLayout, clickLayout, holderLayout, switchView, typeText, nameText)
                                    return holder
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup fails, and names the first missing id.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 ->{

                // Same pattern: missingId moves on to the next id only after the previous view is
                // found.
                val view = LayoutInflater.from(context).inflate(R.layout.item_reschedule, parent, false)
                val holder = EventViewHolder(view)
                var missingId = R.id.btnDelete
                val deleteButton = ViewBindings.findChildViewById<ImageView>(view, R.id.btnDelete)
                if (deleteButton != null) {
                    missingId = R.id.txtDatetime
                    val datetimeText = ViewBindings.findChildViewById<TextView>(view, R.id.txtDatetime)
                    if (datetimeText != null) {
                        missingId = R.id.txtName
                        val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.txtName)
                        if (nameText != null) {
                            // The root must be a CardView for this cast to succeed.
                            holder.binding = RescheduleItemBinding(view as CardView, deleteButton, datetimeText, nameText)
                            return holder
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else ->{

                // Inflates from parent.context rather than the stored context.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.dmenu_item, parent, false)
                val holder = ShiftViewHolder(view)
                var missingId = R.id.img
                val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.img)
                if (icon != null) {
                    missingId = R.id.txt
                    val label = ViewBindings.findChildViewById<TextView>(view, R.id.txt)
                    if (label != null) {
                        // Unlike the other bindings, IconLabelBinding gets only the two child
                        // views, not the root.
                        holder.shiftItem = IconLabelBinding(icon, label)
                        return holder
                    }
                }
                // Names img if the icon is missing, otherwise txt.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }

    }

}
