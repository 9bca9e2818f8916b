package app.dayview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import helpers.PrefsHelper;
import app.calendar.loader.DateUtils;
import app.calendar.loader.MonthPresenter;
import app.dispatch.TaggedRunnable;
import app.share.SettingsHelper;
import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.monthview.CustomMonthWrapperView;

import dialogs.ActionDialog;

import java.util.ArrayList;

import listeners.EventsListener;

import org.joda.time.DateTime;

/**
 * Month page with only the grid. It uses the same load-key and option-snapshot scheme as
 * MonthDayFragment, without the day list.
 */
public class MonthFragment extends Fragment
implements EventsListener {
    public String dayCode = "";
    public MonthPresenter presenter;
    public ActionDialog dialog;
    public PrefsHelper settings;
    public long lastLoadKey = 0;
    public boolean cachedSetting;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_month, container, false);
        int view_resId = R.id.month_view_wrapper;

        RelativeLayout window = (RelativeLayout) view;
        // The only required child; if it is missing, inflation fails with its resource name.
        CustomMonthWrapperView action = (CustomMonthWrapperView) AppUtilsKt.findChildViewById(view, view_resId);
        if (action == null) {
            String resourceName = view.getResources().getResourceName(view_resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {

            this.dialog = new ActionDialog(window, window, action, 11);
            this.dialog.getRoot().setBackgroundColor(getResources().getColor(R.color.white));

            this.getResources();
            // onResume parses this code, so the "day_code" argument must be present.
            this.dayCode = this.getArguments().getString("day_code");
            this.settings = SettingsHelper.getConfig(this.requireActivity());
            // Snapshot compared on resume to detect a change in the option.
            this.cachedSetting = this.settings.isOptionEnabled();
            this.presenter = new MonthPresenter(this, this.requireActivity());
            return this.dialog.getRoot();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Taken at pause so a change made while paused is caught on resume.
        cachedSetting = this.settings.isOptionEnabled();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A changed option resets the key so the next load is not dropped as identical.
        if (this.settings.isOptionEnabled() != this.cachedSetting) {
            this.lastLoadKey = -1;
        }
        DateTime dt = DateUtils.getDateTimeFromCode(this.dayCode);
        MonthPresenter monthPresenter = this.presenter;
        AppUtilsKt.checkParameterNotNull(dt, "<set-?>");
        monthPresenter.currentMonth = dt;
        this.presenter.loadMonth(false);
        this.cachedSetting = this.settings.isOptionEnabled();
        if (this.presenter != null) {
            DateTime dt2 = DateUtils.getDateTimeFromCode(this.dayCode);
            this.presenter.refreshMonth(dt2);
        }
    }

    @Override
    public final void updateMonthlyEvents(Context context, String view_type, final ArrayList events, boolean sorted, final DateTime newMonth) {
        // The key is the sum of two int hashes held in a long, so it cannot overflow.
        long newHash = (long) view_type.hashCode() + events.hashCode();
        // The first load (key 0) always passes; later ones need the sorted flag and a key
        // different from the last one.
        if ((this.lastLoadKey == 0 || sorted) && this.lastLoadKey != newHash) {
            this.lastLoadKey = newHash;
            if (this.getActivity() != null) {
                // The grid update runs on the UI thread and is skipped when the fragment is
                // detached.
                this.getActivity().runOnUiThread(new TaggedRunnable(12, this, events));
            }
        }
    }

}
