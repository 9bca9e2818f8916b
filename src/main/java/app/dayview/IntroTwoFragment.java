/*
 * Shows a fixed intro screen by inflating its layout into the container without attaching it, so
 * the fragment framework attaches the returned view.
 */
package app.dayview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;

public final class IntroTwoFragment extends Fragment {
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AppUtilsKt.checkParameterNotNull(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_intro_two, container, false);
  }
}
