/*
 * Shows one row per calendar account in a RecyclerView, each with an on/off toggle, a type label,
 * the account name and one colored chip per display name. The caller must assign context,
 * accounts, checkedIds and selectedIds before the list is first laid out, because all four are
 * lateinit and reading an unset one throws. onCreateViewHolder inflates one row layout and wires
 * its views into a ContactBinding on a CalendarToggleHolder. onBindViewHolder fills that binding
 * from accounts[position] and attaches a CalendarToggleListener that receives the holder, this
 * adapter and the position.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.model.AccountCalendarModel
import app.dispatch.ContactBinding

class AccountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Ids of accounts whose toggle is shown checked; binding only reads this list and never
     * changes it.
     */
    lateinit var checkedIds: ArrayList<Int>
    /**
     * Ids collected as selected; binding only adds to it, copying in each bound checked id that is
     * not yet present, so binding never removes an id or adds one twice.
     */
    lateinit var selectedIds: ArrayList<Int>
    lateinit var accounts: ArrayList<AccountCalendarModel>

    lateinit var context:Context
    /**
     * Reads accounts directly, so accounts must be set before the adapter is attached.
     */
    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns a CalendarToggleHolder.
        val toggle = holder as CalendarToggleHolder
        val accountName = accounts[position].accountName
        val acType = accounts[position].acType
        // Accounts of type com.google get the label Google; any other type string is shown as it
        // is.
        val isGoogle = acType == "com.google"

        toggle.binding.apply {
            if (isGoogle) {
                this.typeText.text = "Google"
            } else {
                this.typeText.text = acType
            }
            this.nameText.text = accountName
            (this.switchView as ToggleButton).isChecked = checkedIds.contains(accounts[position].id)
            // The toggle above is set from checkedIds on every bind, so a recycled row never keeps
            // another account's state; a checked id is also copied into selectedIds, e.g. with
            // checkedIds [3, 7] and selectedIds [3], binding id 7 gives [3, 7], and binding it
            // again adds nothing.
            if (checkedIds.contains(accounts[position].id) && !selectedIds.contains(accounts[position].id)) {
                selectedIds.add(accounts[position].id)
            }
        }
        val li = toggle.itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val linearLayout = toggle.itemView.findViewById<LinearLayout>(R.id.llholder)
        // A recycled row still holds its earlier chips, so they are cleared before one chip per
        // display name is added; without this a rebound row would show two accounts' names.
        linearLayout.removeAllViews()
        accounts[position].displayNames.forEach {
            val view = li.inflate(R.layout.account_name, linearLayout, false)
            val textview = view.findViewById<TextView>(R.id.txtId)
            textview.text = it.displayName
            val card = view.findViewById<CardView>(R.id.card)
            val clr = accounts[position].color
            // A stored color of 0 counts as unset and the card gets a fixed fallback color; all
            // chips of one account share the same color.
            if (accounts[position].color == 0) {
                card.setCardBackgroundColor(Color.parseColor("#7A85CD"))
            } else {
                card.setCardBackgroundColor(
                    accounts[position].color
                )
            }
            linearLayout.addView(view)
        }
        // Set again on each bind, so the listener carries this row's current position.
        toggle.binding.clickLayout.setOnClickListener(CalendarToggleListener( holder, this, position))
     }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored; every row uses the same layout.
        val view = LayoutInflater.from(context).inflate(R.layout.item_managecal, parent, false)
        val holder = CalendarToggleHolder(view)
        // Look up the row's views; the first one missing is reported
        var missingId = R.id.llClick
        val clickLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llClick)
        if (clickLayout != null) {
            missingId = R.id.llholder
            val holderLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llholder)
            if (holderLayout != null) {
                missingId = R.id.switchId
                val switchView = ViewBindings.findChildViewById<ToggleButton>(view, R.id.switchId)
                if (switchView != null) {
                    missingId = R.id.txtMain
                    val typeText = ViewBindings.findChildViewById<TextView>(view, R.id.txtMain)
                    if (typeText != null) {
                        missingId = R.id.txtName
                        val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.txtName)
                        if (nameText != null) {
                            // The root view must be a LinearLayout or this cast throws.
                            holder.binding = ContactBinding(view as LinearLayout, clickLayout, holderLayout, switchView, typeText, nameText)
                            return holder
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the first absent id, e.g.
        // a row with llClick but no llholder reports llholder.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
     }
}
