package selection;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.SelectionActionCallback;

import calendar.planner.meetingschedule.activities.BaseActivity;

import com.simplemobiletools.commons.views.MyRecyclerView;

import java.util.HashSet;

import kotlin.jvm.functions.Function1;

/**
 * Base of the event lists: a click opens the item through itemClick, a long click starts
 * selecting. Selected rows are kept by key in selectedIds while an action mode is shown.
 */
public abstract class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BaseActivity activity;
    public final MyRecyclerView recyclerView;
    public final Function1 itemClick;
    public final Resources resources;
    public final HashSet<Integer> selectedIds = new HashSet<>();
    public ActionMode actionMode;

    public SelectableAdapter(BaseActivity activity, MyRecyclerView recyclerView, Function1 itemClick) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.itemClick = itemClick;
        this.resources = activity.getResources();
    }

    public abstract boolean isItemSelectable(int position);

    public abstract int getItemKeyPosition(int key);

    public abstract Integer getItemSelectionKey(int position);

    public abstract int getSelectableItemCount();

    public abstract void onActionModeCreated();

    public abstract void onActionModeDestroyed();

    public abstract void onSelectionChanged();

    public abstract void prepareActionMode(Menu menu);

    /**
     * A list shows no rows without a layout manager, so a vertical one is set when it has none.
     */
    public final void ensureLayout() {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
    }

    public final SelectableViewHolder inflateHolder(ViewGroup parent, int layout) {
        return new SelectableViewHolder(this, LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    /**
     * Selects or unselects the row. The action mode starts with the first selected row and ends
     * when none is left.
     */
    public final void toggleItemSelection(int position) {
        Integer key = getItemSelectionKey(position);
        if (key == null || !isItemSelectable(position)) {
            return;
        }
        if (!selectedIds.remove(key)) {
            selectedIds.add(key);
        }
        notifyItemChanged(position);
        if (selectedIds.isEmpty()) {
            actionMode.finish();
            return;
        }
        if (actionMode == null) {
            actionMode = activity.startSupportActionMode(new SelectionActionCallback(this));
        }
        updateTitle();
        onSelectionChanged();
    }

    // Select-all of ClickDispatchListener. Selects or unselects one row; the title
    // shows the new count only when updateTitle is set.
    public final void setItemSelected(int position, boolean select, boolean updateTitle) {
        Integer key = getItemSelectionKey(position);
        if (key == null || !isItemSelectable(position) || select == selectedIds.contains(key)) {
            return;
        }
        if (select) {
            selectedIds.add(key);
        } else {
            selectedIds.remove(key);
        }
        notifyItemChanged(position);
        if (updateTitle) {
            updateTitle();
        }
        onSelectionChanged();
    }

    /** The action mode's title: the selected and the selectable count. */
    public final void updateTitle() {
        if (actionMode != null) {
            actionMode.setTitle(selectedIds.size() + " / " + getSelectableItemCount());
        }
    }

    /** The lists put no item in their action mode, so a pressed item has nothing to run. */
    public void onActionItemClick() {
    }
}
