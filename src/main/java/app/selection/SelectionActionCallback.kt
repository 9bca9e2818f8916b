/*
 * Connects an appcompat ActionMode to a SelectableAdapter and forwards create, prepare and item
 * clicks to it. When the mode is destroyed, it deselects every selected item that still has a
 * position, then clears the selection and the adapter's actionMode and updates the title.
 */
package app.selection

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import selection.SelectableAdapter

class SelectionActionCallback(private val adapter: SelectableAdapter) : ActionMode.Callback {
    var suppressed: Boolean = false

    /**
     * Every item click returns true, which marks it as handled whatever its id.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        item.itemId
        this@SelectionActionCallback.adapter.onActionItemClick()
        return true
    }

    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        this@SelectionActionCallback.adapter.onActionModeCreated()
        return true
    }

    override fun onDestroyActionMode(actionMode: ActionMode) {
        suppressed = false
        @Suppress("UNCHECKED_CAST")
        val keys = this@SelectionActionCallback.adapter.selectedIds.clone() as HashSet<Int>
        for (key in keys) {
            val cachedPosition: Int = this@SelectionActionCallback.adapter.getItemKeyPosition(key)
            // A key whose getItemKeyPosition is -1 has no current position and is skipped.
            if (cachedPosition != -1) {
                this@SelectionActionCallback.adapter.setItemSelected(cachedPosition, false, false)
            }
        }

        // onSelectionChanged runs once, after all items are deselected and before the set is
        // cleared.
        this@SelectionActionCallback.adapter.onSelectionChanged()
        this@SelectionActionCallback.adapter.selectedIds.clear()
        this@SelectionActionCallback.adapter.actionMode = null
        this@SelectionActionCallback.adapter.updateTitle()
    }

    override fun onPrepareActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
        this@SelectionActionCallback.adapter.prepareActionMode(menu)
        return true
    }
}
