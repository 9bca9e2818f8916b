/*
 * Shows a four-column grid of game entries held in the shared ActivityCallEndDetail.games list,
 * and fetches them over the network when that list is empty. onCreateView binds the layout's label
 * and list views, then calls loadGames. loadGames toggles the label and starts an asynchronous
 * request through the Retrofit service when a "game_api" preference is set. It then attaches a
 * WeatherAdapter over whatever the shared list holds at that moment.
 */
package app.dayview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.AppUtils;
import app.ui.bindings.RecyclerBinding;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.ActivityCallEndDetail;
import calendar.planner.meetingschedule.activities.WeatherAdapter;
import calendar.planner.meetingschedule.game.ApiService;
import calendar.planner.meetingschedule.game.RetrofitClientGame;
import helpers.CalendarHelper;
import app.utils.AppUtilsKt;

import java.util.ArrayList;

public final class DetailFragment extends Fragment {
    /**
     * Set only in onCreateView; getBinding must not be called before that.
     */
    public RecyclerBinding binding;

    public final void loadGames() {
        // A non-empty shared list is reused as is, so the request runs only while nothing has been
        // loaded yet.
        if (ActivityCallEndDetail.games.isEmpty()) {
            getBinding().recyclerLabel.setVisibility(View.VISIBLE);
            ActivityCallEndDetail.games = new ArrayList<>();
            // The preference value is also stored in AppUtils.gameApi for other readers; an empty
            // value means no request is made and the list stays empty.
            AppUtils.gameApi = CalendarHelper.getStringPref("game_api", "");
            if (AppUtils.gameApi.length() == 0) {
                ActivityCallEndDetail.games = new ArrayList<>();
            } else {
                RetrofitClientGame.INSTANCE.getClass();
                // The response is handled asynchronously by ResponseCallback, so the grid built
                // below starts from the list as it is now, which may still be empty.
                Object value = RetrofitClientGame.service.getValue();
                AppUtilsKt.checkValueNotNull(value, "getValue(...)");
                ((ApiService) value).getImage().enqueue(new ResponseCallback(this, 0));
            }
        } else {
            getBinding().recyclerLabel.setVisibility(View.GONE);
        }
        // The grid setup needs an attached fragment, since requireContext and requireActivity
        // throw otherwise.
        if (isAdded()) {
            RecyclerBinding binding = getBinding();
            requireContext();
            // Four columns per row.
            GridLayoutManager manager = new GridLayoutManager(requireContext(), 4);
            binding.recyclerList.setLayoutManager(manager);
            ArrayList games = ActivityCallEndDetail.games;
            FragmentActivity activity = requireActivity();
            AppUtilsKt.checkValueNotNull(activity, "requireActivity(...)");
            WeatherAdapter adapter = new WeatherAdapter(games, activity, 4);
            getBinding().recyclerList.setAdapter(adapter);
        }
    }

    /**
     * Fails through throwUninitialized when binding has not been set yet, instead of returning
     * null.
     */
    public final RecyclerBinding getBinding() {
        RecyclerBinding binding = this.binding;
        if (binding == null) {
            AppUtilsKt.throwUninitialized("binding");
            throw null;
        }
        return binding;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        AppUtilsKt.checkParameterNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_fifth, group, false);
        // viewId tracks the lookup in progress, so the exception at the end names the first
        // required view that was not found.
        int viewId = R.id.nodata;
        TextView noDataView = (TextView) AppUtilsKt.findViewByIdRecursive(view, R.id.nodata);
        if (noDataView != null) {
            viewId = R.id.rvGames;
            RecyclerView listView = (RecyclerView) AppUtilsKt.findViewByIdRecursive(view, R.id.rvGames);
            if (listView != null) {
                this.binding = new RecyclerBinding((RelativeLayout) view, noDataView, listView, 0);
                loadGames();
                return getBinding().recyclerRow;
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
