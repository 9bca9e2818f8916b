package app.dayview;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.widget.Toast;

import calendar.planner.meetingschedule.R;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Handles a failed location-settings check of the weather tab: status 6 asks the user to turn
 * location on (result code 100 back to the activity), 8502 only shows a toast.
 */
public final class SettingsFailureListener implements OnFailureListener {
    public final Context context;

    public SettingsFailureListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onFailure(Exception exception) {
        int statusCode = ((ApiException) exception).getStatusCode();
        if (statusCode == 6) {
            try {
                ((ResolvableApiException) exception).startResolutionForResult((Activity) context, 100);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (statusCode == 8502) {
            Toast.makeText(context, context.getString(R.string.location_settings_are_inadequate_and_cannot_be_fixed_here_fix_in_settings), Toast.LENGTH_SHORT).show();
        }
    }
}
