package app.selection

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode

class SelectionActionCallback(private val adapter: SelectionAdapter) : ActionMode.Callback {
    var suppressed: Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        item.itemId
        this@SelectionActionCallback.adapter.onActionItemClick()
        return true
    }

    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        this@SelectionActionCallback.adapter.inflateMenu(menu)
        return true
    }

    override fun onDestroyActionMode(actionMode: ActionMode) {
        suppressed = false
        @Suppress("UNCHECKED_CAST")
        val keys = this@SelectionActionCallback.adapter.selectedPositions.clone() as HashSet<Int>
        for (key in keys) {
            val cachedPosition: Int = this@SelectionActionCallback.adapter.positionOf(key)
            // A key whose positionOf is -1 has no current position and is skipped.
            if (cachedPosition != -1) {
                this@SelectionActionCallback.adapter.setSelectedAt(cachedPosition, false, false)
            }
        }

        // Listeners are notified once, after every item is unselected; the set is cleared only
        // after that.
        this@SelectionActionCallback.adapter.notifySelectionChanged()
        this@SelectionActionCallback.adapter.selectedPositions.clear()
        this@SelectionActionCallback.adapter.setActionMode(null)
        this@SelectionActionCallback.adapter.updateTitle()
    }

    override fun onPrepareActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
        this@SelectionActionCallback.adapter.onPrepareMenu()
        return true
    }
}
