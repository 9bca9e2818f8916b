/*
 * Intro page that only inflates its fixed layout, fragment_intro_three, without attaching it to
 * the container, which the fragment manager does itself; it keeps no state and sets no listeners.
 */
package app.dayview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import calendar.planner.meetingschedule.R;
import app.utils.AppUtilsKt;

public final class IntroThreeFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        AppUtilsKt.checkParameterNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_intro_three, group, false);
    }
}
