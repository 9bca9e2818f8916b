/*
 * Handles a click for one of three owners, chosen by kind: it passes a schedule row's position to
 * the adapter's item listener, applies a color choice from a picker dialog, or opens a week view
 * for a month tapped in the year view. The same position field is a row index, a color index or a
 * month number depending on kind. The target must be the owner that matches kind, or the casts
 * throw ClassCastException.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.ActHome;

import app.accounts.ColorPickerDialog;
import androidx.appcompat.app.AlertDialog;
import app.dayview.WeekFragment;
import app.dayview.YearFragment;
import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;

import org.joda.time.DateTime;

import kotlin.collections.CollectionsKt;
import listeners.OnItemSelectListener;

public final class DayClickListener implements View.OnClickListener {
    // 0: schedule item, 1: dialog entry, otherwise a month of the year view
    public final int kind;
    /**
     * Owner that the click acts on; its runtime type has to match kind.
     */
    public final Object target;
    public final int position;

    public DayClickListener(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((OnItemSelectListener) ((ScheduleAdapter) target).listener).onItemSelect(position, "");
                return;
            case 1:
                ColorPickerDialog dialog = (ColorPickerDialog) target;
                // Clicks that arrive before the dialog is initialized are ignored, so colors is
                // only read after setup.
                if (dialog.initialized) {
                    Object color = dialog.colors.get(position);
                    dialog.callback.invoke(color);
                    AlertDialog dialog2 = dialog.dialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                }
                return;
            default:
                // Here position is the month, so Joda's withDate needs a value from 1 to 12. For
                // example, month 3 gives a day_code ending in 0301.
                DateTime dateTime = new DateTime().withDate(
                        ((YearFragment) target).year,
                        position,
                        1
                );
                ActHome act = (ActHome) ((YearFragment) target).getActivity();
                ArrayList frgList = act.fragments;
                // Nothing opens when the newest fragment is already a week view, so repeated taps
                // don't stack copies.
                if (CollectionsKt.lastOrNull(frgList) instanceof WeekFragment) return;
                WeekFragment fragment = new WeekFragment();
                frgList.add(fragment);
                Bundle args = new Bundle();
                args.putString("day_code", dateTime.toString("YYYYMMdd"));
                fragment.setArguments(args);
                FragmentManager fm = act.getSupportFragmentManager();
                // commitNow applies the transaction synchronously, so the fragment is attached
                // before the root is invalidated.
                fm.beginTransaction().add(R.id.frame, fragment).commitNow();
                act.binding.root.invalidate();
                ActionBar context = act.getSupportActionBar();
                if (context != null) {
                    context.setDisplayHomeAsUpEnabled(true);
                }
        }
    }
}
