package calendar.planner.meetingschedule.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.adapter.MenuAdapter;
import app.database.RecyclerDatabaseHelper;
import app.ui.bindings.RecycleBinBinding;

/**
 * Deleted events kept for 30 days. Edit mode selects rows (a row is selected when its event's
 * source is "yes"); the selection is restored to the calendar or deleted for good.
 */
public final class ActivityRecyclerBin extends BaseActivity {
    public static int companionState;
    public RecycleBinBinding binding;
    public RecyclerDatabaseHelper dbHelper;
    public ArrayList<Object> eventList = new ArrayList<>();
    public MenuAdapter adapter;
    public boolean isAllSelected;

    public RecycleBinBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecycleBinBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        dbHelper = new RecyclerDatabaseHelper(this);
        eventList = dbHelper.readAllEvents();
        adapter = new MenuAdapter(this, new ArrayList(eventList), new SelectionRefresher(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        onListUpdated();
        binding.ivPremium.setOnClickListener(new RecyclerBinClickListener(this, 0));
        binding.txtEdit.setOnClickListener(new RecyclerBinClickListener(this, 1));
        binding.imgSelectAll.setOnClickListener(new RecyclerBinClickListener(this, 2));
        binding.txtRestore.setOnClickListener(new RecyclerBinClickListener(this, 3));
        binding.txtDelete.setOnClickListener(new RecyclerBinClickListener(this, 4));
        binding.ivBack.setOnClickListener(new RecyclerBinClickListener(this, 5));
        new Handler().postDelayed(new DelayedActionRunnable(this, 6), 300L);
    }

    // The empty view and the edit button follow whether any deleted event is left.
    public void onListUpdated() {
        binding.noDataView.setVisibility(eventList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.txtEdit.setEnabled(!eventList.isEmpty());
    }
}
